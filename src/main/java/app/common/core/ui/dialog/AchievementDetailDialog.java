/*
 * Builds a dialog for one medal from the achievement list. When it is created, it fills the
 * picture, name, description and state from the item, and the confirm button calls onConfirm. The
 * state text, button text and confirm action are protected hooks, so a subclass can change them
 * while the layout code stays shared. A flag status of 2 counts as owned everywhere in the class.
 */
package app.common.core.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalredex.zouzoubu.R;
import com.jalredex.zouzoubu.net_zzb.responses.AchievementSHZZBResponse;

/**
 * A medal's details: its picture, name, what it is for and how far the user is (claimed on a
 * date, the progress, or still locked).
 */
public class AchievementDetailDialog extends Dialog {

    /**
     * Glide's image load is tied to this activity's lifecycle. It may differ from the activity
     * that hosts the dialog window.
     */
    protected final Activity owner;
    protected final AchievementSHZZBResponse.MedalSHListBean.MListBean item;

    public AchievementDetailDialog(Activity activity, AchievementSHZZBResponse.MedalSHListBean.MListBean item, Activity owner) {
        super(activity, R.style.CommonDialog);
        this.item = item;
        this.owner = owner;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_achievement_detail_zzb);
        // Status 2 picks the activated picture; any other value shows the deactivated one.
        boolean got = item.getFlagstatus() == 2;
        Glide.with(owner).load(got ? item.getActivate_img_url() : item.getDeactivate_img_url())
                .into((ImageView) findViewById(R.id.iv_medalIcon));
        ((TextView) findViewById(R.id.tv_medalName)).setText(item.getMedalname());
        ((TextView) findViewById(R.id.tv_medalDes)).setText(TextUtils.isEmpty(item.getReward_text()) ? item.getComments() : item.getReward_text());
        ((TextView) findViewById(R.id.tv_medalState)).setText(stateText());
        // The button text comes from a hook, so a subclass can relabel it without touching the
        // layout.
        TextView confirm = findViewById(R.id.tv_confirm);
        confirm.setText(confirmText());
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routing the click through the overridable onConfirm lets a subclass change what
                // the button does without rewriting onCreate.
                onConfirm();
            }
        });
    }

    protected String stateText() {
        if (item.getFlagstatus() == 2) {
            // An owned medal shows the item's date followed by a fixed label.
            return item.getDate() + " 获得";
        }
        // A schedule of 40 gives "已完成 40%". A schedule of 0 or below shows "未解锁".
        return item.getSchedule() > 0 ? "已完成 " + item.getSchedule() + "%" : "未解锁";
    }

    protected String confirmText() {
        return "我知道了";
    }

    protected void onConfirm() {
        dismiss();
    }
}
