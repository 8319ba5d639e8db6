/*
 * Adds a page number to the common fields; page is a long and stays 0 until it is set.
 */
package com.jalredex.zouzoubu.net_zzb.requests;

public class CustomListZZBRequest extends BaseRequest {
    public long page;

    public long getPage() {
        return page;
    }

    public void setPage(long page) {
        this.page = page;
    }
}
