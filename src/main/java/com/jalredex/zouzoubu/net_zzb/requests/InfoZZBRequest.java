/*
 * Adds the a and scene_type strings to the common fields; both stay null until they are set.
 */
package com.jalredex.zouzoubu.net_zzb.requests;

public class InfoZZBRequest extends BaseRequest {
    public String a;
    public String scene_type;

    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }

    public String getScene_type() {
        return scene_type;
    }

    public void setScene_type(String scene_type) {
        this.scene_type = scene_type;
    }
}
