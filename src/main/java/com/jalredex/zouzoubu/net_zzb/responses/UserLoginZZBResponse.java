/*
 * Models a login reply as a String ret_code, a rtn_msg and a nested DataYMBean with user fields, a
 * token, a zzurl string and two int flags. It declares these envelope fields itself rather than
 * extending BaseResponse, and every field has accessors that only read or assign it.
 */
package com.jalredex.zouzoubu.net_zzb.responses;

public class UserLoginZZBResponse {

    public String ret_code;
    public String rtn_msg;
    /**
     * Null until assigned; check it before reading any user field.
     */
    public DataYMBean data;

    public String getRet_code() {
        return ret_code;
    }

    public void setRet_code(String ret_code) {
        this.ret_code = ret_code;
    }

    public String getRtn_msg() {
        return rtn_msg;
    }

    public void setRtn_msg(String rtn_msg) {
        this.rtn_msg = rtn_msg;
    }

    public DataYMBean getData() {
        return data;
    }

    public void setData(DataYMBean data) {
        this.data = data;
    }

    /**
     * Static so it can be built on its own; unlike TokenLoginZZBResponse it has setters for
     * daanalyze and both URL fields, and it adds zzurl and islogin.
     */
    public static class DataYMBean {
        /**
         * agreementurl：资格协议的url
         * privacyurl（隐私政策的url）
         */

        public String userid;
        public String usercode;
        public String username;
        public String userpic;
        public String token;
        public String zzurl;
        /**
         * islogin and daanalyze are ints defaulting to 0, so an absent value reads the same as an
         * explicit 0.
         */
        public int islogin;
        public int daanalyze;
        public String privacyurl;
        public String agreementurl;

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getUsercode() {
            return usercode;
        }

        public void setUsercode(String usercode) {
            this.usercode = usercode;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUserpic() {
            return userpic;
        }

        public void setUserpic(String userpic) {
            this.userpic = userpic;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getZzurl() {
            return zzurl;
        }

        public void setZzurl(String zzurl) {
            this.zzurl = zzurl;
        }

        public int getIslogin() {
            return islogin;
        }

        public void setIslogin(int islogin) {
            this.islogin = islogin;
        }

        public int getDaanalyze() {
            return daanalyze;
        }

        public void setDaanalyze(int daanalyze) {
            this.daanalyze = daanalyze;
        }

        public String getAgreementurl() {
            return agreementurl;
        }

        public void setAgreementurl(String agreementurl) {
            this.agreementurl = agreementurl;
        }

        public String getPrivacyurl() {
            return privacyurl;
        }

        public void setPrivacyurl(String privacyurl) {
            this.privacyurl = privacyurl;
        }
    }
}
