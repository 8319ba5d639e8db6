/*
 * Shows one chat group row: an icon, an unread badge, a title, an optional tag and a one-line
 * preview, all inflated from a layout in the constructor. setDataInfo fills every part but the
 * badge from group info and makes the row visible. The preview can be replaced later from an HTML
 * string or from a group message, whose type picks the format. Both preview setters keep the old
 * text when their input is empty.
 */
package com.jalredex.redpacketgrouplibrary.views;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalredex.redpacketgrouplibrary.R;
import redpacket.group.library.data.entity.GroupMessage;

import com.bumptech.glide.Glide;
import com.jalredex.redpacketgrouplibrary.net.response.ChatGroupInfoResponse;

public class RedPacketChatItemView extends RelativeLayout {

    public Context context;
    public RoundCornerImageView roundImage;
    public TextView unreadNum;
    public TextView title;
    public TextView tag;
    public TextView content;

    public RedPacketChatItemView(Context context) {
        this(context, null);
    }

    public RedPacketChatItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RedPacketChatItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The child views must exist before any setter runs, since every setter writes straight
        // into these fields.
        initView();
    }

    private void initView() {
        // The layout is inflated with this view as its parent, so its views become direct children
        // and findViewById can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.red_chat_item_layout, this);
        roundImage = (RoundCornerImageView) findViewById(R.id.red_round_image);
        unreadNum = (TextView) findViewById(R.id.red_tv_unread_num);
        title = (TextView) findViewById(R.id.red_tv_chat_title);
        tag = (TextView) findViewById(R.id.red_tv_chat_tag);
        content = (TextView) findViewById(R.id.red_tv_chat_content);

    }

    private void setImageUrl(String urlStr) {
        Glide.with(context).load(urlStr).into(roundImage);
    }

    /**
     * groupInfo must not be null. An empty title keeps whatever title was shown before, while an
     * empty tag hides the tag view.
     */
    public void setDataInfo(ChatGroupInfoResponse.GroupInfo groupInfo) {
        String icon = groupInfo.getIcon();
        String title = groupInfo.getTitle();
        String titletag = groupInfo.getTitletag();
        String defaultmsg = groupInfo.getDefaultmsg();
        setVisibility(VISIBLE);
        setImageUrl(icon);
        if (!TextUtils.isEmpty(title)) {
            this.title.setText(title);
        }
        if (!TextUtils.isEmpty(titletag)) {
            tag.setVisibility(VISIBLE);
            tag.setText(titletag);
        } else {
            tag.setVisibility(GONE);
        }
        // The default message is parsed as HTML, like any string passed to setContentMsg.
        setContentMsg(defaultmsg);
    }

    //获取群组消息并设置
    public void setContentMsg(String message) {
        if (!TextUtils.isEmpty(message)) {
            content.setText(Html.fromHtml(message));
        }
    }

    //获取未读数并设置
    public void setUnReadNum(int count) {
        // Zero or a negative count hides the badge. Over 99 the badge caps its text, so 150 shows
        // "99+" and 99 shows "99".
        if (count <= 0) {
            unreadNum.setVisibility(GONE);
        } else {
            unreadNum.setVisibility(VISIBLE);
            unreadNum.setText(99 < count ? "99+" : String.valueOf(count));
        }
    }

    public void setContentMsg(GroupMessage message) {
        if (message != null) {
            String userName = message.getUser_name();
            String type = message.getType();
            // A message with no user name or no type leaves the preview unchanged.
            if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(type)) {
                if ("img".equals(type)) {
                    String preview =userName  + ":[图片]" ;
                    SpannableString spanString = new SpannableString(preview);
                    ForegroundColorSpan span1 = new ForegroundColorSpan(getResources().getColor(R.color.red_F8));
                    // The last 4 characters are exactly the "[图片]" suffix, so only that suffix is
                    // colored.
                    spanString.setSpan(span1, preview.length() - 4, preview.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    content.setText(spanString);
                } else if ("redpkg".equals(type)) {
                    String preview = "有人@你" + userName + "[红包]";
                    SpannableString spanString = new SpannableString(preview);
                    ForegroundColorSpan span1 = new ForegroundColorSpan(getResources().getColor(R.color.red_F8));
                    // Each range needs its own span object, because setting the same span again on
                    // a Spannable moves it instead of adding a second one.
                    ForegroundColorSpan span2 = new ForegroundColorSpan(getResources().getColor(R.color.red_F8));
                    // Indices 0 to 4 cover the "有人@你" prefix, and the last 4 cover the "[红包]"
                    // suffix.
                    spanString.setSpan(span1, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanString.setSpan(span2, preview.length() - 4, preview.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    content.setText(spanString);
                } else {
                    String preview = userName + ":"  + message.getText();
                    // Other message types show "name:text", parsed as HTML.
                    content.setText(Html.fromHtml(preview));
                }
            }

        }
    }




}
