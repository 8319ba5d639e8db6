package app.common.core.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.blankj.utilcode.util.EncryptUtils;
import com.jalredex.zouzoubu.base.MyApplication;

/**
 * Identifiers of this device. smid (Shumei) and oaid (MSA) come from outside SDKs that are not
 * part of this build: they are read from the preferences those SDKs would fill, and stay "" here.
 */
public class DeviceUtils {

    /** A device id that stays the same across launches. */
    public static String getDeviceId() {
        return com.blankj.utilcode.util.DeviceUtils.getUniqueDeviceId();
    }

    public static String getSmid() {
        return SpUtils.getString(MyApplication.getAppContext(), "SP_SMID", "");
    }

    public static String getOaid() {
        return SpUtils.getString(MyApplication.getAppContext(), "SP_MSA_OAID", "");
    }

    /** Lower-case MD5 of the app's first signing certificate, "" when it has none. */
    @SuppressWarnings("deprecation")
    public static String getAppSign() {
        Context context = MyApplication.getAppContext();
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            return EncryptUtils.encryptMD5ToString(signatures[0].toByteArray()).toLowerCase();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
