/*
 * Adds a single long page value to BaseRequest; it reads 0 until set.
 */
package com.jalredex.zouzoubu.net_zzb.requests;

public class SysMsgZZBRequest extends BaseRequest {

    public long page;

    public long getPage() {
        return page;
    }

    public void setPage(long page) {
        this.page = page;
    }
}
