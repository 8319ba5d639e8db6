package app.common.core.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalredex.zouzoubu.R;

/**
 * Tells the user the account is banned; closing it is left to the dismiss listener its caller sets.
 */
public class FengHaoDialog extends Dialog {

    private final String msg;

    public FengHaoDialog(Activity activity, String msg) {
        super(activity, R.style.CommonDialog);
        this.msg = msg;
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_net_less_zzb);
        ((TextView) findViewById(R.id.tv_msg)).setText(msg);
        TextView closeButton = findViewById(R.id.close_app_but);
        closeButton.setText("确定");
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
