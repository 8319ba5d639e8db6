/*
 * Carries a reply with user profile strings, money-related strings and several int flags, on top
 * of BaseResponse. Fields are public, and each getter or setter reads or assigns one field with no
 * conversion.
 */
package com.jalredex.zouzoubu.net_zzb.responses;

public class MineInfoZZBResponse extends BaseResponse{

    public String username;
    public String userpic;
    /**
     * Kept as a String, so leading zeros and a leading plus sign survive; an int would drop the
     * zeros and reject the plus sign.
     */
    public String mobile;
    /**
     * bindWx and the has* fields are ints that stay 0 when never set, so an absent value and an
     * explicit 0 look the same.
     */
    public int bindWx;
    public String usercode;
    public int hasInvite;
    public int hasAchievement;
    public int hasKefu;
    public int hasMessage;
    /**
     * balance, withdraw and amount are Strings, not numbers, so any arithmetic needs parsing first
     * and must handle null or non-numeric text; unit is a separate string and is not joined onto
     * them here.
     */
    public String balance;
    public String unit;
    public String withdraw;
    public String amount;

    public String getAmount() {
        return amount;
    }

    public String getBalance() {
        return balance;
    }

    public int getBindWx() {
        return bindWx;
    }

    public int getHasAchievement() {
        return hasAchievement;
    }

    public int getHasInvite() {
        return hasInvite;
    }

    public int getHasKefu() {
        return hasKefu;
    }

    public int getHasMessage() {
        return hasMessage;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUnit() {
        return unit;
    }

    public String getUsercode() {
        return usercode;
    }

    public String getUsername() {
        return username;
    }

    public String getUserpic() {
        return userpic;
    }

    public String getWithdraw() {
        return withdraw;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBindWx(int bindWx) {
        this.bindWx = bindWx;
    }

    public void setHasAchievement(int hasAchievement) {
        this.hasAchievement = hasAchievement;
    }

    public void setHasInvite(int hasInvite) {
        this.hasInvite = hasInvite;
    }

    public void setHasKefu(int hasKefu) {
        this.hasKefu = hasKefu;
    }

    public void setHasMessage(int hasMessage) {
        this.hasMessage = hasMessage;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUserpic(String userpic) {
        this.userpic = userpic;
    }

    public void setWithdraw(String withdraw) {
        this.withdraw = withdraw;
    }
}
