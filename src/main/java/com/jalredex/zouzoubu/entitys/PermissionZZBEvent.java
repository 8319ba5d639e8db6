/*
 * Carries one int place code, fixed by the constructor and changeable by the setter. No values are
 * defined here.
 */
package com.jalredex.zouzoubu.entitys;

/**
 * 权限申请后回调事件
 */
public class PermissionZZBEvent {

    public int eventPlace;

    public PermissionZZBEvent(int eventPlace) {
        this.eventPlace = eventPlace;
    }


    public int getEventPlace() {
        return eventPlace;
    }

    public void setEventPlace(int eventPlace) {
        this.eventPlace = eventPlace;
    }
}
