package com.jalredex.zouzoubu.net_zzb.requests;

/**
 * Version check; position tells where the check was started (1 = settings).
 */
public class CheckVersionZZBRequest extends BaseRequest {

    public int position;

    public void setPosition(int position) {
        this.position = position;
    }
}
