package app.common.core.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;

import com.jalredex.zouzoubu.R;

/**
 * Asks a user without a bound phone to confirm the account cancellation; "confirm" sends message
 * 300 to the caller's handler, which submits it.
 */
public class WrittenOffDialog extends Dialog {

    private final Handler handler;

    public WrittenOffDialog(Activity activity, Handler handler) {
        super(activity, R.style.CommonDialog);
        this.handler = handler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_written_off_zzb);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dismiss();
            handler.sendEmptyMessage(300);
        });
    }
}
