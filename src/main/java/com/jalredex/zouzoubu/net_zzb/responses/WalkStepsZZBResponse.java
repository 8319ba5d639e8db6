/*
 * Holds one walk-steps reply as public fields with plain getters and setters, on top of the shared
 * reply fields from BaseResponse. No accessor checks, converts or defaults a value, so an unset
 * number stays 0 and an unset text field stays null.
 */
package com.jalredex.zouzoubu.net_zzb.responses;

public class WalkStepsZZBResponse extends BaseResponse {
    public String calorie; //	卡路里
    public String helpurl; //帮助页面
    public int isWalkStep;
    public int red_packet_count;
    public String redkey;
    public int skip_reward_video;
    /**
     * The only long field; the other numbers are int. Calorie, duration and distance are strings,
     * so they reach callers exactly as received, with no parsing.
     */
    public long walk;
    public String workduration; //	时长
    public String workmile; //	公里数

    public String getCalorie() {
        return calorie;
    }

    public String getHelpurl() {
        return helpurl;
    }

    public int getIsWalkStep() {
        return isWalkStep;
    }

    public int getRed_packet_count() {
        return red_packet_count;
    }

    public String getRedkey() {
        return redkey;
    }

    public int getSkip_reward_video() {
        return skip_reward_video;
    }

    public long getWalk() {
        return walk;
    }

    public String getWorkduration() {
        return workduration;
    }

    public String getWorkmile() {
        return workmile;
    }

    public void setCalorie(String calorie) {
        this.calorie = calorie;
    }

    public void setHelpurl(String helpurl) {
        this.helpurl = helpurl;
    }

    public void setIsWalkStep(int isWalkStep) {
        this.isWalkStep = isWalkStep;
    }

    public void setRed_packet_count(int red_packet_count) {
        this.red_packet_count = red_packet_count;
    }

    public void setRedkey(String redkey) {
        this.redkey = redkey;
    }

    public void setSkip_reward_video(int skip_reward_video) {
        this.skip_reward_video = skip_reward_video;
    }

    public void setWalk(long walk) {
        this.walk = walk;
    }

    public void setWorkduration(String workduration) {
        this.workduration = workduration;
    }

    public void setWorkmile(String workmile) {
        this.workmile = workmile;
    }
}
