package com.jalredex.zouzoubu.entitys;

/**
 * Today's step total, posted after each poll of the step service.
 */
public class StepUpdateZZBEvent {
    public long stepSum;

    public StepUpdateZZBEvent(long stepSum) {
        this.stepSum = stepSum;
    }

    public long getStepSum() {
        return stepSum;
    }
}
