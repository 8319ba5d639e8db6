/*
 * Carries a reward summary on top of BaseResponse: a title, a tips line, an int profit and an
 * isdouble flag, each a public field with a plain getter and setter.
 */
package com.jalredex.zouzoubu.net_zzb.responses;

public class RewardZZBResponse extends  BaseResponse{

    /**
     * tips : 看视频翻倍
     * isdouble : 0
     * title : 今日步数奖励
     * profit : 10
     */

    public String tips;  // 看视频翻倍
    /**
     * An absent key also reads as 0, matching the sample.
     */
    public int isdouble; // 0
    public String title; // 今日步数奖励
    /**
     * Stored as given; nothing here doubles it, even when isdouble is set.
     */
    public int profit;   // 10

    public int getIsdouble() {
        return isdouble;
    }

    public int getProfit() {
        return profit;
    }

    public String getTips() {
        return tips;
    }

    public String getTitle() {
        return title;
    }

    public void setIsdouble(int isdouble) {
        this.isdouble = isdouble;
    }

    public void setProfit(int profit) {
        this.profit = profit;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
