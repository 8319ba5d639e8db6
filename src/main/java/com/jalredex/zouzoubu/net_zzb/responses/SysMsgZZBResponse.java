/*
 * Gson maps a page's messagearr array onto a list of MessageYMBean, each holding one message's
 * title, content and time as strings.
 */
package com.jalredex.zouzoubu.net_zzb.responses;

import java.util.List;

/**
 * One page of system messages.
 */
public class SysMsgZZBResponse extends BaseResponse {

    /**
     * Left null when the JSON has no messagearr key, so check it before iterating.
     */
    public List<MessageYMBean> messagearr;

    public List<MessageYMBean> getMessagearr() {
        return messagearr;
    }

    public static class MessageYMBean {
        public String title;
        public String content;
        public String time;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }
    }
}
