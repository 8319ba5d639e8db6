package app.common.core.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalredex.zouzoubu.R;

/**
 * The new user's guide: offers a reward for watching a video. Confirming hands over to the
 * listener; closing only dismisses.
 */
public class GuideDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    private final OnConfirmListener listener;

    public GuideDialog(Activity activity, OnConfirmListener listener) {
        super(activity, R.style.CommonDialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_hand_zzb);
        ((TextView) findViewById(R.id.tv_dialogTitle)).setText("新手引导");
        ((TextView) findViewById(R.id.tv_dialogDesc)).setText("看完一段视频，领取新手奖励");
        TextView action = findViewById(R.id.tv_dialogAction);
        action.setText("去领取");
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onConfirm();
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
