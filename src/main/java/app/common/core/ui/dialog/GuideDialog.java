package app.common.core.ui.dialog;

import android.app.Activity;

/**
 * The new user's guide: offers a reward for watching a video. Confirming hands over to the
 * listener; closing only dismisses.
 */
public class GuideDialog extends NewHandDialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    private final OnConfirmListener listener;

    public GuideDialog(Activity activity, OnConfirmListener listener) {
        super(activity, "新手引导", "看完一段视频，领取新手奖励", "去领取");
        this.listener = listener;
    }

    @Override
    protected void onButton() {
        listener.onConfirm();
    }

    @Override
    protected void onCloseIcon() {
    }
}
