/*
 * Drives the settings screen against the fake backend that AppTestBase provides. The tests cover
 * logging out, which rows show and where they lead with and without a login, cache size and
 * clearing, the sound switch that reward popups read, and the version check with its optional and
 * forced update dialogs. After login or backend state changes, a test sets up a new screen where
 * the assertions need it, because the screen reads that state when it is built.
 */
package com.jalredex.zouzoubu.ui_zzb.activity;

import static com.jalredex.zouzoubu.ui_zzb.activity.Screens.click;
import static com.jalredex.zouzoubu.ui_zzb.activity.Screens.data;
import static com.jalredex.zouzoubu.ui_zzb.activity.Screens.started;
import static com.jalredex.zouzoubu.ui_zzb.activity.Screens.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.jalredex.backend.State;
import com.jalredex.testing.AppTestBase;
import com.jalredex.zouzoubu.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import app.common.core.utils.PageRouter;
import app.common.core.utils.SpUtils;
import app.common.core.utils.UserUtils;

public class SettingZZBActivityTest extends AppTestBase {

    /**
     * Package prefix of the screens; started() returns full class names, so each expected screen
     * is this prefix plus the simple name.
     */
    private static final String SCREENS = "com.jalredex.zouzoubu.ui_zzb.activity.";

    @Test
    public void logoutClearsTheLoginAndOpensTheLoginScreen() throws Exception {
        State.User user = loggedInUser("小明");
        String token = user.token;
        SettingZZBActivity setting = Robolectric.setupActivity(SettingZZBActivity.class);
        // The logout row shows for a logged-in user; the next test checks that it is gone for a
        // guest.
        assertEquals(View.VISIBLE, setting.findViewById(R.id.tv_logout).getVisibility());
        click(setting, R.id.tv_logout);
        // Logout finishes only after the server side is done, so the test polls isFinishing before
        // it looks at the started screen and the stored login.
        waitUntil(setting::isFinishing);
        assertEquals(SCREENS + "LoginZZBActivity", started(setting));
        // The default of 1 makes the check strict: the key must have been written as 0, not merely
        // left absent.
        assertEquals(0, SpUtils.getInt(setting, "SP_USER_IS_LOGIN", 1));
        assertEquals("", UserUtils.getToken());
        // The token is gone from the server as well, not only from the device.
        assertNull(backend.state.userByToken(token));
    }

    @Test
    public void rowsFollowTheLoginState() throws Exception {
        SettingZZBActivity setting = Robolectric.setupActivity(SettingZZBActivity.class);
        assertEquals(View.GONE, setting.findViewById(R.id.tv_logout).getVisibility());
        assertEquals(View.GONE, setting.findViewById(R.id.ll_writtenOff).getVisibility());
        assertEquals("vivo  v1.0.0", textOf(setting, R.id.tv_versionName));
        click(setting, R.id.rl_userInfo);
        assertEquals(SCREENS + "LoginZZBActivity", started(setting));
        click(setting, R.id.rl_about);
        assertEquals(SCREENS + "AboutUsZZBActivity", started(setting));

        // Logging in does not change a screen already set up, so a new one is built to read the
        // logged-in state.
        loggedInUser("小明");
        setting = Robolectric.setupActivity(SettingZZBActivity.class);
        click(setting, R.id.rl_userInfo);
        assertEquals(SCREENS + "MineInfoZZBActivity", started(setting));
        click(setting, R.id.rl_writtenOff);
        assertEquals(SCREENS + "WrittenOffZZBActivity", started(setting));
    }

    @Test
    public void cacheIsMeasuredAndCleared() throws Exception {
        SettingZZBActivity setting = Robolectric.setupActivity(SettingZZBActivity.class);
        // 2048 bytes in the cache dir are shown as 2.00KB, that is 2048 / 1024 kept to two
        // decimals.
        try (FileOutputStream out = new FileOutputStream(new File(setting.getCacheDir(), "img.bin"))) {
            out.write(new byte[2048]);
        }
        // The size is measured while the screen is set up, so a new instance is needed to see the
        // file just written.
        setting = Robolectric.setupActivity(SettingZZBActivity.class);
        assertEquals("2.00KB", textOf(setting, R.id.tv_storeSize));
        click(setting, R.id.rl_clearStore);
        // Clearing takes effect at once: both the label and a fresh measurement read 0B right
        // after the click.
        assertEquals("0B", textOf(setting, R.id.tv_storeSize));
        assertEquals("0B", app.common.core.utils.CacheManager.getInstance().getCacheSize(setting));
    }

    @Test
    public void theSoundSwitchSilencesRewardPopups() {
        SettingZZBActivity setting = Robolectric.setupActivity(SettingZZBActivity.class);
        View sound = setting.findViewById(R.id.img_switch_on_off);
        // Sound is on by default, and the switch shows that through its selected state.
        assertTrue(sound.isSelected());
        sound.performClick();
        assertFalse(sound.isSelected());
        // The popup is started from the settings screen itself and reads the switch on its own
        // start, so turning it off here gives hasSound false.
        PageRouter.getInstance().showRewardDialog(setting, "", "+10金币", "恭喜获得");
        RewardUIZZBActivity popup = Robolectric.buildActivity(RewardUIZZBActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        assertFalse(popup.hasSound);
    }

    @Test
    public void versionCheckOffersAnUpdateOnlyWhenThereIsOne() {
        SettingZZBActivity setting = Robolectric.setupActivity(SettingZZBActivity.class);
        click(setting, R.id.rl_checkVersion);
        // With the backend's default version there is no update, so only a toast appears and no
        // dialog is opened.
        waitUntil(() -> "当前已是最新版本".equals(Screens.toast()));
        assertNull(ShadowDialog.getLatestDialog());

        // A higher server version code makes the next check show the update dialog, which still
        // offers the later choice.
        data(backend).latestVersionCode = 2;
        click(setting, R.id.rl_checkVersion);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertEquals(View.VISIBLE, update.findViewById(R.id.tv_updateLater).getVisibility());
        // Updating now ends in an install intent for an APK package, addressed by a content URI
        // rather than a file path.
        update.findViewById(R.id.tv_updateNow).performClick();
        waitUntil(() -> shadowOf(setting).peekNextStartedActivity() != null);
        Intent install = shadowOf(setting).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());

        // With force on, the dialog hides the later choice and cannot be cancelled. The wait
        // compares against the earlier dialog, which stays the latest until the new one opens.
        data(backend).forceUpdate = 1;
        click(setting, R.id.rl_checkVersion);
        waitUntil(() -> ShadowDialog.getLatestDialog() != update);
        Dialog forced = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, forced.findViewById(R.id.tv_updateLater).getVisibility());
        assertFalse(shadowOf(forced).isCancelable());
    }
}
