/*
 * Request body adding five strings (data, the two ids, ctype and transmit_param) to the shared
 * fields; unlike the base class it also lets optime be replaced.
 */
package com.jalredex.redpacketgrouplibrary.net.request;

public class RedChatRewardRequest extends RBaseRequest {

    public String data;

    public String redChatId;

    public String redChatUserId;

    public String ctype;

    public String transmit_param;

    public String getData() {
        return data;
    }

    public String getRedChatId() {
        return redChatId;
    }

    public String getRedChatUserId() {
        return redChatUserId;
    }

    public String getCtype() {
        return ctype;
    }

    @Override
    public long getOptime() {
        return optime;
    }

    public String getTransmit_param() {
        return transmit_param;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setRedChatId(String redChatId) {
        this.redChatId = redChatId;
    }

    public void setRedChatUserId(String redChatUserId) {
        this.redChatUserId = redChatUserId;
    }

    public void setCtype(String ctype) {
        this.ctype = ctype;
    }

    /**
     * Replaces the construction-time seconds value, so the sent optime can differ from when the
     * object was built; getOptime is overridden but returns the same field.
     */
    public void setOptime(long optime) {
        this.optime = optime;
    }

    public void setTransmit_param(String transmit_param) {
        this.transmit_param = transmit_param;
    }
}
