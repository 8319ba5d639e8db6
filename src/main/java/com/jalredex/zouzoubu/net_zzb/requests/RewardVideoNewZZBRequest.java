/*
 * Carries three string values on top of whatever BaseRequest contributes. Each is a public field
 * with a getter and setter over that same field, and every value stays null until set.
 */
package com.jalredex.zouzoubu.net_zzb.requests;

public class RewardVideoNewZZBRequest extends BaseRequest {

    public String ctype;
    public String data;
    public String transmit_param;

    public String getCtype() {
        return ctype;
    }

    public String getData() {
        return data;
    }

    public String getTransmit_param() {
        return transmit_param;
    }

    public void setCtype(String ctype) {
        this.ctype = ctype;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setTransmit_param(String transmit_param) {
        this.transmit_param = transmit_param;
    }

}
