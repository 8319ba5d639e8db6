/*
 * Describes a two-level response tree on top of BaseResponse. The top holds four summary strings
 * and a list of MedalSHListBean groups, and each group holds a medaltype string and its own list
 * of MListBean records. Every level is plain public fields with getter and setter pairs and no
 * logic. A consumer walks medalList, then each group's list, and must check each for null because
 * nothing initialises them. The summary counts and percentage are text, and MListBean mixes int
 * and String types for numeric-looking fields, so callers convert as needed.
 */
package com.jalredex.zouzoubu.net_zzb.responses;

import java.util.List;

public class AchievementSHZZBResponse extends BaseResponse {
    /**
     * betterThanPercent and medalGotCount are Strings, so any arithmetic or comparison needs a
     * parse first. Parsing null or non-numeric text throws NumberFormatException.
     */
    public String betterThanPercent;
    public String medalGotCount;
    public String toppic;
    public String needToReceive;
    /**
     * Null until set; an absent list is not turned into an empty one.
     */
    public List<MedalSHListBean> medalList;

    public String getBetterThanPercent() {
        return betterThanPercent;
    }

    public void setBetterThanPercent(String betterThanPercent) {
        this.betterThanPercent = betterThanPercent;
    }

    public String getMedalGotCount() {
        return medalGotCount;
    }

    public void setMedalGotCount(String medalGotCount) {
        this.medalGotCount = medalGotCount;
    }

    public String getToppic() {
        return toppic;
    }

    public void setToppic(String toppic) {
        this.toppic = toppic;
    }

    public List<MedalSHListBean> getMedalList() {
        return medalList;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list also show through
     * getMedalList.
     */
    public void setMedalList(List<MedalSHListBean> medalList) {
        this.medalList = medalList;
    }

    public String getNeedToReceive() {
        return needToReceive;
    }

    public void setNeedToReceive(String needToReceive) {
        this.needToReceive = needToReceive;
    }

    /**
     * Groups MListBean records under one medaltype string. The inner records carry their own
     * medaltype too, and nothing here checks that the two agree.
     */
    public static class MedalSHListBean {

        public String medaltype;
        /**
         * Each group's list may be null independently of the outer medalList.
         */
        public List<MListBean> list;

        public String getMedaltype() {
            return medaltype;
        }

        public void setMedaltype(String medaltype) {
            this.medaltype = medaltype;
        }

        public List<MListBean> getList() {
            return list;
        }

        public void setList(List<MListBean> list) {
            this.list = list;
        }

        /**
         * Static nested inside MedalSHListBean, so it is referenced as
         * AchievementSHZZBResponse.MedalSHListBean.MListBean and can be created on its own.
         */
        public static class MListBean {

            public String opdate;
            public String continued_day;
            public String medaltype;
            public String activate_img_url;
            /**
             * reward_coin is an int here, so an unset value reads 0, which looks the same as a
             * real zero. AchievementMyGotZZBResponse.GotDataBean holds the same name as a String,
             * where an unset value reads null.
             */
            public int reward_coin;
            public String continued_get;
            /**
             * reward_text has no counterpart in GotDataBean.
             */
            public String reward_text;
            public String comments;
            public String medalname;
            public String date;
            public int schedule;
            public String createtime;
            public String deactivate_img_url;
            /**
             * id, schedule, flagstatus, exchange_coin and invite_count are all primitive ints too,
             * so each defaults to 0 rather than null.
             */
            public int id;
            /**
             * count is a String here but an Object in GotDataBean.
             */
            public String count;
            public String first_get;
            public int flagstatus;
            public int exchange_coin;
            /**
             * gold stays a String, matching GotDataBean, although the coin fields beside it are
             * ints.
             */
            public String gold;
            public int invite_count;

            public String getOpdate() {
                return opdate;
            }

            public void setOpdate(String opdate) {
                this.opdate = opdate;
            }

            public String getContinued_day() {
                return continued_day;
            }

            public void setContinued_day(String continued_day) {
                this.continued_day = continued_day;
            }

            public String getMedaltype() {
                return medaltype;
            }

            public void setMedaltype(String medaltype) {
                this.medaltype = medaltype;
            }

            public String getActivate_img_url() {
                return activate_img_url;
            }

            public void setActivate_img_url(String activate_img_url) {
                this.activate_img_url = activate_img_url;
            }

            public int getReward_coin() {
                return reward_coin;
            }

            public void setReward_coin(int reward_coin) {
                this.reward_coin = reward_coin;
            }

            public String getContinued_get() {
                return continued_get;
            }

            public void setContinued_get(String continued_get) {
                this.continued_get = continued_get;
            }

            public String getReward_text() {
                return reward_text;
            }

            public void setReward_text(String reward_text) {
                this.reward_text = reward_text;
            }

            public String getComments() {
                return comments;
            }

            public void setComments(String comments) {
                this.comments = comments;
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

            public int getSchedule() {
                return schedule;
            }

            public void setSchedule(int schedule) {
                this.schedule = schedule;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getDeactivate_img_url() {
                return deactivate_img_url;
            }

            public void setDeactivate_img_url(String deactivate_img_url) {
                this.deactivate_img_url = deactivate_img_url;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getFirst_get() {
                return first_get;
            }

            public void setFirst_get(String first_get) {
                this.first_get = first_get;
            }

            public int getFlagstatus() {
                return flagstatus;
            }

            public void setFlagstatus(int flagstatus) {
                this.flagstatus = flagstatus;
            }

            public int getExchange_coin() {
                return exchange_coin;
            }

            public void setExchange_coin(int exchange_coin) {
                this.exchange_coin = exchange_coin;
            }

            public String getGold() {
                return gold;
            }

            public void setGold(String gold) {
                this.gold = gold;
            }

            public int getInvite_count() {
                return invite_count;
            }

            public void setInvite_count(int invite_count) {
                this.invite_count = invite_count;
            }
        }
    }
}
