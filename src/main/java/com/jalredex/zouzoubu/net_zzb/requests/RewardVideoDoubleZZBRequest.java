/*
 * Holds the values for one reward-video request in a mutable object: three numeric fields, two
 * string identifiers and three per-axis orientation strings. Each value is a public field and also
 * has a getter and setter that read or write that same field. The class does not extend
 * BaseRequest, so it carries only the fields declared here.
 */
package com.jalredex.zouzoubu.net_zzb.requests;

public class RewardVideoDoubleZZBRequest {

    public int gold;
    public int position;
    public long relationid;
    public String sign;
    public String spbid;
    /**
     * The three orientation strings start as "" rather than null, so a caller that never sets them
     * still reads an empty string from the getters; WalkRewardZZBRequest leaves its same-named
     * fields null.
     */
    public String xOrientation = "";
    public String yOrientation = "";
    public String zOrientation = "";

    public int getGold() {
        return gold;
    }

    public int getPosition() {
        return position;
    }

    public long getRelationid() {
        return relationid;
    }

    public String getSign() {
        return sign;
    }

    public String getSpbid() {
        return spbid;
    }

    public String getxOrientation() {
        return xOrientation;
    }

    public String getyOrientation() {
        return yOrientation;
    }

    public String getzOrientation() {
        return zOrientation;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRelationid(long relationid) {
        this.relationid = relationid;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSpbid(String spbid) {
        this.spbid = spbid;
    }

    public void setxOrientation(String xOrientation) {
        this.xOrientation = xOrientation;
    }

    public void setyOrientation(String yOrientation) {
        this.yOrientation = yOrientation;
    }

    public void setzOrientation(String zOrientation) {
        this.zOrientation = zOrientation;
    }

}
