/*
 * A third type with the same flag-and-message shape as the other two binding events. Both fields
 * are public and mutable.
 */
package com.jalredex.zouzoubu.entitys;

/**
 * 是否绑定微信
 */
public class BindWXZZBEvent {

    public boolean bindState;
    public String msg;

    /**
     * Null for msg is accepted without any check.
     */
    public BindWXZZBEvent(boolean bindState, String msg) {
        this.bindState = bindState;
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isBindState() {
        return bindState;
    }

    public void setBindState(boolean bindState) {
        this.bindState = bindState;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
