/*
 * Models a response made of a String ret_code, a rtn_msg and a data object holding two records of
 * one nested AdvYMBean type, adv and bottomadv. It declares these envelope fields itself instead
 * of extending BaseResponse, and none of its classes implement Serializable. All fields are public
 * with accessors that only read or assign them, so filling them by direct assignment or by setters
 * gives the same result.
 */
package com.jalredex.zouzoubu.net_zzb.responses;

/**
 * 闪屏广告
 */
public class SplashADZZBResponse {

    /**
     * A String rather than a number, so compare it with equals and not ==; it is null if never
     * set.
     */
    public String ret_code;
    public String rtn_msg;
    /**
     * Null unless assigned; check it before reading adv or bottomadv.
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
     * Static so it can be instantiated without an outer response object.
     */
    public static class DataYMBean {

        /**
         * adv and bottomadv are independent references of the same type, so one can be null while
         * the other is set and each needs its own null check.
         */
        public AdvYMBean adv;
        public AdvYMBean bottomadv;

        public AdvYMBean getAdv() {
            return adv;
        }

        public void setAdv(AdvYMBean adv) {
            this.adv = adv;
        }

        public AdvYMBean getBottomadv() {
            return bottomadv;
        }

        public void setBottomadv(AdvYMBean bottomadv) {
            this.bottomadv = bottomadv;
        }

        /**
         * A different class from SignZZBInfo.AdvYMBean: it has no weight field and is not
         * Serializable, so neither can be assigned to the other, and moving data between them
         * means copying field by field.
         */
        public static class AdvYMBean {

            public String advcode;
            public String advname;
            public String advpic;
            public String advtype;
            public String advurl;
            public String appid;
            public String channeGroupVersionpid;
            /**
             * Object-typed, so callers must check or cast its runtime type before use.
             */
            public Object count;
            /**
             * The int fields here default to 0 when unset, and nothing checks starttime against
             * endtime.
             */
            public int createtime;
            public String description;
            public int endtime;
            public int lastmodifytime;
            public int pid;
            public String scene;
            public String scenepid;
            public String sdktype;
            public int starttime;
            public int status;

            public String getAdvcode() {
                return advcode;
            }

            public void setAdvcode(String advcode) {
                this.advcode = advcode;
            }

            public String getAdvname() {
                return advname;
            }

            public void setAdvname(String advname) {
                this.advname = advname;
            }

            public String getAdvpic() {
                return advpic;
            }

            public void setAdvpic(String advpic) {
                this.advpic = advpic;
            }

            public String getAdvtype() {
                return advtype;
            }

            public void setAdvtype(String advtype) {
                this.advtype = advtype;
            }

            public String getAdvurl() {
                return advurl;
            }

            public void setAdvurl(String advurl) {
                this.advurl = advurl;
            }

            public String getAppid() {
                return appid;
            }

            public void setAppid(String appid) {
                this.appid = appid;
            }

            public String getChanneGroupVersionpid() {
                return channeGroupVersionpid;
            }

            public void setChanneGroupVersionpid(String channeGroupVersionpid) {
                this.channeGroupVersionpid = channeGroupVersionpid;
            }

            public Object getCount() {
                return count;
            }

            public void setCount(Object count) {
                this.count = count;
            }

            public int getCreatetime() {
                return createtime;
            }

            public void setCreatetime(int createtime) {
                this.createtime = createtime;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public int getEndtime() {
                return endtime;
            }

            public void setEndtime(int endtime) {
                this.endtime = endtime;
            }

            public int getLastmodifytime() {
                return lastmodifytime;
            }

            public void setLastmodifytime(int lastmodifytime) {
                this.lastmodifytime = lastmodifytime;
            }

            public int getPid() {
                return pid;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            public String getScene() {
                return scene;
            }

            public void setScene(String scene) {
                this.scene = scene;
            }

            public String getScenepid() {
                return scenepid;
            }

            public void setScenepid(String scenepid) {
                this.scenepid = scenepid;
            }

            public String getSdktype() {
                return sdktype;
            }

            public void setSdktype(String sdktype) {
                this.sdktype = sdktype;
            }

            public int getStarttime() {
                return starttime;
            }

            public void setStarttime(int starttime) {
                this.starttime = starttime;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
