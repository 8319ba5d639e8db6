package com.jalredex.zouzoubu.entitys;

/**
 * Asks MainZZBActivity to show a tab; position as the H5 page numbers the tabs, one above the
 * activity's tab index (1 walk, 2 red packet, 3 task centre, 4 content).
 */
public class MainFragmentsToZZBEvent {
    public int position;

    public MainFragmentsToZZBEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
