/*
 * Holds the common parameters that CommonRequestData sends as incb. Each field is filled at
 * construction from the user, app, network and device helpers. Every field except smid has a
 * setter, so callers can override it after the object is built. optime is in seconds and stays
 * fixed after construction unless it is reset.
 */
package com.jalredex.zouzoubu.net_zzb.requests;

import app.common.core.utils.DeviceUtils;
import app.common.core.utils.AppUtils;
import app.common.core.utils.UserUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.jalredex.zouzoubu.base.MyApplication;
import com.xiangzi.jklib.utils.Tools;

/**
 * Class: 请求公共参数
 */
public class BaseRequestZZBData {
    public String userid = UserUtils.getUserId();
    /**
     * The version code becomes a string by concatenation; for example 12 becomes "12".
     */
    public String appversioncode = AppUtils.getVersionCode() + ""; // 当前版本号
    public String appversion = AppUtils.getVersionName(); //当前版本
    /**
     * Passing true asks NetworkUtils for the IPv4 form of the address.
     */
    public String ip = NetworkUtils.getIPAddress(true);
    /**
     * Fixed when the object is built; call setOptime to refresh it for a later send.
     */
    public long optime = System.currentTimeMillis() / 1000;
    /**
     * Lowercase "android", unlike the "Android" value in BaseRequest.
     */
    public String os = "android";
    public String channel = Tools.getAppMetaData(MyApplication.getSingleton());
    public String token = UserUtils.getToken();
    public String appcode = "bdb";//统一传 bdb
    /**
     * smid has no getter or setter, so it can only be set here at construction.
     */
    public String smid = DeviceUtils.getSmid();

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getAppversioncode() {
        return appversioncode;
    }

    public void setAppversioncode(String appversioncode) {
        this.appversioncode = appversioncode;
    }

    public String getAppversion() {
        return appversion;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public long getOptime() {
        return optime;
    }

    public void setOptime(long optime) {
        this.optime = optime;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAppcode() {
        return appcode;
    }

    public void setAppcode(String appcode) {
        this.appcode = appcode;
    }
}
