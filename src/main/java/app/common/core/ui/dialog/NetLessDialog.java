/*
 * Shows a message with a single button, whose text defaults to "关闭". The back key and an outside
 * touch cannot cancel it, so the button is the only way out. A click dismisses the dialog first
 * and then calls the caller's listener, if there is one.
 */
package app.common.core.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalredex.zouzoubu.R;

/**
 * A message with one button (R.id.close_app_but); the caller's listener decides what the button
 * does. Not cancelable.
 */
public class NetLessDialog extends Dialog {

    private final String msg;
    private final String button;
    private final View.OnClickListener listener;

    public NetLessDialog(Context context, String msg, View.OnClickListener listener) {
        // Falls back to the default button text and keeps the caller's listener.
        this(context, msg, "关闭", listener);
    }

    public NetLessDialog(Context context, String msg, String button, View.OnClickListener listener) {
        super(context, R.style.CommonDialog);
        this.msg = msg;
        this.button = button;
        this.listener = listener;
        // Without this, the back key could close the message and the listener would never run.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_net_less_zzb);
        ((TextView) findViewById(R.id.tv_msg)).setText(msg);
        TextView closeButton = findViewById(R.id.close_app_but);
        closeButton.setText(button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, and it is dismissed even when
                // the listener is null.
                dismiss();
                // A null listener is allowed, as FengHaoDialog passes one; the button then only
                // closes the dialog.
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }
}
