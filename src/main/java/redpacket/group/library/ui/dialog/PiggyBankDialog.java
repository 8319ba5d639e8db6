/*
 * Shows the piggy-bank dialog. Tapping the detail text opens RedPacketWebViewActivity with
 * AppConfig.withdrawDetailUrl as its "loadUrl" extra and closes the dialog. The close button only
 * dismisses.
 */
package redpacket.group.library.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Window;

import com.jalredex.redpacketgrouplibrary.ui.activity.RedPacketWebViewActivity;

import redpacket.group.library.AppConfig;
import redpacket.group.library.R;

/**
 * The piggy bank of the group home: opens the page that tells how its savings are withdrawn
 * (withdraw_detail of the group info).
 */
public class PiggyBankDialog extends Dialog {

    public PiggyBankDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.red_dialog_piggy_bank_layout);
        findViewById(R.id.red_tv_piggy_detail).setOnClickListener(view -> {
            // If the URL is null or empty, no page opens but the dialog still closes. The value is
            // read at tap time, so a URL set after the dialog was built is still used.
            if (!TextUtils.isEmpty(AppConfig.withdrawDetailUrl)) {
                activity.startActivity(new Intent(activity, RedPacketWebViewActivity.class)
                        .putExtra("loadUrl", AppConfig.withdrawDetailUrl));
            }
            dismiss();
        });
        findViewById(R.id.red_tv_close).setOnClickListener(view -> dismiss());
    }
}
