package app.common.core.ui.dialog;

import android.app.Activity;

/**
 * Offers the new user's red packet with the server's description. The button receives it, the
 * close icon closes, the back key cancels.
 */
public class NewUserRedDialog extends NewHandDialog {

    public interface OnDialogListener {
        void onReceive();

        void onCancel();

        void onClose();
    }

    private final OnDialogListener listener;

    public NewUserRedDialog(Activity activity, String desc, OnDialogListener listener) {
        super(activity, "新人红包", desc, "立即领取");
        this.listener = listener;
        setCanceledOnTouchOutside(false);
        setOnCancelListener(dialog -> listener.onCancel());
    }

    @Override
    protected void onButton() {
        listener.onReceive();
    }

    @Override
    protected void onCloseIcon() {
        listener.onClose();
    }
}
