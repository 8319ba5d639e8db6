package app.common.core.utils;

import com.jalredex.zouzoubu.base.MyApplication;

/**
 * The signed-in user as TokenStore and the mine page stored it.
 */
public class UserUtils {

    public static String getToken() {
        return get("SP_USER_TOKEN");
    }

    public static String getUserId() {
        return get("SP_USER_ID");
    }

    public static String getUserName() {
        return get("SP_USER_NAME");
    }

    public static String getHeadUrl() {
        return get("SP_USER_PIC");
    }

    public static String getPhone() {
        return get("SP_USER_BIND_PHONE");
    }

    /** 1 when a WeChat account is bound. */
    public static int getBindState() {
        return SpUtils.getInt(MyApplication.getAppContext(), "SP_USER_BIND_WX", 0);
    }

    private static String get(String key) {
        return SpUtils.getString(MyApplication.getAppContext(), key, "");
    }
}
