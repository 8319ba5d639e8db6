/*
 * Verification-code request that carries the mobile number, device identifiers, SIM, operator and
 * network type, a code type and GPS text, on top of the common BaseRequest fields. None of these
 * fields are filled automatically, so the caller must set each one before sending. This smid field
 * belongs to this object and is separate from the one in BaseRequestZZBData.
 */
package com.jalredex.zouzoubu.net_zzb.requests;

public class PhoneCodeZZBRequest extends BaseRequest {
    public String mobile;
    public String smid;
    public String imei;
    public String androidid;
    public String sim;
    public String operator;
    public String networktype;
    /**
     * A primitive int, so a request sent without setCodetype carries 0.
     */
    public int codetype;
    public String gps_info;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSmid() {
        return smid;
    }

    public void setSmid(String smid) {
        this.smid = smid;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getAndroidid() {
        return androidid;
    }

    public void setAndroidid(String androidid) {
        this.androidid = androidid;
    }

    public String getSim() {
        return sim;
    }

    public void setSim(String sim) {
        this.sim = sim;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getNetworktype() {
        return networktype;
    }

    public void setNetworktype(String networktype) {
        this.networktype = networktype;
    }

    public int getCodetype() {
        return codetype;
    }

    public void setCodetype(int codetype) {
        this.codetype = codetype;
    }

    public String getGps_info() {
        return gps_info;
    }

    public void setGps_info(String gps_info) {
        this.gps_info = gps_info;
    }
}
