/*
 * Same shape as the chat message response, but its msgs list holds GroupSystemMsgInfo items; both
 * fields stay null when their keys are absent.
 */
package com.jalredex.redpacketgrouplibrary.net.response;

import java.util.List;

public class GroupSystemMessageResponse extends RBaseResponse {

    public String ctx_data;

    public List<GroupSystemMsgInfo> msgs;

    public String getCtx_data() {
        return ctx_data;
    }

    public void setCtx_data(String ctx_data) {
        this.ctx_data = ctx_data;
    }

    public List<GroupSystemMsgInfo> getMsgs() {
        return msgs;
    }

    public void setMsgs(List<GroupSystemMsgInfo> msgs) {
        this.msgs = msgs;
    }
}
