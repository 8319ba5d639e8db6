/*
 * Shows an update offer built from AppUpYM. Its isforce value decides whether the dialog can be
 * cancelled, whether the "later" button appears, and whether the dialog closes after "update" is
 * tapped.
 */
package app.common.core.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.common.core.utils.ApkInstaller;

import com.jalredex.zouzoubu.R;
import com.jalredex.zouzoubu.net_zzb.responses.EquipmentZZBResponse;

/**
 * Offers a new version: "update" downloads and installs its APK. A forced update (isforce 1) has
 * no "later" button and cannot be dismissed.
 */
public class UpdateDialog extends Dialog {

    private final Activity activity;
    private final EquipmentZZBResponse.AppUpYM appUp;

    public UpdateDialog(Activity activity, EquipmentZZBResponse.AppUpYM appUp) {
        super(activity, R.style.CommonDialog);
        this.activity = activity;
        this.appUp = appUp;
        // An isforce of 1 locks the dialog; any other value, 0 included, lets the back key close
        // it.
        setCancelable(appUp.getIsforce() != 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_zzb);
        TextView desc = findViewById(R.id.tv_updateDesc);
        // Only a null description falls back to the fixed question; an empty one shows empty.
        desc.setText(appUp.getInstalldesc() == null ? "发现新版本，是否立即更新？" : appUp.getInstalldesc());
        View later = findViewById(R.id.tv_updateLater);
        later.setVisibility(appUp.getIsforce() == 1 ? View.GONE : View.VISIBLE);
        later.setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_updateNow).setOnClickListener(v -> {
            // ApkInstaller uses the activity as its context, and the download runs in the
            // background.
            new ApkInstaller(activity).install(appUp.getInstallurl());
            // A forced update keeps the dialog up after the download starts, so the user cannot
            // get back into the app and can tap again.
            if (appUp.getIsforce() != 1) {
                dismiss();
            }
        });
    }
}
