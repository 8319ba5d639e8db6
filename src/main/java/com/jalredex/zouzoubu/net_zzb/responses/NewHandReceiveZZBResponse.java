package com.jalredex.zouzoubu.net_zzb.responses;

/**
 * Answer to the new user's red-packet claim; remark tells what was received.
 */
public class NewHandReceiveZZBResponse extends BaseResponse {

    public String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
