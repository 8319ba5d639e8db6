/*
 * Tests that tapping the step service's notification opens the app only when it is in the
 * background. clickStepNotification creates TodayStepService so it posts its notification. It
 * takes that notification's content PendingIntent, checks it is a broadcast aimed at
 * NotifyZZBClickReceiver, and calls onReceive directly. Beforehand, appIs fakes the
 * ActivityManager's task and process lists. Each test then reads the next activity started on the
 * application.
 */
package com.jalredex.zouzoubu.ui_zzb.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.jalredex.testing.AppTestBase;
import com.today.step.lib.TodayStepService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

public class NotifyZZBClickReceiverTest extends AppTestBase {

    /**
     * The test's Application; onReceive gets it as context, so activities the receiver starts are
     * recorded on its shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Clicks the step service's notification: its broadcast is aimed at this receiver, which
     * Robolectric does not deliver to manifest receivers, so the test hands it over as the
     * system would.
     */
    private void clickStepNotification() throws Exception {
        Robolectric.buildService(TodayStepService.class).create();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Index 0 relies on the step notification being the first one posted.
        PendingIntent click = shadowOf(manager).getAllNotifications().get(0).contentIntent;
        // Fails if the PendingIntent would start an activity or service instead of sending a
        // broadcast.
        assertTrue(shadowOf(click).isBroadcast());
        Intent broadcast = shadowOf(click).getSavedIntent();
        assertEquals(NotifyZZBClickReceiver.class.getName(), broadcast.getComponent().getClassName());
        // The receiver gets the saved Intent unchanged, with the application as context.
        new NotifyZZBClickReceiver().onReceive(app, broadcast);
    }

    /**
     * What Android reports of the app: its own task on top (all getRunningTasks shows a caller on
     * modern Android) and its process at the given importance.
     */
    private void appIs(int importance) {
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // The only running task has the main activity on top.
        task.topActivity = new ComponentName(app, "com.jalredex.zouzoubu.ui_zzb.activity.MainZZBActivity");
        shadowOf(manager).setTasks(Collections.singletonList(task));
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        process.importance = importance;
        // The only process listed is the app's own, so its importance is the one any check of the
        // process list finds.
        shadowOf(manager).setProcesses(Collections.singletonList(process));
    }

    @Test
    public void theStepNotificationOpensTheAppFromTheBackground() throws Exception {
        // Cached importance stands for an app in the background.
        appIs(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        clickStepNotification();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.jalredex.zouzoubu.ui_zzb.activity.WelcomeActivity", started.getComponent().getClassName());
        // The started screen must carry the int extra launch set to 1; 0 is only the default when
        // it is absent.
        assertEquals(1, started.getIntExtra("launch", 0));
        // Comparing with equals means no flag beyond these two may be set; NEW_TASK is required
        // when an activity is started from a non-activity context.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT, started.getFlags());
    }

    @Test
    public void nothingOpensWhileTheAppIsInFront() throws Exception {
        appIs(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        clickStepNotification();
        // With the process in the foreground the click starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
