/*
 * Abstract base that carries the status fields shared by the response subclasses. ret_code is an
 * int that reads 0 when never set, while msg_code, msg_desc and ret_action are strings that read
 * null. Because the class is abstract, it is only instantiated through subclasses.
 */
package com.jalredex.zouzoubu.net_zzb.responses;

public abstract class BaseResponse {
    public int ret_code;
    public String msg_code;
    public String msg_desc;
    public String ret_action;

    public String getMsg_code() {
        return msg_code;
    }

    public String getMsg_desc() {
        return msg_desc;
    }

    public void setMsg_code(String msg_code) {
        this.msg_code = msg_code;
    }

    public void setMsg_desc(String msg_desc) {
        this.msg_desc = msg_desc;
    }

    public String getRet_action() {
        return ret_action;
    }

    public void setRet_action(String ret_action) {
        this.ret_action = ret_action;
    }

    public int getRet_code() {
        return ret_code;
    }

    public void setRet_code(int ret_code) {
        this.ret_code = ret_code;
    }
}
