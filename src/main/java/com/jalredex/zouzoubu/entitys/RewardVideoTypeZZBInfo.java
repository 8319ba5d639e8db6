/*
 * Serializable pair of a profit int and a sign string. Until set, the int is 0 and the string is
 * null.
 */
package com.jalredex.zouzoubu.entitys;

import java.io.Serializable;

/**
 * 激励视频是否需要翻倍的数据定义
 */
public class RewardVideoTypeZZBInfo implements Serializable {

    /**
     * Only a stored value, since nothing here doubles it.
     */
    public int doubleProfit;
    public String doubleSign;

    public int getDoubleProfit() {
        return doubleProfit;
    }

    public String getDoubleSign() {
        return doubleSign;
    }

    public void setDoubleProfit(int doubleProfit) {
        this.doubleProfit = doubleProfit;
    }

    public void setDoubleSign(String doubleSign) {
        this.doubleSign = doubleSign;
    }
}
