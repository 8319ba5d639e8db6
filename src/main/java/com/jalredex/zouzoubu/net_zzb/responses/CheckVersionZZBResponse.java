/*
 * Extends BaseResponse with three int values, isupdate, isforce and downType, and three strings,
 * installurl, installdesc and pkgName. Each is a public field with a getter and setter. The ints
 * are plain numbers rather than booleans, so unset ones read 0, and the strings read null.
 */
package com.jalredex.zouzoubu.net_zzb.responses;

public class CheckVersionZZBResponse extends BaseResponse {

    public int isupdate;
    public int isforce;
    public String installurl;
    public String installdesc;
    public String pkgName;
    /**
     * The explicit 0 only restates the default for an int.
     */
    public int downType = 0;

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

    public String getPkgName() {
        return pkgName;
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

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

}
