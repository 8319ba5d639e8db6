/*
 * Base for the new user's dialogs. The constructor stores the three texts, and onCreate puts them
 * into the shared layout. The two clicks are mapped to abstract hooks that each subclass
 * implements.
 */
package app.common.core.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.jalredex.zouzoubu.R;

/**
 * The new user's dialogs (dialog_new_hand_zzb): a title, a text, one button and a close icon.
 * Each click takes the dialog away, then tells the subclass.
 */
abstract class NewHandDialog extends Dialog {

    private final String title;
    private final String desc;
    private final String button;

    NewHandDialog(Activity activity, String title, String desc, String button) {
        super(activity, R.style.CommonDialog);
        this.title = title;
        this.desc = desc;
        this.button = button;
    }

    /**
     * Called only after dismiss, so the subclass always finds the dialog already closed.
     */
    protected abstract void onButton();

    /**
     * The back key reaches neither hook; a subclass that cares sets its own cancel listener.
     */
    protected abstract void onCloseIcon();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_hand_zzb);
        ((TextView) findViewById(R.id.tv_dialogTitle)).setText(title);
        ((TextView) findViewById(R.id.tv_dialogDesc)).setText(desc);
        TextView action = findViewById(R.id.tv_dialogAction);
        action.setText(button);
        action.setOnClickListener(v -> {
            // Dismissing first means a hook that opens another dialog does not stack it over this
            // one.
            dismiss();
            onButton();
        });
        findViewById(R.id.iv_close).setOnClickListener(v -> {
            dismiss();
            onCloseIcon();
        });
    }
}
