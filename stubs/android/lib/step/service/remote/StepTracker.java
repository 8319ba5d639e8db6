/*
 * Part of the stand-in for the step-counting library (TodayStepCounter, which no registry
 * serves): ends step counting.
 */
package lib.step.service.remote;

import android.app.Application;
import android.content.Intent;

import com.today.step.lib.TodayStepService;

public final class StepTracker {

    /** Stops the step service; today's count stays stored for the next start. */
    public static void stop(Application application) {
        application.stopService(new Intent(application, TodayStepService.class));
    }
}
