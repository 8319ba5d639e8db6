package com.jalredex.zouzoubu.entitys;

/**
 * Today's step total, posted each time MainZZBActivity stores it: when the step service connects
 * and when a poll reads a different value.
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
