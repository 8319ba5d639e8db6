/*
 * Adds a single ask string to the common BaseRequest fields.
 */
package com.jalredex.zouzoubu.net_zzb.requests;

public class CustomImageZZBRequest extends BaseRequest {
    public String ask;

    public String getAsk() {
        return ask;
    }

    public void setAsk(String ask) {
        this.ask = ask;
    }
}
