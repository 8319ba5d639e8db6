/*
 * Collects the server paths the app posts to and chooses the host they are joined to. getHOST
 * reads the host list from a string-array resource and the environment index from shared
 * preferences. Each request builds its URL as getHOST() plus one path constant, as WelcomeActivity
 * and WXEntryActivity do. The H5 paths are the exception, joined to another base. Every path
 * begins with "/" and is appended as it is, with no separator added between host and path.
 */
package com.jalredex.zouzoubu.net_zzb;

import com.jalredex.zouzoubu.R;
import com.jalredex.zouzoubu.base.MyApplication;

import app.common.core.utils.SpUtils;

/**
 * 接口地址。The host comes from the app's settings (res/values/hosts.xml), one per environment
 * that the hidden switch on the phone-login page stores: 0 release, 1 test, 2 the third.
 */
public class AppZZBUrl {

    /**
     * Reads the resource array and the stored index again on every call, so a newly stored
     * environment is used from the next request on, with no cached host to reset.
     */
    public static String getHOST() {
        String[] hosts = MyApplication.getAppContext().getResources().getStringArray(R.array.app_hosts);
        int environment = SpUtils.getInt(MyApplication.getAppContext(), "sp_app_static_final_domain", 0);
        // An index outside the array, such as 5 with three hosts or -1, falls back to the first
        // entry instead of throwing ArrayIndexOutOfBoundsException.
        return hosts[environment >= 0 && environment < hosts.length ? environment : 0];
    }

    // 启动、设备
    public static final String APP_TOKEN_LOGIN = "/userinfo/tokenlogin";
    /**
     * Paths are plain strings with no query part; whatever the server needs beyond the path
     * travels in the JSON body and the signing header.
     */
    public static final String APP_REPORT_EQUIPMENT = "/equipment/report";
    public static final String APP_EVENT_LOG = "/log/event";

    // 登录、账号
    public static final String APP_PHONE_CODE = "/userinfo/phonecode";
    public static final String APP_LOGIN_PHONE = "/userinfo/phonelogin";
    public static final String APP_LOGIN_URL = "/userinfo/login";
    public static final String APP_WX_LOGIN = "/userinfo/wxlogin";
    public static final String APP_WX_BIND = "/userinfo/wxbind";
    public static final String APP_BIND_MOBILE = "/userinfo/bindmobile";
    public static final String APP_USER_LOGOUT = "/userinfo/logout";
    public static final String APP_BIND_TEACHER = "/userinfo/bindteacher";
    public static final String APP_MINE_INFO = "/userinfo/mine";
    public static final String APP_CHECK_VERSION = "/app/checkversion";

    // 走路
    public static final String APP_WALK_INFO = "/walk/info";
    public static final String APP_WALK_REWARD = "/walk/reward";
    public static final String NEW_HAND_REWARD_INFO = "/newhand/info";
    public static final String NEW_HAND_REWARD = "/newhand/reward";
    public static final String REWARD_TASK_ACTION = "/task/reward";
    public static final String APP_GET_DOUBLE_REWARD = "/reward/double";

    // 消息、客服
    public static final String APP_SYSTEM_MSG = "/message/system";
    public static final String APP_FEEDBACK_LIST = "/feedback/list";
    public static final String APP_FEEDBACK_IMAGE = "/feedback/image";
    public static final String APP_FEEDBACK_ADD = "/feedback/add";
    public static final String APP_FEEDBACK_REPLY = "/feedback/reply";

    // 勋章、打卡
    public static final String ACHIEVEMENT_DATA = "/medal/list";
    public static final String ACHIEVEMENT_EXCHANGE = "/medal/exchange";
    public static final String ACHIEVEMENT_SH_DATA = "/medal/shlist";
    public static final String ACHIEVEMENT_MY_GOT = "/medal/mine";
    public static final String ACHIEVEMENT_SHARE_LIST = "/medal/share";
    public static final String PUNCH_CARD_PAGE = "/punchcard/page";
    public static final String PUNCH_CARD_AWARD = "/punchcard/award";

    // H5 页面，拼在 UrlUtils.getBaseUrl() 之后
    public static final String H5_TASK_CENTER = "/h5/taskcenter";
    public static final String H5_MINE_TX = "/h5/withdraw";
}
