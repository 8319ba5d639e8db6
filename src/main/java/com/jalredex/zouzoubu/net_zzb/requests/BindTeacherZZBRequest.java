/*
 * Holds one code, upusercode, and does not extend BaseRequest, so it carries none of the common
 * device or version fields.
 */
package com.jalredex.zouzoubu.net_zzb.requests;

public class BindTeacherZZBRequest {
    public String upusercode;

    public String getUpusercode() {
        return upusercode;
    }

    public void setUpusercode(String upusercode) {
        this.upusercode = upusercode;
    }
}
