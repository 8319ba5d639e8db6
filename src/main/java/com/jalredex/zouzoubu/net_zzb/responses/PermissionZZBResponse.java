/*
 * Carries one String flag, isshow, so callers must compare it as text.
 */
package com.jalredex.zouzoubu.net_zzb.responses;

public class PermissionZZBResponse extends BaseResponse{

    public String isshow;

    public String getIsshow() {
        return isshow;
    }

    public void setIsshow(String isshow) {
        this.isshow = isshow;
    }
}
