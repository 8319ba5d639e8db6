package com.jalredex.zouzoubu.utils;

import androidx.annotation.Keep;
import androidx.core.content.FileProvider;

@Keep
public class BdbFileZZBProvider extends FileProvider {
}
