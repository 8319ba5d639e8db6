/*
 * Wraps any business payload as data, together with a BaseRequestZZBData that is created with the
 * wrapper. incb therefore reflects the moment of creation unless setIncb replaces it.
 */
package com.jalredex.zouzoubu.net_zzb.requests;

/**
 * 通用请求数据封装，data为业务数据，incb为公共参数
 * @param <T>
 */
public class CommonRequestData<T> {
    public T data;
    public BaseRequestZZBData incb = new BaseRequestZZBData();

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public BaseRequestZZBData getIncb() {
        return incb;
    }

    public void setIncb(BaseRequestZZBData incb) {
        this.incb = incb;
    }
}
