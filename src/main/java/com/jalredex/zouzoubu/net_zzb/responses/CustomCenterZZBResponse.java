package com.jalredex.zouzoubu.net_zzb.responses;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's customer-service questions.
 */
public class CustomCenterZZBResponse extends BaseResponse {

    public List<ComplaintarrYMBean> complaintarr;

    public List<ComplaintarrYMBean> getComplaintarr() {
        return complaintarr;
    }

    /**
     * A question; handed to the detail screen as an intent extra. status 0 = not answered yet.
     */
    public static class ComplaintarrYMBean implements Serializable {
        public String sheetid;
        public String content;
        public String time;
        public int status;

        public String getSheetid() {
            return sheetid;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }

        public int getStatus() {
            return status;
        }
    }
}
