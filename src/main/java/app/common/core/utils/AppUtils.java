/*
 * Each method delegates to the blankj utilcode AppUtils method of the same name. The full class
 * name is needed because this class shares its simple name.
 */
package app.common.core.utils;

/**
 * Version and installed-package facts of this device.
 */
public class AppUtils {

    public static int getVersionCode() {
        return com.blankj.utilcode.util.AppUtils.getAppVersionCode();
    }

    public static String getVersionName() {
        return com.blankj.utilcode.util.AppUtils.getAppVersionName();
    }

    public static boolean isAppInstalled(String packageName) {
        return com.blankj.utilcode.util.AppUtils.isAppInstalled(packageName);
    }
}
