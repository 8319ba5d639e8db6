package app.common.core.utils;

import com.jalredex.zouzoubu.net_zzb.AppZZBUrl;

/**
 * Where the H5 pages live: on the backend host of the chosen environment.
 */
public class UrlUtils {

    public static String getBaseUrl() {
        return AppZZBUrl.getHOST();
    }

    /** The URL the sppid cookie is set for when the page URL itself is not at hand. */
    public static String getCookieUrl() {
        return AppZZBUrl.getHOST();
    }
}
