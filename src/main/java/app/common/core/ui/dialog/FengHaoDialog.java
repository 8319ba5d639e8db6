package app.common.core.ui.dialog;

import android.app.Activity;

/**
 * Tells the user the account is banned: a NetLessDialog whose button only closes it; what follows
 * is left to the dismiss listener its caller sets.
 */
public class FengHaoDialog extends NetLessDialog {

    public FengHaoDialog(Activity activity, String msg) {
        super(activity, msg, "确定", null);
    }
}
