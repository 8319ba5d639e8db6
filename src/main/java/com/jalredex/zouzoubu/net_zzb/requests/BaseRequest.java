/*
 * Abstract base for request bodies. Its public fields are filled once, when the object is built,
 * with the app version, OS version, channel, device brand and model, login token and device id.
 * Subclasses add their own fields, and these common fields are serialized along with them.
 */
package com.jalredex.zouzoubu.net_zzb.requests;

import android.os.Build;

import app.common.core.utils.DeviceUtils;
import app.common.core.utils.AppUtils;
import app.common.core.utils.UserUtils;

import com.jalredex.zouzoubu.base.MyApplication;
import com.xiangzi.jklib.utils.Tools;

/**
 * Class: 发起请求基类
 */
public abstract class BaseRequest {
    public String sysname = "zouzoubu";
    /**
     * The token is read at construction, so a request built before a login carries the token that
     * held at that time.
     */
    public String token = UserUtils.getToken();
    public int vc = AppUtils.getVersionCode();
    public String vn = AppUtils.getVersionName();
    public String os = "Android";
    /**
     * The release string is appended with no separator; for release "11" this gives "Android11".
     */
    public String osversion = os + Build.VERSION.RELEASE;
    public String channel = Tools.getAppMetaData(MyApplication.getSingleton());
    /**
     * A fixed value, independent of the channel read from the app metadata.
     */
    public String acs_channel = "SC_VIVO_A";
    public String mobilebrand = Build.BRAND;
    public String mobilemodel = Build.MODEL;
    /**
     * Seconds since the epoch at construction time; the reward request puts this value into its
     * encrypted payload.
     */
    public long optime = System.currentTimeMillis() / 1000;
    public String equipmentid = DeviceUtils.getDeviceId();

    public String getSysname() {
        return sysname;
    }

    public String getToken() {
        return token;
    }

    public int getVc() {
        return vc;
    }

    public String getVn() {
        return vn;
    }

    public String getOs() {
        return os;
    }

    public String getOsversion() {
        return osversion;
    }

    public String getChannel() {
        return channel;
    }

    public String getAcs_channel() {
        return acs_channel;
    }

    public String getMobilebrand() {
        return mobilebrand;
    }

    public String getMobilemodel() {
        return mobilemodel;
    }

    public long getOptime() {
        return optime;
    }

    public String getEquipmentid() {
        return equipmentid;
    }
}
