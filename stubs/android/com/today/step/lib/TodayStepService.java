/*
 * Stand-in for the step-counting library's service (TodayStepCounter, which no registry serves),
 * written from its callers. It counts today's steps from the step-counter sensor
 * (TYPE_STEP_COUNTER, steps since the device started) against a baseline taken each day, adds
 * the steps handed to setOffsetStep, and keeps the day's figures in its own preferences so that
 * a restart of the app or the device loses none. Its notification shows the count; a click on it
 * reaches the app's BaseClickBroadcast receiver.
 */
package com.today.step.lib;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import lib.step.service.remote.IStepService;

public class TodayStepService extends Service implements SensorEventListener {

    private static final String PREFS = "today_step_service";
    private static final String CHANNEL = "today_step";
    private static final int NOTIFICATION_ID = 1908;

    /** day: the date counted; baseline: the counter reading the day starts from; last: the last
     * reading; carried: steps counted today before the device restarted; offset: steps added. */
    private SharedPreferences prefs;
    private SensorManager sensorManager;

    private final IStepService.Stub binder = new IStepService.Stub() {
        @Override
        public int getCurrentStep() {
            return currentStep();
        }

        @Override
        public void setOffsetStep(int step) {
            newDay();
            prefs.edit().putInt("offset", prefs.getInt("offset", 0) + step).apply();
            showNotification();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor counter = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (counter != null) {
            sensorManager.registerListener(this, counter, SensorManager.SENSOR_DELAY_NORMAL);
        }
        showNotification();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
        super.onDestroy();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int reading = (int) event.values[0];
        newDay();
        int baseline = prefs.getInt("baseline", -1);
        int last = prefs.getInt("last", -1);
        int carried = prefs.getInt("carried", 0);
        if (baseline < 0) {
            baseline = reading;
        } else if (reading < last) {
            // the device restarted and its counter began again at 0
            carried += last - baseline;
            baseline = 0;
        }
        prefs.edit().putInt("baseline", baseline).putInt("last", reading).putInt("carried", carried).apply();
        showNotification();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private int currentStep() {
        newDay();
        int baseline = prefs.getInt("baseline", -1);
        int counted = baseline < 0 ? 0 : prefs.getInt("carried", 0) + prefs.getInt("last", 0) - baseline;
        return counted + prefs.getInt("offset", 0);
    }

    /** On the first call of a day the count starts again from the last reading. */
    private void newDay() {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        if (!today.equals(prefs.getString("day", null))) {
            prefs.edit().putString("day", today).putInt("baseline", prefs.getInt("last", -1))
                    .putInt("carried", 0).putInt("offset", 0).apply();
        }
    }

    private void showNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "今日步数", NotificationManager.IMPORTANCE_LOW));
        }
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        Notification notification = new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(getApplicationInfo().icon)
                .setContentTitle("今日步数 " + currentStep())
                .setOngoing(true)
                .setContentIntent(PendingIntent.getBroadcast(this, 0, clickIntent(), flags))
                .build();
        manager.notify(NOTIFICATION_ID, notification);
    }

    /** Aimed at the receiver of the app's manifest that extends BaseClickBroadcast. */
    private Intent clickIntent() {
        Intent intent = new Intent();
        try {
            ActivityInfo[] receivers = getPackageManager()
                    .getPackageInfo(getPackageName(), PackageManager.GET_RECEIVERS).receivers;
            for (ActivityInfo receiver : receivers == null ? new ActivityInfo[0] : receivers) {
                if (BaseClickBroadcast.class.isAssignableFrom(Class.forName(receiver.name))) {
                    intent.setClassName(this, receiver.name);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return intent;
    }
}
