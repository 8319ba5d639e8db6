/*
 * Holds one int per bottom tab: task center, walk, mine, red chat and look. Every field starts at
 * 0 until set, and the class gives no meaning to any value.
 */
package com.jalredex.zouzoubu.entitys;

public class BottomTabVisible {

    /**
     * These are int, not boolean, so any number can be stored, and the meaning of values other
     * than 0 is left to the code that reads them.
     */
    public int showTaskCenter;
    public int showWalk;
    public int showMine;
    public int showRedChat;
    public int showLook;

    public int getShowLook() {
        return showLook;
    }

    public int getShowMine() {
        return showMine;
    }

    public int getShowRedChat() {
        return showRedChat;
    }

    public int getShowTaskCenter() {
        return showTaskCenter;
    }

    public int getShowWalk() {
        return showWalk;
    }

    public void setShowLook(int showLook) {
        this.showLook = showLook;
    }

    public void setShowMine(int showMine) {
        this.showMine = showMine;
    }

    public void setShowRedChat(int showRedChat) {
        this.showRedChat = showRedChat;
    }

    public void setShowTaskCenter(int showTaskCenter) {
        this.showTaskCenter = showTaskCenter;
    }

    public void setShowWalk(int showWalk) {
        this.showWalk = showWalk;
    }
}
