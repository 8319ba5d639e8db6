/*
 * Immutable event holding one group type string; getInstance builds a new object on every call.
 */
package com.jalredex.redpacketgrouplibrary.entity;

public class RefreshMsgEvent {
    public final String groupType;

    public RefreshMsgEvent(String groupType) {
        this.groupType = groupType;
    }

    public static RefreshMsgEvent getInstance(String groupType) {
        return new RefreshMsgEvent(groupType);
    }
}
