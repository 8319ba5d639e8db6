/*
 * Holds one ranking row as four strings, popular_value, sn, user_image and user_name. Each has a
 * public field and a plain getter and setter, so both paths read the same value. popular_value
 * stays a string, so any numeric use must parse it.
 */
package com.jalredex.redpacketgrouplibrary.net.response;

public class RankItemBean {
    public String popular_value;
    public String sn;
    public String user_image;
    public String user_name;

    public String getPopular_value() {
        return popular_value;
    }

    public String getSn() {
        return sn;
    }

    public String getUser_image() {
        return user_image;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setPopular_value(String popular_value) {
        this.popular_value = popular_value;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setUser_image(String user_image) {
        this.user_image = user_image;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
