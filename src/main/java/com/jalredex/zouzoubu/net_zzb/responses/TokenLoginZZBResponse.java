/*
 * Carries token-login data as flat fields on top of whatever BaseResponse provides, unlike
 * UserLoginZZBResponse, which nests similar fields under data. Its own fields are all public, and
 * each accessor only reads or assigns one of them.
 */
package com.jalredex.zouzoubu.net_zzb.responses;

import com.jalredex.zouzoubu.entitys.BottomTabVisible;

public class TokenLoginZZBResponse extends BaseResponse{
    public String token;
    public String usercode;
    public String userid;
    public String username;
    public String userpic;
    /**
     * The review flag (1 = review mode) and the addresses of the privacy, agreement and
     * account-cancellation pages.
     */
    public int daanalyze;
    /**
     * Like daanalyze, privacyurl, agreementurl and userOffProtocol have getters but no setters, so
     * they can be set only by direct field assignment or by a filler that writes fields.
     */
    public String privacyurl;
    public String agreementurl;
    public String userOffProtocol;

    public int getDaanalyze() {
        return daanalyze;
    }

    public String getPrivacyurl() {
        return privacyurl;
    }

    public String getAgreementurl() {
        return agreementurl;
    }

    public String getUserOffProtocol() {
        return userOffProtocol;
    }

    /**
     * Despite the is prefix this holds a BottomTabVisible object rather than a boolean, and it is
     * null unless assigned.
     */
    public BottomTabVisible isBottomTabVisible;

    public BottomTabVisible getIsBottomTabVisible() {
        return isBottomTabVisible;
    }

    public void setIsBottomTabVisible(BottomTabVisible isBottomTabVisible) {
        this.isBottomTabVisible = isBottomTabVisible;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUserpic(String userpic) {
        this.userpic = userpic;
    }

    public String getToken() {
        return token;
    }

    public String getUsercode() {
        return usercode;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getUserpic() {
        return userpic;
    }

}
