/*
 * Adds a sheetid string to the common BaseRequest fields; it stays null until it is set.
 */
package com.jalredex.zouzoubu.net_zzb.requests;

public class CustomReplyZZBRequest extends BaseRequest {
    public String sheetid;

    public String getSheetid() {
        return sheetid;
    }

    public void setSheetid(String sheetid) {
        this.sheetid = sheetid;
    }
}
