/*
 * Plain holder for one message item, used both for chat messages and for the family group template
 * list. It has no behaviour beyond getters and setters, and every field stays at its Java default
 * (null, or 0 for is_self) until set or parsed in.
 */
package com.jalredex.redpacketgrouplibrary.net.response;

/**
 * 接龙内容实体
 */
public class GroupMessageFamilyInfo {
    /**
     * type is a String, so any code the server sends is kept as text and must be compared with
     * equals.
     */
    public String type;
    public String text;
    public String item_id;
    public String userid;
    public String user_name;
    public String user_image;
    /**
     * An int flag; when the key is missing it reads as 0.
     */
    public int is_self;

    /**
     * 接龙图片
     */
    public String img;
    /**
     * 卡片标题
     */
    public String rp_title;
    /**
     * 卡片描述
     */
    public String rp_desc;

    /**
     * 接龙传送数据
     */
    public String ctx_data;

    /**
     * Item-level ctx_data, separate from the ctx_data on the response that holds the list.
     */
    public String getCtx_data() {
        return ctx_data;
    }

    public void setCtx_data(String ctx_data) {
        this.ctx_data = ctx_data;
    }

    public String getRp_desc() {
        return rp_desc;
    }

    public void setRp_desc(String rp_desc) {
        this.rp_desc = rp_desc;
    }

    public String getRp_title() {
        return rp_title;
    }

    public void setRp_title(String rp_title) {
        this.rp_title = rp_title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getIs_self() {
        return is_self;
    }

    public void setIs_self(int is_self) {
        this.is_self = is_self;
    }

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

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
