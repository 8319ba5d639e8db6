/*
 * Checks that FileProvider, under BdbFileZZBProvider.AUTHORITY, maps a file in the cache folder to
 * its content URI: authority, root name "cache", then file name.
 */
package com.jalredex.zouzoubu.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.core.content.FileProvider;

import com.jalredex.testing.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

public class BdbFileZZBProviderTest extends AppTestBase {

    @Test
    public void aCachedFileGetsAContentUri() {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), "punch_card.png");
        // AppTestBase clears FileProvider's path cache first, so roots resolve against this test's
        // application.
        assertEquals("content://com.jalredex.zouzoubu.fileprovider/cache/punch_card.png",
                FileProvider.getUriForFile(app, BdbFileZZBProvider.AUTHORITY, file).toString());
    }
}
