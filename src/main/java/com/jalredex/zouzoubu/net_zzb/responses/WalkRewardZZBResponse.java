/*
 * Adds one String, redkey, with a plain getter and setter, to the fields inherited from
 * RewardZZBResponse.
 */
package com.jalredex.zouzoubu.net_zzb.responses;

public class WalkRewardZZBResponse extends RewardZZBResponse {
    public String redkey;
    public String getRedkey() {
        return redkey;
    }
    public void setRedkey(String key) {
        this.redkey = key;
    }
}
