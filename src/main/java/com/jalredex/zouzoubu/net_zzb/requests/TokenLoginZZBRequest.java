/*
 * Extends BaseRequest with three string values, gps_info, operator and sim. Each is a public field
 * mirrored by a getter and setter, and each stays null until a caller assigns it.
 */
package com.jalredex.zouzoubu.net_zzb.requests;

public class TokenLoginZZBRequest extends BaseRequest {

    public String gps_info;
    public String operator;
    public String sim;

    public String getGps_info() {
        return gps_info;
    }

    public String getOperator() {
        return operator;
    }

    public String getSim() {
        return sim;
    }

    public void setGps_info(String gps_info) {
        this.gps_info = gps_info;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setSim(String sim) {
        this.sim = sim;
    }

}
