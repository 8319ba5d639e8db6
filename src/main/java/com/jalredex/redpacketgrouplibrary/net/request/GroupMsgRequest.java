/*
 * Request body adding ctx_data and group_type to the shared RBaseRequest fields; both stay null
 * until their setters are called, and Gson leaves null fields out of its JSON by default.
 */
package com.jalredex.redpacketgrouplibrary.net.request;

public class GroupMsgRequest extends RBaseRequest {

    public String ctx_data;

    public String group_type;

    public String getCtx_data() {
        return ctx_data;
    }

    public void setCtx_data(String ctx_data) {
        this.ctx_data = ctx_data;
    }

    public String getGroup_type() {
        return group_type;
    }

    public void setGroup_type(String group_type) {
        this.group_type = group_type;
    }
}
