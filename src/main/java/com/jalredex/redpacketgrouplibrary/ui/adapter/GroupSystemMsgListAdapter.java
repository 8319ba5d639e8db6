package com.jalredex.redpacketgrouplibrary.ui.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import redpacket.group.library.R;
import redpacket.group.library.data.entity.GroupMessage;
import redpacket.group.library.util.DateUtil;

import com.bumptech.glide.Glide;

/**
 * Binds system notices into a single container per row, choosing the layout by message type.
 * account notices show a transfer card with a time, an app icon, a title, an amount, a fixed
 * account line and a remark. withdraw and failure notices share one layout and differ only in
 * whether the right-hand image is shown. For these types each bind inflates a new card and swaps
 * it into the container.
 */
public class GroupSystemMsgListAdapter extends BaseRVAdapter<GroupMessage, GroupSystemMsgListAdapter.SystemMsgViewHolder> {


    public class SystemMsgViewHolder extends BaseRVAdapter.ViewHolder {

        public FrameLayout container;

        public SystemMsgViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.red_fl_sys_msg);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SystemMsgViewHolder holder, int position) {
        GroupMessage groupMessage = items.get(position);
        String type = groupMessage.getType();
        long create_time = groupMessage.getCreate_time();
        if ("account".equals(type)) {
            View contentView = View.inflate(context, R.layout.red_item_sys_account_layout, null);
            TextView sys_msg_time = contentView.findViewById(R.id.red_tv_sys_msg_time);
            ImageView app_icon = contentView.findViewById(R.id.red_img_sys_app_icon);
            TextView sys_title = contentView.findViewById(R.id.red_tv_sys_title);
            TextView sys_money = contentView.findViewById(R.id.red_tv_sys_money);
            TextView sys_account = contentView.findViewById(R.id.red_tv_sys_account);
            TextView sys_remarks = contentView.findViewById(R.id.red_tv_sys_remarks);

            // The time is set only when the formatted string is non-empty; otherwise the layout's
            // default text stays.
            String time = DateUtil.format("yyyy-MM-dd HH:mm:ss", create_time);
            if (!TextUtils.isEmpty(time)) {
                sys_msg_time.setText(time);
            }
            String icon = groupMessage.getIcon();
            String title = groupMessage.getTitle();
            String money = groupMessage.getMoney();
            String desc = groupMessage.getDesc();
            Glide.with(context).load(icon).into(app_icon);
            if (!TextUtils.isEmpty(title)) {
                sys_title.setText(title);
            }
            if (!TextUtils.isEmpty(money)) {
                sys_money.setText(money);
            }
            // The label is four characters followed by two spaces, so the span from 0 to 4 colours
            // exactly the label with red_99 and leaves the remark in the view's own colour.
            // Example: with desc "rent" the text is the label + "  rent", and only its first four
            // characters take red_99.
            SpannableString remarksString = new SpannableString("转账备注  " + desc);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.red_99));
            remarksString.setSpan(colorSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sys_remarks.setText(remarksString);

            // Uses the same label-then-value form as the remark, but the account value here is
            // fixed text.
            SpannableString accountString = new SpannableString("收款账户  零钱");
            accountString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red_99)), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sys_account.setText(accountString);

            // The previous card is removed first so a recycled row holds only this message's card.
            holder.container.removeAllViews();
            holder.container.addView(contentView);

        } else if ("withdraw".equals(type) || "failure".equals(type)) {
            View contentView = View.inflate(context, R.layout.red_item_sys_wihdraw_layout, null);
            TextView sys_msg_time = contentView.findViewById(R.id.red_tv_sys_msg_time);
            ImageView right_img = contentView.findViewById(R.id.red_img_right);
            TextView sys_msg_title = contentView.findViewById(R.id.red_tv_sys_msg_title);
            TextView sys_msg_content = contentView.findViewById(R.id.red_tv_sys_msg_content);

            String title = groupMessage.getTitle();
            String msg = groupMessage.getMessage();
            if (!TextUtils.isEmpty(title)) {
                sys_msg_title.setText(title);
            }
            if (!TextUtils.isEmpty(msg)) {
                sys_msg_content.setText(msg);
            }

            String time = DateUtil.format("yyyy-MM-dd HH:mm:ss", create_time);
            if (!TextUtils.isEmpty(time)) {
                sys_msg_time.setText(time);
            }

            // withdraw hides the right-hand image and failure shows it.
            if ("withdraw".equals(type)) {
                right_img.setVisibility(View.GONE);
            } else {
                right_img.setVisibility(View.VISIBLE);
            }

            holder.container.removeAllViews();
            holder.container.addView(contentView);

        }
    }

    @NonNull
    @Override
    public GroupSystemMsgListAdapter.SystemMsgViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent's context is kept for the inflate, Glide and colour lookups made during
        // binding.
        context = parent.getContext();
        return new SystemMsgViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.red_item_sys_msg_layout, null));
    }
}
