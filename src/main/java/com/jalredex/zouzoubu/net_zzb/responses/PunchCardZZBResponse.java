/*
 * Carries a reply with its own String status fields and a DataYMBean holding two parallel records,
 * morning and night, each with the same nine fields. It does not extend BaseResponse, unlike most
 * replies in this package, but implements Serializable, as do all its nested types, so the whole
 * object graph can pass through Java serialization. Callers go through getData(), then
 * getMorning() or getNight(), and any link along that path can be null if it was never set.
 */
package com.jalredex.zouzoubu.net_zzb.responses;

import java.io.Serializable;

/**
 * Java serialization needs the type of every non-transient field reachable from here to be
 * Serializable as well; adding a field of a non-Serializable type would throw
 * NotSerializableException on write.
 */
public class PunchCardZZBResponse implements Serializable {

    /**
     * The status arrives as Strings, so compare them as text; nothing is inherited to supply it.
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
     * Keeps morning and night as separate objects, and either one can be null regardless of the
     * other.
     */
    public static class DataYMBean implements Serializable{

        public MorningYMBean morning;
        public NightYMBean night;

        public MorningYMBean getMorning() {
            return morning;
        }

        public NightYMBean getNight() {
            return night;
        }

        public void setMorning(MorningYMBean morning) {
            this.morning = morning;
        }

        public void setNight(NightYMBean night) {
            this.night = night;
        }

        /**
         * Matches MorningYMBean field for field but is a distinct type, so a value of one cannot
         * be passed where the other is expected, and a field added to one is not added to the
         * other.
         */
        public static class NightYMBean implements Serializable{

            /**
             * isclock and isdouble are Strings while day and gold are ints, so the strings must be
             * compared as text and the ints read 0 when unset.
             */
            public String isclock;
            public String clocktime;
            public String bukacondition;
            public String isdouble;
            public int day;
            public String sign;
            /**
             * qrcode and sign are plain strings, and no format is enforced on them here.
             */
            public String qrcode;
            public int gold;
            public String desc;


            public String getBukacondition() {
                return bukacondition;
            }

            public String getClocktime() {
                return clocktime;
            }

            public int getDay() {
                return day;
            }

            public String getDesc() {
                return desc;
            }

            public int getGold() {
                return gold;
            }

            public String getIsclock() {
                return isclock;
            }

            public String getIsdouble() {
                return isdouble;
            }

            public String getQrcode() {
                return qrcode;
            }

            public String getSign() {
                return sign;
            }

            public void setBukacondition(String bukacondition) {
                this.bukacondition = bukacondition;
            }

            public void setClocktime(String clocktime) {
                this.clocktime = clocktime;
            }

            public void setDay(int day) {
                this.day = day;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setGold(int gold) {
                this.gold = gold;
            }

            public void setIsclock(String isclock) {
                this.isclock = isclock;
            }

            public void setIsdouble(String isdouble) {
                this.isdouble = isdouble;
            }

            public void setQrcode(String qrcode) {
                this.qrcode = qrcode;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }
        }

        /**
         * Mirrors NightYMBean, so keep the two field lists in step wherever code treats morning
         * and night records the same way.
         */
        public static class MorningYMBean  implements Serializable{

            public String isclock;
            public String clocktime;
            public String bukacondition;
            public String isdouble;
            /**
             * day and gold read 0 when unset, just as in the night record.
             */
            public int day;
            public String sign;
            public String qrcode;
            public int gold;
            public String desc;

            public String getBukacondition() {
                return bukacondition;
            }

            public String getClocktime() {
                return clocktime;
            }

            public int getDay() {
                return day;
            }

            public String getDesc() {
                return desc;
            }

            public int getGold() {
                return gold;
            }

            public String getIsclock() {
                return isclock;
            }

            public String getIsdouble() {
                return isdouble;
            }

            public String getQrcode() {
                return qrcode;
            }

            public String getSign() {
                return sign;
            }

            public void setBukacondition(String bukacondition) {
                this.bukacondition = bukacondition;
            }

            public void setClocktime(String clocktime) {
                this.clocktime = clocktime;
            }

            public void setDay(int day) {
                this.day = day;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setGold(int gold) {
                this.gold = gold;
            }

            public void setIsclock(String isclock) {
                this.isclock = isclock;
            }

            public void setIsdouble(String isdouble) {
                this.isdouble = isdouble;
            }

            public void setQrcode(String qrcode) {
                this.qrcode = qrcode;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }
        }
    }
}
