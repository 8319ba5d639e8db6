/*
 * One user's popularity entry with image, name, value and description, all as strings; as an
 * RBaseResponse it also carries ret_code and the message fields.
 */
package com.jalredex.redpacketgrouplibrary.net.response;

/**
 * 人气排行榜
 */
public class PopularityInfoResponse extends RBaseResponse {

    public String user_image;
    public String user_name;
    /**
     * popular_value is a String, so a value such as "1200" stays text and must be parsed before
     * any arithmetic or numeric comparison.
     */
    public String popular_value;
    public String popular_desc;

    public String getUser_image() {
        return user_image;
    }

    public void setUser_image(String user_image) {
        this.user_image = user_image;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getPopular_value() {
        return popular_value;
    }

    public void setPopular_value(String popular_value) {
        this.popular_value = popular_value;
    }

    public String getPopular_desc() {
        return popular_desc;
    }

    public void setPopular_desc(String popular_desc) {
        this.popular_desc = popular_desc;
    }
}
