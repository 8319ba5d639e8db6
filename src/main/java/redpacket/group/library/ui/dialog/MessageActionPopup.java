/*
 * Builds the closed red-packet dialog from one GroupMessage. Glide loads the sender's avatar, and
 * the name and title come from the message's getters. The open button passes its tap to the
 * caller's OnActionListener and then dismisses; the close button only dismisses.
 */
package redpacket.group.library.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import redpacket.group.library.R;
import redpacket.group.library.data.entity.GroupMessage;

/**
 * A red packet of a group, closed: who sent it, its title, and the button that opens it.
 */
public class MessageActionPopup extends Dialog {

    public interface OnActionListener {
        /** The open button was tapped; it is handed on. */
        void onAction(View view);
    }

    /**
     * listener is not checked here; a null one fails only when open is tapped.
     */
    public MessageActionPopup(Activity activity, GroupMessage message, OnActionListener listener) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.red_dialog_message_action_layout);
        // Glide.with(activity) ties the image request to that activity's lifecycle.
        Glide.with(activity).load(message.getUser_image()).into((ImageView) findViewById(R.id.red_img_sender));
        ((TextView) findViewById(R.id.red_tv_sender_name)).setText(message.getUser_name());
        ((TextView) findViewById(R.id.red_tv_rp_title)).setText(message.getRp_title());
        // The listener is called before dismiss, so a listener that throws leaves the popup open.
        findViewById(R.id.red_tv_open).setOnClickListener(view -> {
            listener.onAction(view);
            dismiss();
        });
        findViewById(R.id.red_tv_close).setOnClickListener(view -> dismiss());
    }
}
