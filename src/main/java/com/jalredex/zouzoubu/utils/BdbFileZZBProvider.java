package com.jalredex.zouzoubu.utils;

import androidx.annotation.Keep;
import androidx.core.content.FileProvider;

@Keep
public class BdbFileZZBProvider extends FileProvider {
    /** The authority the manifest declares; code that shares a file builds its URI with it. */
    public static final String AUTHORITY = "com.jalredex.zouzoubu.fileprovider";
}
