package com.jalredex.zouzoubu.net_zzb.responses;

import java.util.List;

/**
 * What the medal share poster shows: the user, how many medals they hold and their names, and the
 * link a friend follows.
 */
public class ShareAchievementPicZZBResponse extends BaseResponse {

    public String username;
    public int medalcount;
    public List<String> medals;
    public String url;

    public String getUsername() {
        return username;
    }

    public int getMedalcount() {
        return medalcount;
    }

    public List<String> getMedals() {
        return medals;
    }

    public String getUrl() {
        return url;
    }
}
