package com.jalredex.redpacketgrouplibrary.ui.adapter;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import redpacket.group.library.AppConfig;
import redpacket.group.library.R;
import redpacket.group.library.data.entity.GroupMessage;
import redpacket.group.library.util.HighlightUtil;

import com.bumptech.glide.Glide;
import com.jalredex.redpacketgrouplibrary.views.RoundCornerImageView;

/**
 * Binds group chat messages into rows that each hold a left and a right content frame. A message
 * with is_self 0 fills the left side with the sender's avatar and name; any other value fills the
 * right side under the user's own name from AppConfig. Image, red-packet and text content is
 * inflated fresh into the chosen frame on each bind, and the other frame is emptied, so a recycled
 * row keeps nothing from its earlier message. Taps on unopened red packets go to
 * OnRedPacketClickListener with the row position, and setHighlight marks one position for
 * HighlightUtil.
 */
public class GroupMsgListAdapter extends BaseRVAdapter<GroupMessage, GroupMsgListAdapter.MsgViewHolder> {

    /**
     * Position passed to setHighlight; the starting value of -1 matches no row.
     */
    public int highlightPosition = -1;
    public boolean highlightEnabled = false;

    public interface OnRedPacketClickListener {
        void onRedPacketClick(int position);
    }

    /**
     * Receives the adapter position when an unopened red packet is tapped, so it must be non-null
     * whenever such a packet can be tapped.
     */
    public OnRedPacketClickListener clickListener;


    public GroupMsgListAdapter(OnRedPacketClickListener listener) {
        this.clickListener = listener;
    }

    public class MsgViewHolder extends BaseRVAdapter.ViewHolder {

        public TextView nameText;
        public RoundCornerImageView leftAvatar;
        public RoundCornerImageView rightAvatar;
        public FrameLayout leftContent;
        public FrameLayout rightContent;

        public MsgViewHolder(@NonNull View itemView) {
            super(itemView);
            leftAvatar = itemView.findViewById(R.id.red_img_left);
            rightAvatar = itemView.findViewById(R.id.red_img_right);
            nameText = itemView.findViewById(R.id.red_title);
            leftContent = itemView.findViewById(R.id.red_fl_content);
            rightContent = itemView.findViewById(R.id.red_fl_content_right);

        }
    }

    @SuppressLint("RtlHardcoded")
    @Override
    public void onBindViewHolder(@NonNull MsgViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // items must be set before binding, and context is the one stored by onCreateViewHolder.
        GroupMessage data = items.get(position);
        int is_self = data.getIs_self();
        String type = data.getType();
        String user_image = data.getUser_image();
        String user_name = data.getUser_name();
        data.getCtx_data();
        String messageImg = data.getImg();
        String message = data.getText();
        String red_title = data.getRp_title();
        String red_desc = data.getRp_desc();
        int is_open = data.getIs_open();
        if (is_self == 0) {
            //布局显示在左边
            holder.nameText.setGravity(Gravity.LEFT);
            holder.rightAvatar.setVisibility(View.INVISIBLE);
            holder.leftAvatar.setVisibility(View.VISIBLE);
            // Reset to an empty string so a recycled row does not show the previous sender's name.
            if (!TextUtils.isEmpty(user_name)) {
                holder.nameText.setText(user_name);
            } else holder.nameText.setText("");

            Glide.with(context).load(user_image).into(holder.leftAvatar);

            // Applied only when highlighting is switched on and this row is the marked position.
            if (highlightEnabled && position == highlightPosition) {
                HighlightUtil.highlightLeft(context, holder.leftContent);
            }

            // Both frames get a transparent background because an image is shown without a bubble.
            if ("img".equals(type)) {
                holder.leftContent.setBackgroundResource(R.color.red_transparent);
                holder.rightContent.setBackgroundResource(R.color.red_transparent);
                View contentView = View.inflate(context, R.layout.red_layout_message_img_content, null);
                ImageView imageView = contentView.findViewById(R.id.red_img_msg_content);
                Glide.with(context).load(messageImg).into(imageView);
                holder.rightContent.removeAllViews();
                holder.leftContent.removeAllViews();
                holder.leftContent.addView(contentView);
            } else if ("redpkg".equals(type)) {
                View contentView = View.inflate(context, R.layout.red_layout_message_redpk_content, null);
                holder.rightContent.setBackgroundResource(R.color.red_transparent);
                ImageView img_red_left = contentView.findViewById(R.id.red_img_redpk_left);
                View line = contentView.findViewById(R.id.red_line);
                // is_open 1 selects the opened look; any other value, not only 0, selects the
                // unopened look.
                if (is_open == 1) {
                    holder.leftContent.setBackgroundResource(R.mipmap.red_icon_bubble_left_red_packet_got);
                    img_red_left.setImageResource(R.mipmap.red_icon_red_pk_left_got);
                    line.setBackgroundResource(R.color.red_fe);
                } else {
                    holder.leftContent.setBackgroundResource(R.mipmap.red_icon_bubble_left_red_packet);
                    img_red_left.setImageResource(R.mipmap.red_icon_red_pk_left);
                    line.setBackgroundResource(R.color.red_fb);
                }
                TextView title_red = contentView.findViewById(R.id.red_tv_redpk_title);
                TextView desc_red = contentView.findViewById(R.id.red_tv_redpk_desc);
                // The content view is freshly inflated, so skipping an empty title or desc leaves
                // the layout's own text rather than a previous row's.
                if (!TextUtils.isEmpty(red_title)) {
                    title_red.setText(red_title);
                }
                if (!TextUtils.isEmpty(red_desc)) {
                    desc_red.setText(red_desc);
                }

                //相应点击事件
                contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // is_open and position are captured at bind time, and only 0 reports a
                        // tap. Example: is_open 1 draws the opened bubble and ignores taps, while
                        // is_open 2 draws the unopened bubble and also ignores taps.
                        if (is_open == 0) clickListener.onRedPacketClick(position);
                    }
                });

                holder.rightContent.removeAllViews();
                holder.leftContent.removeAllViews();
                holder.leftContent.addView(contentView);

            } else {
                // Any type other than img or redpkg, including null, is shown as text in a left
                // bubble.
                holder.rightContent.setBackgroundResource(R.color.red_transparent);
                holder.leftContent.setBackgroundResource(R.mipmap.red_icon_bubble_left_text);
                if (!TextUtils.isEmpty(message)) {
                    View contentView = View.inflate(context, R.layout.red_layout_message_text_content, null);
                    TextView textView = contentView.findViewById(R.id.red_tv_msg_content);
                    // The message is parsed as HTML, so any tags in it are rendered as formatting.
                    textView.setText(Html.fromHtml(message));
                    holder.rightContent.removeAllViews();
                    holder.leftContent.removeAllViews();
                    holder.leftContent.addView(contentView);
                } else {
                    // With no text the bubble background stays, but both frames are emptied.
                    holder.rightContent.removeAllViews();
                    holder.leftContent.removeAllViews();
                }
            }
        } else {
            //布局显示在右边
            holder.leftAvatar.setVisibility(View.INVISIBLE);
            holder.rightAvatar.setVisibility(View.VISIBLE);
            Glide.with(context).load(user_image).into(holder.rightAvatar);
            holder.nameText.setGravity(Gravity.RIGHT);

            // Own messages show AppConfig.userName rather than the message's user_name.
            if (!TextUtils.isEmpty(AppConfig.userName)) {
                holder.nameText.setText(AppConfig.userName);
            } else holder.nameText.setText("");

            if (highlightEnabled && position == highlightPosition) {
                HighlightUtil.highlightRight(context, holder.rightContent);
            }

            if ("img".equals(type)) {
                holder.leftContent.setBackgroundResource(R.color.red_transparent);
                holder.rightContent.setBackgroundResource(R.color.red_transparent);
                View contentView = View.inflate(context, R.layout.red_layout_message_img_content, null);
                ImageView imageView = contentView.findViewById(R.id.red_img_msg_content);
                Glide.with(context).load(messageImg).into(imageView);
                holder.leftContent.removeAllViews();
                holder.rightContent.removeAllViews();
                holder.rightContent.addView(contentView);
            } else {
                holder.leftContent.setBackgroundResource(R.color.red_transparent);
                holder.rightContent.setBackgroundResource(R.mipmap.red_icon_bubble_right_text);
                if (!TextUtils.isEmpty(message)) {
                    View contentView = View.inflate(context, R.layout.red_layout_message_text_content, null);
                    TextView textView = contentView.findViewById(R.id.red_tv_msg_content);
                    textView.setText(Html.fromHtml(message));
                    holder.leftContent.removeAllViews();
                    holder.rightContent.removeAllViews();
                    holder.rightContent.addView(contentView);
                } else {
                    holder.leftContent.removeAllViews();
                    holder.rightContent.removeAllViews();
                }
            }
        }

    }

    @NonNull
    @Override
    public MsgViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent's context is kept for the Glide and inflate calls made during binding.
        this.context = parent.getContext();
        return new MsgViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.red_item_message_layout, null));
    }

    /**
     * Only stores the values. A row shows the change when it is next bound, so callers must
     * refresh the list themselves.
     */
    public void setHighlight(int pos, boolean enabled) {
        this.highlightPosition = pos;
        this.highlightEnabled = enabled;
    }
}
