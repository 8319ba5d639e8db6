/*
 * Pairs an act part and an adv part under a top-level type string. All three are public fields
 * with matching getters and setters, so they can be filled either by field access or by property
 * access. Nothing here chooses between act and adv, so either may be null and readers must check
 * before use.
 */
package com.jalredex.zouzoubu.entitys;

public class ActadvZZBBean {

    /**
     * Stays null unless it is set, since neither this class nor ActYMBean assigns it.
     */
    public ActYMBean act;
    public AdvYMBean adv;
    /**
     * A free-form string, so no set of allowed values is enforced here.
     */
    public String type;

    public ActYMBean getAct() {
        return act;
    }

    public AdvYMBean getAdv() {
        return adv;
    }

    public String getType() {
        return type;
    }

    public void setAct(ActYMBean act) {
        this.act = act;
    }

    public void setAdv(AdvYMBean adv) {
        this.adv = adv;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Static nested, so it can be created without an enclosing ActadvZZBBean, as reflection-based
     * creation needs.
     */
    public static class ActYMBean {

        /**
         * pid is a long here and in AdvYMBean, so both can hold ids beyond the int range.
         */
        public long pid;
        public String pic;
        public String type;
        public String url;

        public String getPic() {
            return pic;
        }

        public long getPid() {
            return pid;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setPid(long pid) {
            this.pid = pid;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Also static nested, so it can be created on its own like ActYMBean.
     */
    public static class AdvYMBean {

        public String advcode;
        public String advname;
        public String description;
        public long pid;
        /**
         * sdktype, appid and advtype are plain strings with no checks, so empty or null values
         * pass through unchanged.
         */
        public String sdktype;
        public String appid;
        public String advtype;

        public String getAdvcode() {
            return advcode;
        }

        public String getAdvname() {
            return advname;
        }

        public String getAdvtype() {
            return advtype;
        }

        public String getAppid() {
            return appid;
        }

        public String getDescription() {
            return description;
        }

        public long getPid() {
            return pid;
        }

        public String getSdktype() {
            return sdktype;
        }

        public void setAdvcode(String advcode) {
            this.advcode = advcode;
        }

        public void setAdvname(String advname) {
            this.advname = advname;
        }

        public void setAdvtype(String advtype) {
            this.advtype = advtype;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setPid(long pid) {
            this.pid = pid;
        }

        public void setSdktype(String sdktype) {
            this.sdktype = sdktype;
        }
    }
}
