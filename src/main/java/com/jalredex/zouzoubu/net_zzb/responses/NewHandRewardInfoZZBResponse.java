/*
 * Carries a reply with an int flag, isNewUserRed, which is 0 when unset, and a free-text remark
 * string, both read and set through plain accessors.
 */
package com.jalredex.zouzoubu.net_zzb.responses;

public class NewHandRewardInfoZZBResponse extends BaseResponse{

    public int isNewUserRed;
    public String remark;

    public int getIsNewUserRed() {
        return isNewUserRed;
    }

    public String getRemark() {
        return remark;
    }

    public void setIsNewUserRed(int isNewUserRed) {
        this.isNewUserRed = isNewUserRed;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
