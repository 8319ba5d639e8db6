/*
 * Gathers eleven string values into one mutable object. Each is held in a public field and exposed
 * through a getter and setter that touch only that field. The class does not extend BaseRequest,
 * so it inherits nothing beyond these eleven fields. Every value starts null and stays null until
 * its setter or field is assigned, and neither path applies any validation or formatting.
 */
package com.jalredex.zouzoubu.net_zzb.requests;

public class UserLoginZZBRequest {

    public String androidid;
    public String idfa;
    public String imei;
    /**
     * Held as one String rather than a collection, so any list of entries must be joined into a
     * single text value by the caller before it is set here.
     */
    public String installappList;
    public String mac;
    public String mobilebrand;
    public String mobilemode;
    public String networktype;
    public String operator;
    public String sim;
    public String sysver;

    public String getAndroidid() {
        return androidid;
    }

    public String getIdfa() {
        return idfa;
    }

    public String getImei() {
        return imei;
    }

    public String getInstallappList() {
        return installappList;
    }

    public String getMac() {
        return mac;
    }

    public String getMobilebrand() {
        return mobilebrand;
    }

    public String getMobilemode() {
        return mobilemode;
    }

    public String getNetworktype() {
        return networktype;
    }

    public String getOperator() {
        return operator;
    }

    public String getSim() {
        return sim;
    }

    public String getSysver() {
        return sysver;
    }

    public void setAndroidid(String androidid) {
        this.androidid = androidid;
    }

    public void setIdfa(String idfa) {
        this.idfa = idfa;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setInstallappList(String installappList) {
        this.installappList = installappList;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMobilebrand(String mobilebrand) {
        this.mobilebrand = mobilebrand;
    }

    public void setMobilemode(String mobilemode) {
        this.mobilemode = mobilemode;
    }

    public void setNetworktype(String networktype) {
        this.networktype = networktype;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setSim(String sim) {
        this.sim = sim;
    }

    public void setSysver(String sysver) {
        this.sysver = sysver;
    }

}
