package app.common.core.ui.dialog;

import android.app.Activity;

/**
 * Tells the new user what the red packet brought (the server's remark). The button confirms,
 * the close icon closes, the back key cancels.
 */
public class NewHandReceivedDialog extends NewHandDialog {

    public interface OnDialogListener {
        void onConfirm();

        void onCancel();

        void onClose();
    }

    private final OnDialogListener listener;

    public NewHandReceivedDialog(Activity activity, String desc, OnDialogListener listener) {
        super(activity, "领取成功", desc, "好的");
        this.listener = listener;
        setCanceledOnTouchOutside(false);
        setOnCancelListener(dialog -> listener.onCancel());
    }

    @Override
    protected void onButton() {
        listener.onConfirm();
    }

    @Override
    protected void onCloseIcon() {
        listener.onClose();
    }
}
