package com.jalredex.zouzoubu.net_zzb.responses;

import java.util.List;

/**
 * The replies to one question. Uses the older envelope: ret_code is the string "ok" on success.
 */
public class CustomReplyZZBResponse {

    public String ret_code;
    public List<ComplaintarrYMBean> complaintarr;

    public String getRet_code() {
        return ret_code;
    }

    public List<ComplaintarrYMBean> getComplaintarr() {
        return complaintarr;
    }

    public static class ComplaintarrYMBean {
        public String content;
        public String time;

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }
    }
}
