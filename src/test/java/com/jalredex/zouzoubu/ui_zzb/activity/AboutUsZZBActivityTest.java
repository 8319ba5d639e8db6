/*
 * Checks the about screen: it shows the version name, and its terms and agreement links open the
 * web screen only once a user is logged in. Each opened page is identified by the path the test
 * reads back from the started intent.
 */
package com.jalredex.zouzoubu.ui_zzb.activity;

import static com.jalredex.zouzoubu.ui_zzb.activity.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jalredex.testing.AppTestBase;
import com.jalredex.zouzoubu.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AboutUsZZBActivityTest extends AppTestBase {

    @Test
    public void aboutShowsTheVersionAndOpensTheDocumentsTheLoginAnswerNamed() throws Exception {
        AboutUsZZBActivity about = Robolectric.setupActivity(AboutUsZZBActivity.class);
        assertEquals("v1.0.0", Screens.textOf(about, R.id.tv_versionName));
        click(about, R.id.tv_tiaokuan);
        // Before any login, a tap on the terms link starts no screen at all.
        assertNull(shadowOf(about).getNextStartedActivity());

        loggedInUser("小明");
        // This is the same activity instance, with the login made after it was set up, so the
        // links read the login state when they are tapped.
        click(about, R.id.tv_tiaokuan);
        assertEquals("/h5/privacy", page(shadowOf(about).getNextStartedActivity()));
        click(about, R.id.tv_xieyi);
        assertEquals("/h5/agreement", page(shadowOf(about).getNextStartedActivity()));
    }

    /**
     * Fails the test unless the intent targets WebViewZZBActivity. It returns the "loadUrl" string
     * kept in the "webViewBundle" extra, and throws if the intent has no component or no bundle.
     */
    private static String page(Intent intent) {
        assertEquals("com.jalredex.zouzoubu.ui_zzb.activity.WebViewZZBActivity", intent.getComponent().getClassName());
        return intent.getBundleExtra("webViewBundle").getString("loadUrl");
    }
}
