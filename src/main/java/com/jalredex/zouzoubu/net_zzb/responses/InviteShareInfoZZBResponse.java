/*
 * Carries a reply whose status fields ret_code and rtn_msg are declared here as Strings, rather
 * than inherited from BaseResponse, plus a nested DataYMBean of text values. Callers read the
 * status from this object and the payload from getData(), which returns null when no data was
 * assigned. Every accessor reads or assigns its field directly with no checks.
 */
package com.jalredex.zouzoubu.net_zzb.responses;

public class InviteShareInfoZZBResponse {

    /**
     * A String, so any status comparison has to be done as text, not against an int.
     */
    public String ret_code;
    public String rtn_msg;
    public DataYMBean data;

    public DataYMBean getData() {
        return data;
    }

    public String getRet_code() {
        return ret_code;
    }

    public String getRtn_msg() {
        return rtn_msg;
    }

    public void setData(DataYMBean data) {
        this.data = data;
    }

    public void setRet_code(String ret_code) {
        this.ret_code = ret_code;
    }

    public void setRtn_msg(String rtn_msg) {
        this.rtn_msg = rtn_msg;
    }

    /**
     * All twelve fields are Strings, including the sizes, positions and colors, so any number or
     * color parsing falls to the code that reads them; nothing is checked here.
     */
    public static class DataYMBean {

        public String url;
        public String usercode;
        public String eqcode;
        /**
         * usercode and walk each have size, position and color strings; the qrcode group has only
         * size and position and no qrcode value field of its own.
         */
        public String usercodeSize;
        public String usercodePosition;
        public String qrcodeSize;
        public String qrcodePosition;
        public String usercodeColor;
        public String walk;
        public String walkSize;
        public String walkPosition;
        public String walkColor;

        /**
         * Getters and setters match the public fields one to one, so writing a field directly and
         * calling its setter have the same effect.
         */
        public String getEqcode() {
            return eqcode;
        }

        public String getQrcodePosition() {
            return qrcodePosition;
        }

        public String getQrcodeSize() {
            return qrcodeSize;
        }

        public String getUrl() {
            return url;
        }

        public String getUsercode() {
            return usercode;
        }

        public String getUsercodeColor() {
            return usercodeColor;
        }

        public String getUsercodePosition() {
            return usercodePosition;
        }

        public String getUsercodeSize() {
            return usercodeSize;
        }

        public String getWalk() {
            return walk;
        }

        public String getWalkColor() {
            return walkColor;
        }

        public String getWalkPosition() {
            return walkPosition;
        }

        public String getWalkSize() {
            return walkSize;
        }

        public void setEqcode(String eqcode) {
            this.eqcode = eqcode;
        }

        public void setQrcodePosition(String qrcodePosition) {
            this.qrcodePosition = qrcodePosition;
        }

        public void setQrcodeSize(String qrcodeSize) {
            this.qrcodeSize = qrcodeSize;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUsercode(String usercode) {
            this.usercode = usercode;
        }

        public void setUsercodeColor(String usercodeColor) {
            this.usercodeColor = usercodeColor;
        }

        public void setUsercodePosition(String usercodePosition) {
            this.usercodePosition = usercodePosition;
        }

        public void setUsercodeSize(String usercodeSize) {
            this.usercodeSize = usercodeSize;
        }

        public void setWalk(String walk) {
            this.walk = walk;
        }

        public void setWalkColor(String walkColor) {
            this.walkColor = walkColor;
        }

        public void setWalkPosition(String walkPosition) {
            this.walkPosition = walkPosition;
        }

        public void setWalkSize(String walkSize) {
            this.walkSize = walkSize;
        }
    }
}
