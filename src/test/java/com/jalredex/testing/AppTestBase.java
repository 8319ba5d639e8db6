package com.jalredex.testing;

import static org.junit.Assert.fail;

import android.content.ComponentName;
import android.os.IBinder;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.jalredex.backend.Backend;
import com.jalredex.backend.State;
import com.jalredex.zouzoubu.net_zzb.responses.TokenLoginZZBResponse;
import com.today.step.lib.TodayStepService;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.common.core.utils.TokenStore;
import lib.step.service.remote.IStepService;

/**
 * Base of the app's tests: a fresh backend stand-in per test, and waiting for xUtils callbacks,
 * which arrive on the main looper from xUtils' own threads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected Backend backend;

    @Before
    public void startBackend() {
        backend = Backend.get();
        backend.reset();
    }

    /**
     * Robolectric makes a new application per test, but static state outlives it: EventBus's default
     * instance would keep earlier tests' screens and sticky events, utilcode the first application, and
     * FileProvider the first application's folders.
     */
    @Before
    public void freshStaticState() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        Utils.init(RuntimeEnvironment.getApplication());
    }

    /** The step service a screen that binds it gets. */
    protected IStepService stepService;

    /** Robolectric hands a bound service no binder of its own: bind the real step service, as Android does. */
    @Before
    public void bindStepService() {
        IBinder binder = Robolectric.setupService(TodayStepService.class).onBind(null);
        stepService = IStepService.Stub.asInterface(binder);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), TodayStepService.class), binder);
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** A user of the stand-in, logged in on this device as a login answer would leave it. */
    protected State.User loggedInUser(String name) throws Exception {
        State.User user = backend.state.newUser(name);
        String answer = backend.gson.toJson(backend.state.loginAnswer(user));
        TokenStore.saveToken(new Gson().fromJson(answer, TokenLoginZZBResponse.class));
        return user;
    }
}
