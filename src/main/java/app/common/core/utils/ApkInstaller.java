/*
 * install picks a cache file, downloads the URL into it through xUtils, and on success hands the
 * file to openInstaller. openInstaller wraps the file in a FileProvider content URI and starts the
 * system package installer with it. A failed download shows a toast, and a cancelled one ends
 * silently.
 */
package app.common.core.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.jalredex.zouzoubu.utils.BdbFileZZBProvider;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;

/**
 * Downloads an APK into the app's cache and hands it to the system installer.
 */
public class ApkInstaller {

    private final Context context;

    public ApkInstaller(Context context) {
        this.context = context;
    }

    public void install(String url) {
        // Prefers the external cache and falls back to the internal one when no shared storage is
        // mounted. The name comes from the URL's hash, so the same URL always reuses the same
        // file.
        File apk = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(),
                "update_" + Math.abs(url.hashCode()) + ".apk");
        RequestParams params = new RequestParams(url);
        params.setSaveFilePath(apk.getAbsolutePath());
        // With auto-rename off, the file lands exactly at the chosen path.
        params.setAutoRename(false);
        ToastUtils.show("正在下载...");
        x.http().get(params, new Callback.CommonCallback<File>() {
            @Override
            public void onSuccess(File file) {
                openInstaller(file);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.show("下载失败，请稍后再试");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void openInstaller(File file) {
        // Another app cannot open a raw file URI on Android 7 and later, so the file is shared
        // through the provider's authority.
        Uri uri = FileProvider.getUriForFile(context, BdbFileZZBProvider.AUTHORITY, file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the URI. NEW_TASK is needed because the context
        // may not be an activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
