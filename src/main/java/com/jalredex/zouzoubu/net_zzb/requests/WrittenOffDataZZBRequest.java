/*
 * Extends BaseRequest with two string values, mobile and smscode. Each is a public field with a
 * matching getter and setter, and each stays null until set.
 */
package com.jalredex.zouzoubu.net_zzb.requests;

public class WrittenOffDataZZBRequest extends BaseRequest {
    public String  mobile;
    public String smscode ;

    public String getMobile() {
        return mobile;
    }

    public String getSmscode() {
        return smscode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSmscode(String smscode) {
        this.smscode = smscode;
    }
}
