/*
 * Shared body fields for every request type here: each subclass inherits them, and their values
 * are captured from AppConfig and android.os.Build as each object is constructed. A request built
 * before a change to AppConfig, such as a new token, keeps the old value.
 */
package com.jalredex.redpacketgrouplibrary.net.request;

import android.os.Build;

import redpacket.group.library.AppConfig;

public class RBaseRequest {
    public String sysname = AppConfig.sysName;
    public String  token = AppConfig.token;
    public int vc = AppConfig.versionCode;
    public String vn = AppConfig.versionName;
    public String os = "android";
    public String osversion = AppConfig.osVersion;
    public String channel = AppConfig.channel;
    public String acs_channel = AppConfig.acsChannel;
    /**
     * Brand and model come from the device's build properties.
     */
    public String mobilebrand = Build.BRAND;
    public String mobilemodel = Build.MODEL;
    /**
     * Seconds since the epoch at construction, cut by integer division: 12,345 ms becomes 12.
     */
    public long optime = System.currentTimeMillis() / 1000;
    public String equipmentid = AppConfig.equipmentId;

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
