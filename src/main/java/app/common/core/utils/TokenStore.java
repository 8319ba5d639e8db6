package app.common.core.utils;

import android.content.Context;

import com.jalredex.zouzoubu.base.MyApplication;
import com.jalredex.zouzoubu.entitys.BottomTabVisible;
import com.jalredex.zouzoubu.net_zzb.responses.TokenLoginZZBResponse;

/**
 * Keeps what a login answer carries: the token and user fields, the member key (userpic, read
 * back as SP_URL_USERPIC to encrypt reward data), the review flag, the document addresses and
 * the bottom-tab flags that MainZZBActivity reads. Marks the user as logged in.
 */
public class TokenStore {

    public static void saveToken(TokenLoginZZBResponse response) {
        Context context = MyApplication.getAppContext();
        SpUtils.putString(context, "SP_USER_TOKEN", response.getToken());
        SpUtils.putString(context, "SP_USER_ID", response.getUserid());
        SpUtils.putString(context, "SP_USER_CODE", response.getUsercode());
        SpUtils.putString(context, "SP_USER_NAME", response.getUsername());
        SpUtils.putString(context, "SP_URL_USERPIC", response.getUserpic());
        SpUtils.putInt(context, "SP_IS_ANALYZE", response.getDaanalyze());
        SpUtils.putString(context, "SP_URL_PRIVACY", response.getPrivacyurl());
        SpUtils.putString(context, "SP_URL_AGREEMENT", response.getAgreementurl());
        SpUtils.putString(context, "SP_URL_OFFPROTOCOL", response.getUserOffProtocol());
        BottomTabVisible tabs = response.getIsBottomTabVisible();
        if (tabs != null) {
            SpUtils.putBoolean(context, "SP_IS_SHOW_TASK_CENTER", tabs.getShowTaskCenter() == 1);
            SpUtils.putBoolean(context, "SP_IS_SHOW_WALK", tabs.getShowWalk() == 1);
            SpUtils.putBoolean(context, "SP_IS_SHOW_MINE", tabs.getShowMine() == 1);
            SpUtils.putBoolean(context, "SP_IS_SHOW_REDCHAT", tabs.getShowRedChat() == 1);
            SpUtils.putBoolean(context, "SP_IS_SHOW_LOOK", tabs.getShowLook() == 1);
        }
        SpUtils.putInt(context, "SP_USER_IS_LOGIN", 1);
    }
}
