/*
 * A single shared instance sends every POST through xUtils and adapts its callbacks to
 * HttpCallback. Replies are dropped once the given activity is destroyed. A successful body goes
 * to the caller first and is then checked for ret_action. logEvent builds a signed event request
 * and sends it through the same post with no activity and no callback, so only the transport runs.
 */
package app.common.core.utils;

import android.app.Activity;

import com.google.gson.Gson;
import com.jalredex.zouzoubu.base.BaseActivity;
import com.jalredex.zouzoubu.net_zzb.AppZZBUrl;
import com.jalredex.zouzoubu.net_zzb.requests.EventLogZZBRequest;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * POSTs over xUtils. Callbacks run on the main thread; a reply that carries a ret_action (login,
 * restart, fenghao, quick, toast) is also handed to the screen's BaseActivity.handlerLoginAction.
 */
public class HttpClient {

    private static final HttpClient INSTANCE = new HttpClient();

    public interface HttpCallback {
        void onSuccess(String result);

        void onFailed(Throwable throwable, boolean isOnCallback);

        void onFinished();
    }

    /** A callback that also hears how far a multipart upload got. */
    public interface UploadCallback extends HttpCallback {
        /**
         * progress is a whole percent from 0 to 100, worked out in post's onLoading.
         */
        void onLoading(long total, boolean isDownloading, int progress);
    }

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    /** Sends the request; callback may be null. */
    public void post(final Activity activity, RequestParams params, final HttpCallback callback) {
        x.http().post(params, new Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A destroyed activity gets neither onSuccess nor an action dispatch. A null
                // activity skips the lifecycle check.
                if (activity != null && activity.isDestroyed()) {
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(result);
                }
                // This runs after the caller's callback, so the caller handles the result before
                // any login or restart action.
                handleAction(activity, result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The same destroyed check guards errors, so a closed screen never sees them.
                if (callback != null && (activity == null || !activity.isDestroyed())) {
                    callback.onFailed(ex, isOnCallback);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // onFinished is skipped for a destroyed activity, just like onSuccess and
                // onFailed.
                if (callback != null && (activity == null || !activity.isDestroyed())) {
                    callback.onFinished();
                }
            }

            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                if (callback instanceof UploadCallback) {
                    // 512 bytes of 2048 gives (512*100)/2048 = 25. A total of 0 or less gives 0,
                    // which avoids a division by zero.
                    int progress = total > 0 ? (int) (current * 100 / total) : 0;
                    ((UploadCallback) callback).onLoading(total, isDownloading, progress);
                }
            }
        });
    }

    /** Reports an app event to the backend. */
    public void logEvent(String event) {
        // An empty page marks an event that is not tied to a screen.
        logEvent("", event);
    }

    public void logEvent(String page, String event) {
        EventLogZZBRequest request = new EventLogZZBRequest();
        request.setPage(page);
        request.setEvent(event);
        // Every request sent from here is logged with the type "event".
        request.setLogtype("event");
        RequestParams params = new RequestParams(AppZZBUrl.getHOST() + AppZZBUrl.APP_EVENT_LOG);
        // The header signs the request object, and the body is that same object as JSON.
        params.addHeader("sppid", SignUtils.sign(request, null));
        params.setBodyContentType("application/json");
        params.setBodyContent(new Gson().toJson(request));
        // With a null activity there is no destroyed check, and handleAction dispatches nothing
        // because it needs a BaseActivity.
        post(null, params, null);
    }

    private void handleAction(Activity activity, String result) {
        // Only a BaseActivity that is not finishing receives actions; any other activity, or null,
        // skips this.
        if (!(activity instanceof BaseActivity) || activity.isFinishing()) {
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            // optString returns "" when the key is absent, so replies without ret_action are not
            // dispatched.
            String action = json.optString("ret_action");
            if (!action.isEmpty()) {
                ((BaseActivity) activity).handlerLoginAction(activity, action, json.optString("msg_desc"));
            }
        } catch (Exception e) {
            // not a JSON reply: nothing to dispatch
        }
    }
}
