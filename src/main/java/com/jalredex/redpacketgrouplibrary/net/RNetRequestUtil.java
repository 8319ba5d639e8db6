/*
 * Sends HTTP requests through xUtils from one lazily created instance and relays the xUtils
 * success, error and finish callbacks to a smaller NetResponseListener, passing the response body
 * on as a raw string. get and the two post overloads return the xUtils Cancelable for the request
 * they start. getAmount builds a JSON POST with a signed header, sends it through the
 * three-argument post, and writes the returned amount into a TextView. Parsing of bodies is left
 * to each listener, apart from the extra JSON pass in the three-argument post.
 */
package com.jalredex.redpacketgrouplibrary.net;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import redpacket.group.library.AppConfig;
import redpacket.group.library.util.ParamSignUtil;

import com.google.gson.Gson;
import com.jalredex.redpacketgrouplibrary.net.request.RedAmountRequest;
import com.jalredex.redpacketgrouplibrary.net.response.RedAmountResponse;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 网络请求工具类
 */
public class RNetRequestUtil {

    /**
     * Fixed pool of five threads, built when the class is loaded.
     */
    public static final ExecutorService THREAD_POOL = Executors.newFixedThreadPool(5);
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * object.
     */
    public volatile static RNetRequestUtil instance;

    public final Gson gson = new Gson();

    /**
     * The first null check keeps later calls lock-free; the second, inside the lock, stops two
     * threads that both saw null from each creating an instance.
     */
    public static RNetRequestUtil getInstance() {
        if (instance == null) {
            synchronized (RNetRequestUtil.class) {
                if (instance == null) {
                    instance = new RNetRequestUtil();
                }
            }
        }
        return instance;
    }

    /**
     * get请求
     */
    public Callback.Cancelable get(RequestParams params, final NetResponseListener listener) {
        // The listener is called without a null check, so callers must pass one; onCancelled
        // passes nothing on to it.
        return x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                listener.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listener.onFailed(ex, isOnCallback);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                listener.onFinished();
            }
        });
    }


    /**
     * 获取群内金额
     */
    public void getAmount( Activity context, final TextView tvRedPacketPrice) {
        // The request object reads the shared device and session values when constructed; the same
        // object is serialized as the JSON body and passed to ParamSignUtil.sign, whose result is
        // sent as the sppid header.
        RedAmountRequest redAmountRequest = new RedAmountRequest();
        Gson gson = new Gson();
        String jsonData = gson.toJson(redAmountRequest);
        RequestParams params = new RequestParams(AppConfig.baseUrl + "/chatgroup/amount");
        params.addHeader("sppid", ParamSignUtil.sign(redAmountRequest, null));
        params.setBodyContentType("application/json");
        params.setBodyContent(jsonData);
        post(context, params, new RNetRequestUtil.NetResponseListener() {
            @Override
            public void onSuccess(String result) {
                Log.e("RedPacketGroup", "RED_GROUP_AMOUNT=" + result);
                // Only a parsed response with ret_code 1 counts; any other code, a null parse
                // result, an empty amount or a null TextView leaves the view unchanged, so with
                // ret_code 1 and amount "12.50" the view shows 12.50.
                RedAmountResponse redAmountResponse = gson.fromJson(result, RedAmountResponse.class);

                if (null != redAmountResponse && redAmountResponse.getRet_code() == 1) {

                    String amount = redAmountResponse.getAmount();
                    if (!TextUtils.isEmpty(amount) && null != tvRedPacketPrice) {
                        tvRedPacketPrice.setText(amount);
                    }
                }
            }

            // Failures and completion are ignored, so the TextView keeps the text it already had.
            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * post 请求
     */
    public Callback.Cancelable post(RequestParams params, final NetResponseListener listener) {
        // Unlike get, a null listener is accepted and each callback simply skips it.
        return x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (listener != null) {
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (listener != null) {
                    listener.onFailed(ex, isOnCallback);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                if (listener != null) {
                    listener.onFinished();
                }
            }
        });
    }

    /**
     * Handles a null listener like the other post; on success the listener runs first and the body
     * is then parsed as JSON, so a body that is not valid JSON has already reached the listener
     * and only prints a stack trace here.
     */
    public Callback.Cancelable post(Activity context, RequestParams requestParams, NetResponseListener listener) {
        return x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (listener != null) {
                    try {
                        listener.onSuccess(result);

                        JSONObject resultObj = new JSONObject(result);
                        int retCode = resultObj.optInt("ret_code");
                        if(retCode != 1) {
                            String retAction = resultObj.optString("ret_action");
                            String msgDesc = resultObj.optString("msg_desc");
                        }
                    } catch (JSONException e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (listener != null) {
                    listener.onFailed(ex, isOnCallback);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                if (listener != null) {
                    listener.onFinished();
                }
            }
        });
    }
    /**
     * result is the raw response body; isOnCallback is passed on unchanged from xUtils.
     */
    public interface NetResponseListener {

        void onSuccess(String result);

        void onFailed(Throwable ex, boolean isOnCallback);

        void onFinished();
    }

    /**
     * Adds start, progress and file-result callbacks to the base listener, each tagged with an int
     * download id.
     */
    public interface NetDownLoadFileListener extends NetResponseListener {

        void onStart(int downloadID);

        void onLoading(long total, long current, boolean isDownloading, int downloadID);

        void onSuccess(File file, int downloadID);

    }

    /**
     * Adds an upload progress callback carrying the total size, an uploading flag and an upload
     * id.
     */
    public interface NetUpLoadFileListener extends NetResponseListener {

        void onLoading(long total, boolean isUploading, int upLoadId);

    }
}
