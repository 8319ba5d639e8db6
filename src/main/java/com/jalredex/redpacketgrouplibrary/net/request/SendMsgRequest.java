package com.jalredex.redpacketgrouplibrary.net.request;

/**
 * A text the user types into a group.
 */
public class SendMsgRequest extends RBaseRequest {
    public String message;

    public void setMessage(String message) {
        this.message = message;
    }
}
