/*
 * Extends BaseRequest with eight caller-set string values plus a ninth, smid, that fills itself
 * from DeviceUtils when the object is built. Each field is public and has a getter and setter over
 * that field alone. The no-arg constructor only calls super(), so BaseRequest's constructor
 * finishes first. The smid initializer runs next, before any setter a caller applies afterwards.
 */
package com.jalredex.zouzoubu.net_zzb.requests;

import app.common.core.utils.DeviceUtils;

public class WeixinBindZZBRequest extends BaseRequest {

    public String androidid;
    public String gps_info;
    public String imei;
    public String networktype;
    public String operator;
    /**
     * The field and its accessors are spelled postion, so anything that matches by name must use
     * that spelling.
     */
    public String postion;
    public String sim;
    public String wxcode;
    /**
     * Filled once per instance from DeviceUtils.getSmid() when the object is created, before the constructor body
     * runs; setSmid replaces it.
     */
    public String smid = DeviceUtils.getSmid();

    public WeixinBindZZBRequest() {
        super();
    }

    public String getAndroidid() {
        return androidid;
    }

    public String getGps_info() {
        return gps_info;
    }

    public String getImei() {
        return imei;
    }

    public String getNetworktype() {
        return networktype;
    }

    public String getOperator() {
        return operator;
    }

    public String getPostion() {
        return postion;
    }

    public String getSim() {
        return sim;
    }

    public String getWxcode() {
        return wxcode;
    }

    public String getSmid() {
        return smid;
    }

    public void setSmid(String smid) {
        this.smid = smid;
    }

    public void setAndroidid(String androidid) {
        this.androidid = androidid;
    }

    public void setGps_info(String gps_info) {
        this.gps_info = gps_info;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setNetworktype(String networktype) {
        this.networktype = networktype;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setPostion(String postion) {
        this.postion = postion;
    }

    public void setSim(String sim) {
        this.sim = sim;
    }

    public void setWxcode(String wxcode) {
        this.wxcode = wxcode;
    }

}
