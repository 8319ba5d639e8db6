/*
 * Tests binding an inviter's code. The page shows the reward text passed in its start intent. A
 * valid code credits the user and opens a reward dialog, and confirming that dialog finishes the
 * page. The user's own code is refused, the server's message is shown as a toast, and the coins
 * stay unchanged.
 */
package com.jalredex.zouzoubu.ui_zzb.activity;

import static com.jalredex.zouzoubu.ui_zzb.activity.Screens.click;
import static com.jalredex.zouzoubu.ui_zzb.activity.Screens.textOf;
import static com.jalredex.zouzoubu.ui_zzb.activity.Screens.type;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;

import com.jalredex.backend.State;
import com.jalredex.testing.AppTestBase;
import com.jalredex.zouzoubu.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class BindTeacherZZBActivityTest extends AppTestBase {

    /** The page as its own code reads its start: the reward text in the extra "inviteprofit". */
    private BindTeacherZZBActivity open() {
        // The reward text travels only in this extra, so the label checked below comes straight
        // from it.
        Intent intent = new Intent().putExtra("inviteprofit", "填写邀请码得100金币");
        return Robolectric.buildActivity(BindTeacherZZBActivity.class, intent).setup().get();
    }

    @Test
    public void anInviterCodeIsRewardedAndTheDialogClosesThePage() throws Exception {
        // A second user is created so there is a code that belongs to someone other than the
        // logged-in user.
        State.User inviter = backend.state.newUser("老王");
        State.User user = loggedInUser("小明");
        BindTeacherZZBActivity page = open();
        assertEquals("填写邀请码得100金币", textOf(page, R.id.tv_bindReward));
        type(page, R.id.et_TeacherCode, inviter.code);
        click(page, R.id.tv_commit);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog reward = ShadowDialog.getLatestDialog();
        assertEquals("+100金币", ((android.widget.TextView) reward.findViewById(R.id.tv_rewardProfit)).getText().toString());
        // The user starts at 0 coins and gains the 100 shown in the dialog.
        assertEquals(100, user.coins);
        reward.findViewById(R.id.tv_confirm).performClick();
        // Any work posted by the confirm click runs when the main looper is idled, before
        // isFinishing is checked.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(true, page.isFinishing());
    }

    @Test
    public void aRefusedCodeShowsTheServersMessage() throws Exception {
        State.User user = loggedInUser("小明");
        BindTeacherZZBActivity page = open();
        // The user's own code is entered here, which the backend refuses.
        type(page, R.id.et_TeacherCode, user.code);
        click(page, R.id.tv_commit);
        waitUntil(() -> "不能填写自己的邀请码".equals(Screens.toast()));
        assertEquals(0, user.coins);
    }
}
