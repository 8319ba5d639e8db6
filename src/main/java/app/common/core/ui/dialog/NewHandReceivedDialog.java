package app.common.core.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalredex.zouzoubu.R;

/**
 * Tells the new user what the red packet brought (the server's remark). The button confirms,
 * the close icon closes, the back key cancels.
 */
public class NewHandReceivedDialog extends Dialog {

    public interface OnDialogListener {
        void onConfirm();

        void onCancel();

        void onClose();
    }

    private final String desc;
    private final OnDialogListener listener;

    public NewHandReceivedDialog(Activity activity, String desc, final OnDialogListener listener) {
        super(activity, R.style.CommonDialog);
        this.desc = desc;
        this.listener = listener;
        setCanceledOnTouchOutside(false);
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                listener.onCancel();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_hand_zzb);
        ((TextView) findViewById(R.id.tv_dialogTitle)).setText("领取成功");
        ((TextView) findViewById(R.id.tv_dialogDesc)).setText(desc);
        TextView action = findViewById(R.id.tv_dialogAction);
        action.setText("好的");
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
                listener.onClose();
            }
        });
    }
}
