/*
 * Part of the stand-in for the step-counting library (TodayStepCounter, which no registry
 * serves): the receiver a click on the step notification reaches. The app declares its own
 * subclass in the manifest; TodayStepService finds it there.
 */
package com.today.step.lib;

import android.content.BroadcastReceiver;

public abstract class BaseClickBroadcast extends BroadcastReceiver {
}
