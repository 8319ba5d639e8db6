/*
 * Abstract base that the response classes here extend, holding the status fields they share; it
 * cannot be created directly, only through a subclass.
 */
package com.jalredex.redpacketgrouplibrary.net.response;

public abstract class RBaseResponse {
    /**
     * getAmount treats ret_code 1 as success; any other value, including a missing key read as 0,
     * is not.
     */
    public int ret_code;

    public String ret_action;

    public String msg_code;

    public String msg_desc;

    public int getRet_code() {
        return ret_code;
    }

    public String getRet_action() {
        return ret_action;
    }

    public String getMsg_code() {
        return msg_code;
    }

    public String getMsg_desc() {
        return msg_desc;
    }

    public void setRet_action(String ret_action) {
        this.ret_action = ret_action;
    }

    public void setRet_code(int ret_code) {
        this.ret_code = ret_code;
    }

    public void setMsg_code(String msg_code) {
        this.msg_code = msg_code;
    }

    public void setMsg_desc(String msg_desc) {
        this.msg_desc = msg_desc;
    }
}
