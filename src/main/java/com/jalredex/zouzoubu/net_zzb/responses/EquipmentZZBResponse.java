/*
 * Carries a server reply holding a device id, a registration timestamp, several host and URL
 * strings, int flags and a nested AppUpYM block, on top of whatever BaseResponse declares. Every
 * field is public, and each getter or setter reads or assigns one field directly with no checks,
 * so both routes touch the same state. Field names serve as Gson's JSON keys, except appUpYM,
 * which @SerializedName binds to the key appUp.
 */
package com.jalredex.zouzoubu.net_zzb.responses;

import com.google.gson.annotations.SerializedName;

public class EquipmentZZBResponse extends BaseResponse{

    /**
     * 设备ID
     */
    public String equipmentid;
    /**
     * 注册的时间戳
     */
    public long registerTime;
    public String acsHost;

    /**
     * Under Gson's default naming, removing this annotation makes Gson look for the key appUpYM
     * instead of appUp, and the field would then stay null.
     */
    @SerializedName("appUp")
    public AppUpYM appUpYM;
    public String ps;
    public String userAgreement;
    public String protocolUrl;
    /**
     * An int flag that reads 0 when never set, so callers cannot tell an absent value from an
     * explicit 0.
     */
    public int isAudit;

    public String serviceAgreementUrl;
    public String userOffProtocol;
    /**
     * Like showProtocol and showRedChat, an int flag that stays 0 when the reply leaves it out.
     */
    public int showPermissions;
    public String userPic;
    public int showProtocol;
    public String appBusDomain;
    public String appBusUrl;
    public int showRedChat;

    public String getAcsHost() {
        return acsHost;
    }

    public String getAppBusDomain() {
        return appBusDomain;
    }

    public String getAppBusUrl() {
        return appBusUrl;
    }

    /**
     * Named after the JSON key appUp rather than the field, so bean-style property lookups see
     * appUp; returns null when no appUp object was assigned.
     */
    public AppUpYM getAppUp() {
        return appUpYM;
    }

    public String getEquipmentid() {
        return equipmentid;
    }

    public int getIsAudit() {
        return isAudit;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public String getPs() {
        return ps;
    }

    public long getRegisterTime() {
        return registerTime;
    }

    public String getServiceAgreementUrl() {
        return serviceAgreementUrl;
    }

    public int getShowPermissions() {
        return showPermissions;
    }

    public int getShowProtocol() {
        return showProtocol;
    }

    public int getShowRedChat() {
        return showRedChat;
    }

    public String getUserAgreement() {
        return userAgreement;
    }

    public String getUserOffProtocol() {
        return userOffProtocol;
    }

    public String getUserPic() {
        return userPic;
    }

    public void setAcsHost(String acsHost) {
        this.acsHost = acsHost;
    }

    public void setAppBusDomain(String appBusDomain) {
        this.appBusDomain = appBusDomain;
    }

    public void setAppBusUrl(String appBusUrl) {
        this.appBusUrl = appBusUrl;
    }

    public void setAppUp(AppUpYM appUpYM) {
        this.appUpYM = appUpYM;
    }

    public void setEquipmentid(String equipmentid) {
        this.equipmentid = equipmentid;
    }

    public void setIsAudit(int isAudit) {
        this.isAudit = isAudit;
    }

    public void setProtocolUrl(String protocolUrl) {
        this.protocolUrl = protocolUrl;
    }

    public void setPs(String ps) {
        this.ps = ps;
    }

    public void setRegisterTime(long registerTime) {
        this.registerTime = registerTime;
    }

    public void setServiceAgreementUrl(String serviceAgreementUrl) {
        this.serviceAgreementUrl = serviceAgreementUrl;
    }

    public void setShowPermissions(int showPermissions) {
        this.showPermissions = showPermissions;
    }

    public void setShowProtocol(int showProtocol) {
        this.showProtocol = showProtocol;
    }

    public void setShowRedChat(int showRedChat) {
        this.showRedChat = showRedChat;
    }

    public void setUserAgreement(String userAgreement) {
        this.userAgreement = userAgreement;
    }

    public void setUserOffProtocol(String userOffProtocol) {
        this.userOffProtocol = userOffProtocol;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    /**
     * Being static, it can be created on its own with no enclosing EquipmentZZBResponse instance;
     * installdesc and installurl are strings and the other three fields are ints.
     */
    public static class AppUpYM {

        public int downType;
        public String installdesc;
        /**
         * isupdate and isforce are int flags that both read 0 when never set.
         */
        public int isupdate;
        public int isforce;
        public String installurl;

        public int getDownType() {
            return downType;
        }

        public String getInstalldesc() {
            return installdesc;
        }

        public String getInstallurl() {
            return installurl;
        }

        public int getIsforce() {
            return isforce;
        }

        public int getIsupdate() {
            return isupdate;
        }

        public void setDownType(int downType) {
            this.downType = downType;
        }

        public void setInstalldesc(String installdesc) {
            this.installdesc = installdesc;
        }

        public void setInstallurl(String installurl) {
            this.installurl = installurl;
        }

        public void setIsforce(int isforce) {
            this.isforce = isforce;
        }

        public void setIsupdate(int isupdate) {
            this.isupdate = isupdate;
        }
    }
}
