/*
 * Response for a page of group chat messages: a list of GroupMessageFamilyInfo plus a ctx_data
 * string, the same key GroupMsgRequest sends; msgs stays null when absent.
 */
package com.jalredex.redpacketgrouplibrary.net.response;

import java.util.List;

public class GroupChatMessageResponse extends RBaseResponse {

    /**
     * 群消息 上下文
     */
    public String ctx_data;

    /**
     * 群消息
     */
    public List<GroupMessageFamilyInfo> msgs;

    public String getCtx_data() {
        return ctx_data;
    }

    public void setCtx_data(String ctx_data) {
        this.ctx_data = ctx_data;
    }

    public List<GroupMessageFamilyInfo> getMsgs() {
        return msgs;
    }

    public void setMsgs(List<GroupMessageFamilyInfo> msgs) {
        this.msgs = msgs;
    }
}
