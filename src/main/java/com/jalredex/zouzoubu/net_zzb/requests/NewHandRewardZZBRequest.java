package com.jalredex.zouzoubu.net_zzb.requests;

/**
 * Claims the new user's red packet; data is the encrypted "newuser_red#<unix seconds>".
 */
public class NewHandRewardZZBRequest extends BaseRequest {

    public String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
