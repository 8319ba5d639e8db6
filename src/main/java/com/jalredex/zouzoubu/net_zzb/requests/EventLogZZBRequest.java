/*
 * Event log request that adds a position, a page, an event name, a log type and a stay time to the
 * common BaseRequest fields. The string fields stay null until they are set.
 */
package com.jalredex.zouzoubu.net_zzb.requests;

public class EventLogZZBRequest extends BaseRequest {
    public String postion;
    public String page;
    public String event;
    public String logtype;
    /**
     * A primitive int, so a request sent without setStaytime carries 0.
     */
    public int staytime;

    public String getPostion() {
        return postion;
    }

    public void setPostion(String postion) {
        this.postion = postion;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getLogtype() {
        return logtype;
    }

    public void setLogtype(String logtype) {
        this.logtype = logtype;
    }

    public int getStaytime() {
        return staytime;
    }

    public void setStaytime(int staytime) {
        this.staytime = staytime;
    }
}
