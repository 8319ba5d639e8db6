/*
 * Starts the app's screens by building explicit intents whose component is the calling activity's
 * package name followed by a relative class name. screen() builds that intent, start() launches it
 * as is, and the other methods add the extras their target screen reads, either directly or inside
 * a Bundle. The shared instance holds no state. A few methods choose the target at call time:
 * openMedal reads the stored review flag, openBrowser falls back to the in-app web page, and
 * open() turns a route into a URL or path. Reward popups get a RewardUIZZBInfo whose sound flag
 * comes from VoiceManager.
 */
package app.common.core.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ClickUtils;
import com.jalredex.zouzoubu.entitys.PunchCardZZBInfo;
import com.jalredex.zouzoubu.entitys.RewardUIZZBInfo;

import java.io.Serializable;

/**
 * Opens the app's screens. Screens are named by class name, as NotifyZZBClickReceiver names the
 * launcher, under the app's package ("ui_zzb.activity.LoginZZBActivity").
 */
public class PageRouter {

    /**
     * The class has no instance fields, so this one shared object is all callers need.
     */
    private static final PageRouter INSTANCE = new PageRouter();

    /** Plain stand-in for the pages of outside SDKs (YXD games, YYT tasks). */
    private static final String SDK_PAGE = "standin.sdk.SdkPageActivity";

    public static PageRouter getInstance() {
        return INSTANCE;
    }

    /**
     * Static, so it can be called without the instance; the four offsets go to ClickUtils in the
     * order top, left, right, bottom, as received.
     */
    public static void expandClickArea(View view, int top, int left, int right, int bottom) {
        ClickUtils.expandClickArea(view, top, left, right, bottom);
    }

    private Intent screen(Activity activity, String name) {
        Intent intent = new Intent();
        // The package name is used twice, as the component's package and as the class prefix. For
        // example, package p and name "ui_zzb.activity.LoginZZBActivity" give the class
        // p.ui_zzb.activity.LoginZZBActivity, so a target class has to live under the
        // application's package.
        intent.setComponent(new ComponentName(activity.getPackageName(), activity.getPackageName() + "." + name));
        return intent;
    }

    /**
     * Used for screens that take no extras.
     */
    private void start(Activity activity, String name) {
        activity.startActivity(screen(activity, name));
    }

    // 登录、账号

    public void toLogin(Activity activity) {
        start(activity, "ui_zzb.activity.LoginZZBActivity");
    }

    /** The phone-number login, reached from the login page. */
    public void toPhoneLogin(Activity activity) {
        start(activity, "ui_zzb.activity.PhoneLoginZZBActivity");
    }

    public void openBindPhone(Activity activity) {
        start(activity, "ui_zzb.activity.BindPhoneZZBActivity");
    }

    /** Starts the app again from its launcher, on a new task. */
    public void restartApp(Activity activity) {
        Intent intent = screen(activity, "ui_zzb.activity.WelcomeActivity");
        // CLEAR_TASK only takes effect together with NEW_TASK. With both set, the current task is
        // cleared and the welcome screen becomes its only activity, so Back cannot return to the
        // old screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    /** The inviter-code page; inviteProfit is the reward text it shows. */
    public void openBindTeacher(Activity activity, String inviteProfit) {
        Intent intent = screen(activity, "ui_zzb.activity.BindTeacherZZBActivity");
        // The target reads this lower-case key "inviteprofit"; changing the spelling on one side
        // only loses the text.
        intent.putExtra("inviteprofit", inviteProfit);
        activity.startActivity(intent);
    }

    public void toUserInfo(Activity activity) {
        start(activity, "ui_zzb.activity.MineInfoZZBActivity");
    }

    public void toSetting(Activity activity) {
        start(activity, "ui_zzb.activity.SettingZZBActivity");
    }

    public void openAbout(Activity activity) {
        start(activity, "ui_zzb.activity.AboutUsZZBActivity");
    }

    public void openWrittenOff(Activity activity) {
        start(activity, "ui_zzb.activity.WrittenOffZZBActivity");
    }

    public void toMessage(Activity activity) {
        start(activity, "ui_zzb.activity.SystemMsgZZBActivity");
    }

    public void toComplaint(Activity activity) {
        start(activity, "ui_zzb.activity.CustomCenterZZBActivity");
    }

    public void openNewQuestion(Activity activity) {
        start(activity, "ui_zzb.activity.CustomCenterAskZZBActivity");
    }

    public void openComplaintDetail(Activity activity, Serializable complaint) {
        Intent intent = screen(activity, "ui_zzb.activity.CustomCenterDetailZZBActivity");
        // The extra goes in under the key "complaintarrBean"; the object must be Serializable so
        // it can travel in the intent.
        intent.putExtra("complaintarrBean", complaint);
        activity.startActivity(intent);
    }

    // 网页

    /** An http(s) URL loads as it is; a path becomes the signed H5 page of the backend. */
    public void openWebPage(Activity activity, String url) {
        Intent intent = screen(activity, "ui_zzb.activity.WebViewZZBActivity");
        // The URL is not a top-level extra: it sits under "loadUrl" inside a Bundle that is itself
        // stored as "webViewBundle", and the web screen has to unwrap both levels.
        Bundle bundle = new Bundle();
        bundle.putString("loadUrl", url);
        intent.putExtra("webViewBundle", bundle);
        activity.startActivity(intent);
    }

    /** The device's browser; the in-app web page when none is there. */
    public void openBrowser(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // resolveActivity returns null when no installed app handles ACTION_VIEW for this URI.
        // Calling startActivity in that case would throw ActivityNotFoundException, so the in-app
        // page is used instead.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            openWebPage(activity, url);
        }
    }

    /** A route handed over as "/" + target, the target a full URL or an H5 path. */
    public void open(Activity activity, String path) {
        String target = path.substring(1);
        openWebPage(activity, target.startsWith("http") || target.startsWith("/") ? target : "/" + target);
    }

    // 勋章、打卡、任务

    public void toAchievement(Activity activity) {
        start(activity, "ui_zzb.activity.AchievementZZBActivity");
    }

    /** The review-mode medal page, where points are exchanged for medals. */
    public void toReviewAchievement(Activity activity) {
        start(activity, "ui_zzb.activity.AchievementSHZZBActivity");
    }

    /** The medal page of the current mode. */
    public void openMedal(Activity activity) {
        // TokenStore stores the login answer's daanalyze under this key. Only the value 1 selects
        // the review page; a missing key reads as 0, which gives the normal page.
        if (SpUtils.getInt(activity, "SP_IS_ANALYZE", 0) == 1) {
            toReviewAchievement(activity);
        } else {
            toAchievement(activity);
        }
    }

    public void openMyMedals(Activity activity) {
        start(activity, "ui_zzb.activity.AchievementMyGotZZBActivity");
    }

    public void openPunchCard(Activity activity) {
        start(activity, "ui_zzb.activity.PunchCardZZBActivity");
    }

    /** The punch-card poster in background mode. */
    public void toPunchCard(Activity activity, PunchCardZZBInfo info) {
        openPunchCardPoster(activity, info, false);
    }

    /** The punch-card poster in share mode. */
    public void toPunchCardWithTip(Activity activity, PunchCardZZBInfo info) {
        openPunchCardPoster(activity, info, true);
    }

    /**
     * Both extras are sent together, so the poster screen always receives a card and a mode.
     */
    private void openPunchCardPoster(Activity activity, PunchCardZZBInfo info, boolean share) {
        Intent intent = screen(activity, "ui_zzb.activity.PunchCardSelectBgZZBActivity");
        intent.putExtra("punchCardInfo", info);
        intent.putExtra("isShare", share);
        activity.startActivity(intent);
    }

    public void openGameXianWan(Activity activity) {
        start(activity, "ui_zzb.activity.GameXianWanZZBActivity");
    }

    public void openPlayTask(Activity activity) {
        start(activity, "ui_zzb.activity.PlayTaskZZBActivity");
    }

    public void openYXDGame(Activity activity, String adPosition, int which) {
        // The SDK page gets one string, for example adPosition "home" with which 2 gives "home#2".
        openSdkPage(activity, "YXD游戏", adPosition + "#" + which);
    }

    public void openYYTPlayTask(Activity activity) {
        openSdkPage(activity, "YYT试玩任务", "");
    }

    public void openYYTWeiChatTask(Activity activity) {
        openSdkPage(activity, "YYT微信任务", "");
    }

    public void openYYTKKZ(Activity activity) {
        openSdkPage(activity, "YYT看看赚", "");
    }

    /**
     * Unlike screen(), this sets SDK_PAGE as a full class name with no package prefix. The YYT
     * entries pass an empty param.
     */
    private void openSdkPage(Activity activity, String title, String param) {
        Intent intent = new Intent();
        intent.setClassName(activity.getPackageName(), SDK_PAGE);
        intent.putExtra("title", title);
        intent.putExtra("param", param);
        activity.startActivity(intent);
    }

    // 奖励弹窗

    public void showRewardDialog(Activity activity, String position, String rewardDes, String rewardTitle) {
        showReward(activity, "ui_zzb.activity.RewardUIZZBActivity", position, rewardDes, rewardTitle);
    }

    public void showSignRewardDialog(Activity activity, String position, String rewardDes, String rewardTitle) {
        // This target sits under ui_zzb.dialog but is still launched with startActivity, so it has
        // to be declared as an activity.
        showReward(activity, "ui_zzb.dialog.SignAwardZZBDialog", position, rewardDes, rewardTitle);
    }

    private void showReward(Activity activity, String name, String position, String rewardDes, String rewardTitle) {
        RewardUIZZBInfo info = new RewardUIZZBInfo();
        info.setPosition(position);
        info.setRewardDes(rewardDes);
        info.setRewardTitle(rewardTitle);
        // The sound flag is read when the popup opens; it is true unless the user switched sound
        // off.
        info.setRewardSound(VoiceManager.isVoiceEnabled(activity));
        Bundle bundle = new Bundle();
        // The info travels as a Serializable under "RewardUIInfo" inside the bundle stored as
        // "reward_dialog_bundle"; both keys must match the target screens.
        bundle.putSerializable("RewardUIInfo", info);
        Intent intent = screen(activity, name);
        intent.putExtra("reward_dialog_bundle", bundle);
        activity.startActivity(intent);
    }
}
