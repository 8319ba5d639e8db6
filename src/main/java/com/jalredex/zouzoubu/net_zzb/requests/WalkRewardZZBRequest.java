/*
 * Extends BaseRequest with eight string values and one long work count, all public fields mirrored
 * by plain getters and setters. Orientation can be carried in two forms at once: a combined
 * xyzOrientation string and three separate per-axis strings. The class never derives one form from
 * the other, so a caller that fills one form must also set the other if both are read.
 */
package com.jalredex.zouzoubu.net_zzb.requests;

public class WalkRewardZZBRequest extends BaseRequest {

    public String data;
    public String position;
    public String redkey;
    public String type;
    /**
     * work is a primitive long, so it reads 0 rather than null when never set, unlike every String
     * field here.
     */
    public long work;
    public String xyzOrientation;
    /**
     * The per-axis strings default to null, unlike the ""-initialised axis fields in
     * RewardVideoDoubleZZBRequest.
     */
    public String xOrientation;
    public String yOrientation;
    public String zOrientation;

    public String getData() {
        return data;
    }

    public String getPosition() {
        return position;
    }

    public String getRedkey() {
        return redkey;
    }

    public String getType() {
        return type;
    }

    public long getWork() {
        return work;
    }

    public String getXyzOrientation() {
        return xyzOrientation;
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

    public void setData(String data) {
        this.data = data;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRedkey(String redkey) {
        this.redkey = redkey;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWork(long work) {
        this.work = work;
    }

    public void setXyzOrientation(String xyzOrientation) {
        this.xyzOrientation = xyzOrientation;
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
