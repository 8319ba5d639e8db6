/*
 * Sets up the process: it installs MultiDex before anything else runs. In onCreate it publishes
 * itself through the static singleton and appContext, initialises xUtils, registers with the
 * WeChat SDK and starts listening to the orientation sensor. The latest sensor readings are kept
 * as strings on the instance, and a static step total is held for other code to set and read.
 */
package com.jalredex.zouzoubu.base;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import androidx.multidex.MultiDex;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.xutils.x;

/**
 * Application实体类，初始化使用
 */

public class MyApplication extends Application {

    /**
     * Null until onCreate runs, so getSingleton and getAppContext return null if called earlier.
     */
    public static MyApplication singleton;
    public static final String wxID = "YOUR_WECHAT_APP_ID";    //微信appid

    public SensorManager sensorManager;
    public SensorEventListener sensorEventListener;
    /**
     * Only stored through setmStepSum; nothing in this class counts steps.
     */
    public static long mStepSum;
    /**
     * Empty until the first orientation event arrives, then the float reading as text; for
     * example, 12.5f becomes "12.5".
     */
    public String xOrientation = "";
    public String yOrientation = "";
    public String zOrientation = "";

    public static Context appContext;
    public static IWXAPI mWXApi;

    public static Context getAppContext() {
        return appContext;
    }

    //使用了multidex
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public static MyApplication getSingleton() {
        return singleton;
    }

    public static long getmStepSum() {
        return mStepSum;
    }

    public void onCreate() {
        super.onCreate();
        singleton = this;
        appContext = this;
        x.Ext.init(this);

        initWX();
        initSensor();
    }

    private void initSensor() {
        try {
            //获取传感器管理服务
            sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            //实现本地的监听器
            sensorEventListener = new SensorEventListener() {
                @Override
                public void onSensorChanged(SensorEvent event) {

                    // The listener is registered for the orientation sensor alone, and this check
                    // still makes only orientation events update the fields.
                    if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
                        xOrientation = event.values[SensorManager.DATA_X] + "";
                        yOrientation = event.values[SensorManager.DATA_Y] + "";
                        zOrientation = event.values[SensorManager.DATA_Z] + "";
                    }
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {

                }
            };
            if (sensorManager != null) {
                sensorManager.registerListener(sensorEventListener, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initWX() {
        // mWXApi is created and registered once here and stays null for any code that runs before
        // onCreate.
        mWXApi = WXAPIFactory.createWXAPI(this, wxID, true);
        mWXApi.registerApp(wxID);
    }

    public static void setmStepSum(long stepSum) {
        mStepSum = stepSum;
    }

    public String getxOrientation() {
        return xOrientation;
    }

    public String getyOrientation() {
        return yOrientation;
    }

    public String getzOrientation() {
        return zOrientation;
    }

    public void onTerminate() {
        // Removes the listener registered in initSensor so that sensor callbacks stop.
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorEventListener);
        }
        super.onTerminate();
    }
}
