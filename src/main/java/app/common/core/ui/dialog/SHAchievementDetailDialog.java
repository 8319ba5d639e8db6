/*
 * Reuses the medal detail layout but replaces three hooks. The state shows the points needed, the
 * button reads "exchange", and confirming a medal that is not owned posts a signed exchange
 * request. On success it shows a toast, closes, and posts a sticky refresh event so the list
 * reloads. A server error shows the server's message and a network failure shows a fixed toast;
 * both leave the dialog open for another try.
 */
package app.common.core.ui.dialog;

import android.app.Activity;

import app.common.core.utils.HttpClient;
import app.common.core.utils.SignUtils;
import app.common.core.utils.ToastUtils;

import com.google.gson.Gson;
import com.jalredex.zouzoubu.entitys.RefreshAchievementListZZBEvent;
import com.jalredex.zouzoubu.net_zzb.AppZZBUrl;
import com.jalredex.zouzoubu.net_zzb.requests.ExchangeAchievementSHZZBRequest;
import com.jalredex.zouzoubu.net_zzb.responses.AchievementSHZZBResponse;
import com.jalredex.zouzoubu.net_zzb.responses.RewardZZBResponse;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

/**
 * A medal's details in review mode: a medal not yet owned is exchanged for its points here; after
 * an exchange the medal list is told to reload.
 */
public class SHAchievementDetailDialog extends AchievementDetailDialog {

    public SHAchievementDetailDialog(Activity activity, AchievementSHZZBResponse.MedalSHListBean.MListBean item, Activity owner) {
        super(activity, item, owner);
    }

    @Override
    protected String stateText() {
        // For a medal that is not owned, an exchange_coin of 500 gives "需要 500 积分".
        return item.getFlagstatus() == 2 ? "已获得" : "需要 " + item.getExchange_coin() + " 积分";
    }

    @Override
    protected String confirmText() {
        return item.getFlagstatus() == 2 ? "我知道了" : "立即兑换";
    }

    @Override
    protected void onConfirm() {
        // An owned medal has nothing to exchange, so the button only closes.
        if (item.getFlagstatus() == 2) {
            dismiss();
            return;
        }
        ExchangeAchievementSHZZBRequest request = new ExchangeAchievementSHZZBRequest();
        request.setId(item.getId());
        request.setMedaltype(item.getMedaltype());
        request.setMedalname(item.getMedalname());
        RequestParams params = new RequestParams(AppZZBUrl.getHOST() + AppZZBUrl.ACHIEVEMENT_EXCHANGE);
        // The signature is computed from the same request object that becomes the body, so every
        // field must be set before signing.
        params.addHeader("sppid", SignUtils.sign(request, null));
        params.setBodyContentType("application/json");
        params.setBodyContent(new Gson().toJson(request));
        // The call is tied to owner, and HttpClient drops these callbacks once owner is destroyed.
        HttpClient.getInstance().post(owner, params, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // Gson yields null for an empty reply; in that case no branch runs and nothing is
                // shown.
                RewardZZBResponse response = new Gson().fromJson(result, RewardZZBResponse.class);
                // A ret_code of 1 means the exchange went through. Any other code shows msg_desc
                // and keeps the dialog open.
                if (response != null && response.getRet_code() == 1) {
                    ToastUtils.show("兑换成功");
                    dismiss();
                    // The event is sticky, so a list subscriber that registers later still
                    // receives it.
                    EventBus.getDefault().postSticky(new RefreshAchievementListZZBEvent());
                } else if (response != null) {
                    ToastUtils.show(response.getMsg_desc());
                }
            }

            @Override
            public void onFailed(Throwable throwable, boolean isOnCallback) {
                // Any transport error leaves the dialog open.
                ToastUtils.show("网络异常，请稍后再试");
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
