package com.jalredex.zouzoubu.entitys;

/**
 * Posted by the poster page when the user comes back from sharing; actionType says which punch
 * (1/2 morning, 3/4 evening) the share was for.
 */
public class PunchCardShareZZBEvent {
    public int actionType;

    public PunchCardShareZZBEvent(int actionType) {
        this.actionType = actionType;
    }

    public int getActionType() {
        return actionType;
    }
}
