/*
 * Request body that adds one string, group_tpl_vn, to the shared fields of RBaseRequest; it stays
 * null until set.
 */
package com.jalredex.redpacketgrouplibrary.net.request;

public class ChatGroupInfoRequest extends RBaseRequest {


    public String group_tpl_vn;


    public String getGroup_tpl_vn() {
        return group_tpl_vn;
    }

    public void setGroup_tpl_vn(String group_tpl_vn) {
        this.group_tpl_vn = group_tpl_vn;
    }


}
