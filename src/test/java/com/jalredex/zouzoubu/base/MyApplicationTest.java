/*
 * Asserts that Robolectric builds MyApplication from the manifest, that getSingleton returns that
 * same instance, and that mWXApi is set.
 */
package com.jalredex.zouzoubu.base;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs without AppTestBase, so none of its static resets or backend setup happen first.
 */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void applicationFromManifestStartsItsOwnOnCreate() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MyApplication.getSingleton());
        assertNotNull(MyApplication.mWXApi);
    }
}
