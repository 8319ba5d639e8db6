/*
 * Stand-in for com.xiangzi.jklib.utils.DevicesUtil, which no registry serves: device facts from
 * the platform and utilcode. IMEI and SIM serial are closed to apps since Android 10, so they read
 * as "" when the platform refuses them.
 */
package com.xiangzi.jklib.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.NetworkUtils;

public class DevicesUtil {

    public static String getAndroidId(Context context) {
        return DeviceUtils.getAndroidID();
    }

    public static String mobileNetType(Context context) {
        return NetworkUtils.getNetworkType().name();
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        try {
            String imei = telephony(context).getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static String mobileSimOperator(Context context) {
        String operator = telephony(context).getSimOperatorName();
        return operator == null ? "" : operator;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSim(Context context) {
        try {
            String sim = telephony(context).getSimSerialNumber();
            return sim == null ? "" : sim;
        } catch (Exception e) {
            return "";
        }
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
