package com.jalredex.redpacketgrouplibrary.net.response;

/**
 * One system message of the server: a transfer into the user's account ("account": icon, title,
 * money, desc) or a withdrawal notice ("withdraw", "failure": title, message); create_time in
 * Unix seconds.
 */
public class GroupSystemMsgInfo {
    public String type;
    public long create_time;
    public String icon;
    public String title;
    public String money;
    public String desc;
    public String message;
}
