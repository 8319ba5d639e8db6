/*
 * Event with an int type, a sign string, an int profit and a long relationid. The full constructor
 * sets all four, while the short one sets only the type.
 */
package com.jalredex.zouzoubu.entitys;

/**
 * 广告播放完成事件回调
 */
public class RewardVideoPlayedZZBEvent {

    public int type;
    public String sign;
    public int profit;
    public long relationid;

    /**
     * Profit is an int and relationid a long, and both are stored as given with no range checks.
     */
    public RewardVideoPlayedZZBEvent(int type, String sign, int profit, long relationid) {
        this.type = type;
        this.sign = sign;
        this.profit = profit;
        this.relationid = relationid;
    }


    public int getProfit() {
        return profit;
    }

    public long getRelationid() {
        return relationid;
    }

    public String getSign() {
        return sign;
    }

    public int getType() {
        return type;
    }

    public void setProfit(int profit) {
        this.profit = profit;
    }

    public void setRelationid(long relationid) {
        this.relationid = relationid;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 仅设置事件类型
     */
    public RewardVideoPlayedZZBEvent(int type) {
        // Leaves sign null and profit and relationid at 0, so receivers must not rely on those
        // fields for events built this way.
        this.type = type;
    }
}
