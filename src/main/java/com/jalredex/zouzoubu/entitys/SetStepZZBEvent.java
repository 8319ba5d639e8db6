package com.jalredex.zouzoubu.entitys;

/**
 * A step total from the server that the step service should take over.
 */
public class SetStepZZBEvent {
    public int step;

    public SetStepZZBEvent(int step) {
        this.step = step;
    }

    public int getStep() {
        return step;
    }
}
