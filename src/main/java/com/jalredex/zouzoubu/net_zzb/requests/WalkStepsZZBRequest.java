/*
 * Extends BaseRequest with one long work value, which reads 0 until set.
 */
package com.jalredex.zouzoubu.net_zzb.requests;

public class WalkStepsZZBRequest extends BaseRequest {

    public long work;

    public long getWork() {
        return work;
    }

    public void setWork(long work) {
        this.work = work;
    }
}
