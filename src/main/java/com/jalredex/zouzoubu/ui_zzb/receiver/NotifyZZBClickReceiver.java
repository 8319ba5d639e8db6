package com.jalredex.zouzoubu.ui_zzb.receiver;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.today.step.lib.BaseClickBroadcast;

import java.util.List;

public class NotifyZZBClickReceiver extends BaseClickBroadcast {

    public String logTag = NotifyZZBClickReceiver.class.getName();

    public boolean isAppInBackground(Context mContext) {
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        try {
            List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
            if (!tasks.isEmpty()) {
                Log.i(logTag, "!tasks.isEmpty");
                ComponentName topActivity = tasks.get(0).topActivity;
                if (!topActivity.getPackageName().equals(mContext.getPackageName())) {
                    return true;
                } else {
                    Log.i(logTag, "topActivity:" + topActivity.getPackageName());
                    return false;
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
                Intent intent1 = new Intent();
                intent1.setClassName(context.getPackageName(),context.getPackageName() + ".ui_zzb.activity.WelcomeActivity");
                intent1.putExtra("launch",1);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                context.startActivity(intent1);
            }catch (Exception e){

            }
        }
    }
}
