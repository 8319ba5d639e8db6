/*
 * Adds a position, a title and an images string to the common fields; the spelling "postion" is
 * used by both the field and its accessors.
 */
package com.jalredex.zouzoubu.net_zzb.requests;

public class CustomAddZZBRequest extends BaseRequest {
    public String postion;
    public String title;
    public String images;

    public String getPostion() {
        return postion;
    }

    public void setPostion(String postion) {
        this.postion = postion;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }
}
