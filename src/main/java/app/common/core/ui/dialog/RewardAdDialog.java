/*
 * Fills the reward layout from one server response when the dialog is created, and closes on the
 * confirm button. Nothing is reported back to the caller.
 */
package app.common.core.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalredex.zouzoubu.R;
import com.jalredex.zouzoubu.net_zzb.responses.RewardZZBResponse;

/**
 * Shows a reward the server granted: its title, the coins and the tip. The native ad slot
 * (adPosition) below it is not part of this build.
 */
public class RewardAdDialog extends Dialog {

    private final RewardZZBResponse response;

    public RewardAdDialog(Activity activity, String adPosition, RewardZZBResponse response) {
        super(activity, R.style.CommonDialog);
        // onCreate reads the response without a null check, so it must not be null here.
        this.response = response;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reward_ad_zzb);
        TextView title = findViewById(R.id.tv_rewardTitle);
        TextView profit = findViewById(R.id.tv_rewardProfit);
        TextView tips = findViewById(R.id.tv_rewardTips);
        // A null or empty title falls back to a fixed heading.
        title.setText(TextUtils.isEmpty(response.getTitle()) ? "恭喜获得" : response.getTitle());
        // A profit of 50 is shown as "+50金币".
        profit.setText("+" + response.getProfit() + "金币");
        tips.setText(response.getTips());
        // The tips row is hidden when the tips are null or empty, so no blank line is left under
        // the coins.
        tips.setVisibility(TextUtils.isEmpty(response.getTips()) ? View.GONE : View.VISIBLE);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing is the only action; no result is handed back.
                dismiss();
            }
        });
    }
}
