/*
 * Extends RBaseResponse with three values: count_down as a long, and profit and status as ints.
 * Each is a public field with a plain getter and setter, and unset fields default to 0.
 */
package com.jalredex.redpacketgrouplibrary.net.response;

public class RedPiggyInfoResponse extends RBaseResponse {

    public long count_down;
    public int profit;
    public int status;

    public long getCount_down() {
        return count_down;
    }

    public int getProfit() {
        return profit;
    }

    public int getStatus() {
        return status;
    }

    public void setCount_down(long count_down) {
        this.count_down = count_down;
    }

    public void setProfit(int profit) {
        this.profit = profit;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
