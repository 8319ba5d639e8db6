package app.common.core.utils;

import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ScreenUtils;

/**
 * Device and network facts sent with a login.
 */
public class CommonUtils {

    /** {screen width, brand, model, SIM operator, Android id, serial}. */
    public static String[] getDeviceInfo(Context context) {
        String serial;
        try {
            serial = PhoneUtils.getSerial();
        } catch (SecurityException e) {
            serial = "";
        }
        return new String[]{String.valueOf(ScreenUtils.getScreenWidth()), Build.BRAND, Build.MODEL,
                PhoneUtils.getSimOperatorName(), com.blankj.utilcode.util.DeviceUtils.getAndroidID(), serial};
    }

    /** {IP address, gateway, netmask, MAC address, network type}. */
    public static String[] getNetworkInfo(Context context) {
        return new String[]{NetworkUtils.getIPAddress(true), NetworkUtils.getGatewayByWifi(),
                NetworkUtils.getNetMaskByWifi(), com.blankj.utilcode.util.DeviceUtils.getMacAddress(),
                NetworkUtils.getNetworkType().name()};
    }
}
