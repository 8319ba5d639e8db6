/*
 * Reward request that holds a relation id, three orientation strings, a position, spbid, sign and
 * gold. It does not extend BaseRequest, so none of the common device or version fields are
 * included.
 */
package com.jalredex.zouzoubu.net_zzb.requests;

public class PunchCardRewardZZBRequest {
    /**
     * Has a setter but no getter, unlike the other fields.
     */
    public long relationid;
    /**
     * The orientation fields start as empty strings rather than null, so they hold a value even
     * when they are never set.
     */
    public String xOrientation = "";
    public String yOrientation = "";
    public String zOrientation = "";
    public String position;
    public String spbid;
    /**
     * A plain field that the caller must fill in; the class itself computes nothing.
     */
    public String sign;
    /**
     * A primitive int that defaults to 0 when it is not set.
     */
    public int gold;

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setRelationid(long relationid) {
        this.relationid = relationid;
    }

    public String getxOrientation() {
        return xOrientation;
    }

    public void setxOrientation(String xOrientation) {
        this.xOrientation = xOrientation;
    }

    public String getyOrientation() {
        return yOrientation;
    }

    public void setyOrientation(String yOrientation) {
        this.yOrientation = yOrientation;
    }

    public String getzOrientation() {
        return zOrientation;
    }

    public void setzOrientation(String zOrientation) {
        this.zOrientation = zOrientation;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getSpbid() {
        return spbid;
    }

    public void setSpbid(String spbid) {
        this.spbid = spbid;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
