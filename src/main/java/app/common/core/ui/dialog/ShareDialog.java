/*
 * Shows two share targets and a cancel option. Every click closes the dialog first and then calls
 * the matching listener method; cancel calls nothing. The second constructor wraps an
 * OnShareListener in a ShareDialogListener, so onClick deals with only one interface.
 */
package app.common.core.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.jalredex.zouzoubu.R;

/**
 * Asks where to share: WeChat chat (first option) or WeChat moments (second option). Callers use
 * either listener form; both reach the same two choices.
 */
public class ShareDialog extends Dialog implements View.OnClickListener {

    public interface ShareDialogListener {
        void onOptionOne();

        void onOptionTwo();
    }

    public interface OnShareListener {
        void onPrimaryShare();

        void onSecondaryShare();
    }

    /**
     * onClick calls this without a null check, so it must not be null.
     */
    private final ShareDialogListener listener;

    public ShareDialog(Activity activity, ShareDialogListener listener) {
        super(activity, R.style.CommonDialog);
        this.listener = listener;
    }

    public ShareDialog(Activity activity, final OnShareListener listener) {
        // The primary share maps to option one (chat) and the secondary share to option two
        // (moments).
        this(activity, new ShareDialogListener() {
            @Override
            public void onOptionOne() {
                listener.onPrimaryShare();
            }

            @Override
            public void onOptionTwo() {
                listener.onSecondaryShare();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_zzb);
        findViewById(R.id.tv_shareWechat).setOnClickListener(this);
        findViewById(R.id.tv_shareMoments).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed for every id, cancel included.
        dismiss();
        // tv_cancel matches neither branch, so cancelling only closes the dialog.
        if (v.getId() == R.id.tv_shareWechat) {
            listener.onOptionOne();
        } else if (v.getId() == R.id.tv_shareMoments) {
            listener.onOptionTwo();
        }
    }
}
