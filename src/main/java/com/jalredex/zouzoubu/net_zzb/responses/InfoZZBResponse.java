/*
 * Carries a single int field, h_app, beyond BaseResponse; it stays 0 when unset.
 */
package com.jalredex.zouzoubu.net_zzb.responses;

public class InfoZZBResponse extends BaseResponse{

    public int h_app;

    public int getH_app() {
        return h_app;
    }

    public void setH_app(int h_app) {
        this.h_app = h_app;
    }
}
