package com.today.step.lib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.jalredex.testing.AppTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import lib.step.service.remote.IStepService;

/** The step service through its bound interface, as MainZZBActivity uses it. */
public class TodayStepServiceTest extends AppTestBase {

    private SensorManager sensors;
    private Sensor counter;
    private ServiceController<TodayStepService> controller;

    @Before
    public void addStepCounter() {
        sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(counter);
    }

    private IStepService bind() {
        controller = Robolectric.buildService(TodayStepService.class).create();
        return IStepService.Stub.asInterface(controller.get().onBind(new Intent()));
    }

    /** The counter's reading: steps since the device started. */
    private void counterReads(int steps) {
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(counter, new float[]{steps}).build(), counter);
    }

    @Test
    public void countsTodaysStepsAndAddsTheServersDifference() throws Exception {
        IStepService service = bind();
        counterReads(10000);
        assertEquals(0, service.getCurrentStep());
        counterReads(10250);
        assertEquals(250, service.getCurrentStep());

        // the server counted 5000 today: MainZZBActivity hands over the difference
        service.setOffsetStep(5000 - service.getCurrentStep());
        assertEquals(5000, service.getCurrentStep());
        counterReads(10300);
        assertEquals(5050, service.getCurrentStep());

        // the day's count outlives the service, and a device restart (counter from 0 again)
        controller.destroy();
        service = bind();
        assertEquals(5050, service.getCurrentStep());
        counterReads(30);
        assertEquals(5080, service.getCurrentStep());
    }

    @Test
    public void aNewDayCountsFromZeroAgain() throws Exception {
        IStepService service = bind();
        counterReads(10000);
        counterReads(10400);
        service.setOffsetStep(100);
        assertEquals(500, service.getCurrentStep());

        // the figures the service keeps are now yesterday's
        RuntimeEnvironment.getApplication().getSharedPreferences("today_step_service", Context.MODE_PRIVATE)
                .edit().putString("day", "2000-01-01").commit();
        assertEquals(0, service.getCurrentStep());
        counterReads(10450);
        assertEquals(50, service.getCurrentStep());
    }
}
