/*
 * Wraps a list of GotDataBean records beneath the status fields inherited from BaseResponse. The
 * outer data list and every record field are plain public values with getters and setters, so code
 * can write them directly or through setters and both paths reach the same storage. Nothing here
 * computes or checks anything. A missing list stays null rather than empty, and most
 * numeric-looking values are held as strings, so consumers must parse them and check them for null
 * themselves.
 */
package com.jalredex.zouzoubu.net_zzb.responses;

import java.util.List;

public class AchievementMyGotZZBResponse extends BaseResponse {

    /**
     * Null until assigned, not an empty list, so callers that iterate it need a null check first.
     */
    public List<GotDataBean> data;

    public List<GotDataBean> getData() {
        return data;
    }

    public void setData(List<GotDataBean> data) {
        this.data = data;
    }

    /**
     * Declared as a static nested class, so a record can be created without an outer response
     * instance.
     */
    public static class GotDataBean {

        /**
         * Typed Object rather than a number or String, so any value type can be stored here and
         * callers must check the runtime type before using it. AchievementSHZZBResponse.MListBean
         * types the same-named field as String.
         */
        public Object count;
        /**
         * flagstatus and schedule are primitive ints and read 0 when never set, whereas every
         * String field here reads null.
         */
        public int flagstatus;
        public String first_get;
        /**
         * id is a String here while MListBean declares it int. The same holds for reward_coin,
         * exchange_coin and invite_count below. Moving a value between the two record types
         * therefore needs Integer.parseInt, which throws NumberFormatException on null or
         * non-numeric text.
         */
        public String id;
        public String reward_coin;
        public String gold;
        public String exchange_coin;
        public String medalname;
        public String date;
        public String activate_img_url;
        public String deactivate_img_url;
        public String createtime;
        public String opdate;
        public int schedule;
        public String continued_get;
        public String medaltype;
        public String invite_count;
        public String continued_day;
        public String comments;

        public Object getCount() {
            return count;
        }

        public void setCount(Object count) {
            this.count = count;
        }

        public int getFlagstatus() {
            return flagstatus;
        }

        public void setFlagstatus(int flagstatus) {
            this.flagstatus = flagstatus;
        }

        public String getFirst_get() {
            return first_get;
        }

        public void setFirst_get(String first_get) {
            this.first_get = first_get;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContinued_day() {
            return continued_day;
        }

        public void setContinued_day(String continued_day) {
            this.continued_day = continued_day;
        }

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public String getReward_coin() {
            return reward_coin;
        }

        public void setReward_coin(String reward_coin) {
            this.reward_coin = reward_coin;
        }

        public String getGold() {
            return gold;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        public String getExchange_coin() {
            return exchange_coin;
        }

        public void setExchange_coin(String exchange_coin) {
            this.exchange_coin = exchange_coin;
        }

        public String getMedalname() {
            return medalname;
        }

        public void setMedalname(String medalname) {
            this.medalname = medalname;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getActivate_img_url() {
            return activate_img_url;
        }

        public void setActivate_img_url(String activate_img_url) {
            this.activate_img_url = activate_img_url;
        }

        public String getDeactivate_img_url() {
            return deactivate_img_url;
        }

        public void setDeactivate_img_url(String deactivate_img_url) {
            this.deactivate_img_url = deactivate_img_url;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getOpdate() {
            return opdate;
        }

        public void setOpdate(String opdate) {
            this.opdate = opdate;
        }

        public int getSchedule() {
            return schedule;
        }

        public void setSchedule(int schedule) {
            this.schedule = schedule;
        }

        public String getContinued_get() {
            return continued_get;
        }

        public void setContinued_get(String continued_get) {
            this.continued_get = continued_get;
        }

        public String getMedaltype() {
            return medaltype;
        }

        public void setMedaltype(String medaltype) {
            this.medaltype = medaltype;
        }

        public String getInvite_count() {
            return invite_count;
        }

        public void setInvite_count(String invite_count) {
            this.invite_count = invite_count;
        }
    }
}
