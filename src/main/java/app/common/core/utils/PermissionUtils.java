package app.common.core.utils;

import android.app.Activity;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Runtime permissions through EasyPermissions. A grant reaches the activity's
 * onPermissionsGranted (BaseActivity posts it as PermissionZZBEvent with the request code).
 */
public class PermissionUtils {

    /**
     * Asks for the permissions. caller names the asking screen in the rationale; rationale
     * replaces the default text when given.
     */
    public static void requestPermissions(Activity activity, int requestCode, String[] perms, String caller, String rationale) {
        String text = rationale != null ? rationale : "需要以下权限才能继续使用该功能";
        EasyPermissions.requestPermissions(activity, text, requestCode, perms);
    }

    /** A permission was refused: when it was refused for good, offer the app settings. */
    public static void showDenied(Activity activity, String[] perms, String caller) {
        if (EasyPermissions.somePermissionPermanentlyDenied(activity, java.util.Arrays.asList(perms))) {
            new AppSettingsDialog.Builder(activity)
                    .setTitle("权限申请")
                    .setRationale("请在设置中打开所需权限")
                    .build()
                    .show();
        } else {
            ToastUtils.show("权限被拒绝，部分功能无法使用");
        }
    }
}
