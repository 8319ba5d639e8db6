/*
 * Handles a notification click by bringing the app's welcome screen forward, but only when the app
 * is not already in front. Foreground is judged from the importance of the app's own process in
 * the running-process list. When the app is in front, the broadcast does nothing.
 */
package com.jalredex.zouzoubu.ui_zzb.receiver;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.today.step.lib.BaseClickBroadcast;

import java.util.List;

public class NotifyZZBClickReceiver extends BaseClickBroadcast {

    public String logTag = NotifyZZBClickReceiver.class.getName();

    /**
     * Returns false only when the process named after the package reports IMPORTANCE_FOREGROUND; a
     * null list, no match or an exception all count as background.
     */
    public boolean isAppInBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        try {
            // getRunningTasks shows a caller only its own tasks on modern Android, so the app's
            // process importance tells whether one of its screens is in front.
            List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    // The match is on the package name, so only the main process counts, not any
                    // ":suffix" process.
                    if (process.processName.equals(context.getPackageName())) {
                        Log.i(logTag, "importance:" + process.importance);
                        return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(logTag, e.getMessage());
            return true;
        }
        return true;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (isAppInBackground(context)) {
            Log.i(logTag,"isBackground");
            try {
                Intent welcomeIntent = new Intent();
                // Builds the class name from the package, e.g. package p gives
                // "p.ui_zzb.activity.WelcomeActivity", so that class must exist under that path.
                welcomeIntent.setClassName(context.getPackageName(),context.getPackageName() + ".ui_zzb.activity.WelcomeActivity");
                welcomeIntent.putExtra("launch",1);
                // NEW_TASK is required because a receiver's context is not an activity.
                welcomeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                context.startActivity(welcomeIntent);
            }catch (Exception e){
                Log.e(logTag, "open welcome failed", e);
            }
        }
    }
}
