/*
 * Checks the mine tab fragment hosted in a plain AppCompatActivity. The tests cover the header and
 * menu rows for a guest and for a logged-in user, the screen each row and the header open, and how
 * the achievement flag and SP_IS_ANALYZE change the rows, the coin label and the withdraw target.
 * open() builds a new host each time and waits for the profile answer, and closeHost runs the
 * previous host through its lifecycle to destroy.
 */
package com.jalredex.zouzoubu.ui_zzb.fragment;

import static com.jalredex.zouzoubu.ui_zzb.activity.Screens.data;
import static com.jalredex.zouzoubu.ui_zzb.activity.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalredex.backend.State;
import com.jalredex.testing.AppTestBase;
import com.jalredex.zouzoubu.R;
import com.jalredex.zouzoubu.net_zzb.AppZZBUrl;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.common.core.utils.SpUtils;
import app.common.core.utils.UserUtils;

public class FragmentMainZZBFourTest extends AppTestBase {

    private static final String SCREENS = "com.jalredex.zouzoubu.ui_zzb.activity.";

    private ActivityController<AppCompatActivity> controller;
    private AppCompatActivity host;
    private FragmentMainZZBFour mine;

    /** The mine tab in a plain activity, once the profile answer is shown with the given number of rows. */
    private void open(int rows) {
        // Any earlier host is torn down before the new one is built, since one test opens the tab
        // twice.
        closeHost();
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host = controller.get();
        mine = new FragmentMainZZBFour();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        // Both the row count and mineInfo are awaited, so the test goes on only once the menu rows
        // and the profile are both in.
        waitUntil(() -> mine.mineAdapter.getData().size() == rows && mine.mineInfo != null);
    }

    /**
     * The tab asks for the profile twice as it opens (view created, resumed); a reply still on its
     * way when the host is gone is dropped, as it is for a closed screen.
     */
    @After
    public void closeHost() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private String text(int id) {
        return ((TextView) mine.headerView.findViewById(id)).getText().toString();
    }

    /** Taps the menu row with the given name and returns the screen it opened. */
    private String tapRow(String name) {
        RecyclerView list = mine.mainRecyclerView;
        for (int i = 0; i < mine.menuItems.size(); i++) {
            if (name.equals(mine.menuItems.get(i).get("linkname"))) {
                // Position i + 1 because adapter position 0 holds the header, so menu item i sits
                // one place lower.
                list.findViewHolderForAdapterPosition(i + 1).itemView.performClick();
            }
        }
        // Consumes the next started intent; gives null if no row had that name or the tap opened
        // nothing.
        return started(host);
    }

    @Test
    public void loggedOutTheTabShowsAGuestAndSendsTapsToLogin() {
        open(5);
        assertEquals("点击登录", text(R.id.tv_userName));
        assertEquals("让运动更有价值", text(R.id.tv_userCode));
        assertEquals(View.GONE, mine.withdrawLayout.getVisibility());
        assertEquals(SCREENS + "LoginZZBActivity", tapRow("我的消息"));
        assertEquals(SCREENS + "LoginZZBActivity", tapRow("我的成就"));
        assertEquals(SCREENS + "SettingZZBActivity", tapRow("设置"));
        assertEquals(SCREENS + "LoginZZBActivity", tapRow("输入邀请码"));
        mine.userHeaderView.performClick();
        assertEquals(SCREENS + "LoginZZBActivity", started(host));
    }

    @Test
    public void loggedInTheTabShowsTheAccountAndOpensItsScreens() throws Exception {
        State.User user = loggedInUser("小明");
        user.coins = 12345;
        user.wxBound = true;
        open(5);
        assertEquals("小明", text(R.id.tv_userName));
        assertEquals("邀请码:" + user.code, text(R.id.tv_userCode));
        assertEquals("12345", text(R.id.tv_coinCount));
        // 12345 coins show as ≈1.23 yuan, that is coins / 10000 kept to two decimals.
        assertEquals("≈1.23元", text(R.id.tv_moneyCount));
        // The server's wxBound is stored on the device as bind state 1.
        assertEquals(1, UserUtils.getBindState());
        assertEquals(SCREENS + "SystemMsgZZBActivity", tapRow("我的消息"));
        assertEquals(SCREENS + "CustomCenterZZBActivity", tapRow("客服"));
        assertEquals(SCREENS + "AchievementZZBActivity", tapRow("我的成就"));
        assertEquals(SCREENS + "BindTeacherZZBActivity", tapRow("输入邀请码"));
        mine.userHeaderView.performClick();
        assertEquals(SCREENS + "MineInfoZZBActivity", started(host));
        mine.withdrawLayout.performClick();
        Intent withdraw = shadowOf(host).getNextStartedActivity();
        assertEquals(AppZZBUrl.H5_MINE_TX, withdraw.getBundleExtra("webViewBundle").getString("loadUrl"));
    }

    @Test
    public void theServerFlagAndReviewModeDecideTheRows() throws Exception {
        data(backend).hasAchievement = 0;
        // With the flag off and no login, only two rows come, and the second is settings.
        open(2);
        assertEquals("设置", mine.menuItems.get(1).get("linkname"));

        data(backend).hasAchievement = 1;
        loggedInUser("小明");
        // With SP_IS_ANALYZE at 1, the coin label changes, and both the achievement row and the
        // withdraw area open AchievementSHZZBActivity.
        SpUtils.putInt(RuntimeEnvironment.getApplication(), "SP_IS_ANALYZE", 1);
        open(5);
        assertEquals("当前积分", text(R.id.tv_coinCountDes));
        assertEquals(SCREENS + "AchievementSHZZBActivity", tapRow("我的成就"));
        mine.withdrawLayout.performClick();
        assertEquals(SCREENS + "AchievementSHZZBActivity", started(host));
    }
}
