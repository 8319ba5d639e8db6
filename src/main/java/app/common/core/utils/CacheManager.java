package app.common.core.utils;

import android.content.Context;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;

import java.io.File;

/**
 * The app's cache: its internal and external cache folders (images, downloads).
 */
public class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    /** The size of both folders, e.g. "0B", "12.50KB". */
    public String getCacheSize(Context context) {
        long size = 0;
        for (File dir : dirs(context)) {
            size += dir == null ? 0 : FileUtils.getLength(dir);
        }
        return size == 0 ? "0B" : ConvertUtils.byte2FitMemorySize(size, 2);
    }

    public void clearCache(Context context) {
        for (File dir : dirs(context)) {
            FileUtils.deleteAllInDir(dir);
        }
    }

    /** The external one is null while no shared storage is mounted. */
    private static File[] dirs(Context context) {
        return new File[]{context.getCacheDir(), context.getExternalCacheDir()};
    }
}
