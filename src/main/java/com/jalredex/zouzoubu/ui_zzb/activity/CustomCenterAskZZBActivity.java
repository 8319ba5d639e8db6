/*
 * Lets the user write a support question, attach up to three images in fixed slots, and send it.
 * Tapping a slot opens an image picker; onActivityResult checks the chosen file's size, stores its
 * path in imagePaths under the slot index and shows a preview. On confirm, uploadImagesThenSubmit
 * uploads every stored path, and each upload reply goes through handler to onUploadResult.
 * onUploadResult collects the returned image paths in uploadedImages and calls submit once every
 * upload has answered. The submitting flag blocks a second confirm until the submission request
 * finishes or submit returns early.
 */
package com.jalredex.zouzoubu.ui_zzb.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.core.utils.ToastUtils;
import app.common.core.utils.HttpClient;
import app.common.core.utils.SignUtils;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jalredex.zouzoubu.R;
import com.jalredex.zouzoubu.base.BaseActivity;
import com.jalredex.zouzoubu.net_zzb.AppZZBUrl;
import com.jalredex.zouzoubu.net_zzb.requests.CustomAddZZBRequest;
import com.jalredex.zouzoubu.net_zzb.requests.CustomImageZZBRequest;
import com.jalredex.zouzoubu.net_zzb.responses.BaseResponseZZBData;
import com.jalredex.zouzoubu.utils.GlideZZBLoader;
import com.lcw.library.imagepicker.ImagePicker;
import com.xiangzi.jklib.utils.LogUtil;
import com.xiangzi.jklib.utils.Tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class CustomCenterAskZZBActivity extends BaseActivity {

    public LinearLayout backLayout;
    public TextView toolBarTitle, wordCount, confirmButton;
    public EditText questionEdit;

    /**
     * Slots 0, 1 and 2 map to image01..image03; the addImage views are the placeholders that are
     * hidden once a slot holds an image.
     */
    public ImageView image01, image02, image03;
    public ImageView addImage01, addImage02, addImage03;
    public TextView imageNumText;

    public Activity activity;

    //添加的图片数量
    public int imageCount = 0;
    //图片路径的map集合
    public Map<Integer, String> imagePaths = new HashMap<>();
    //当前点击的图片位置
    public int selectedIndex = 0;

    /**
     * Comma-separated paths returned by the upload endpoint, each followed by a comma until submit
     * trims the last one; cleared on each confirm.
     */
    public String uploadedImages = "";
    /**
     * Number of upload replies received, whether they succeeded or failed; when it reaches
     * imagePaths.size() the question is submitted.
     */
    public int uploadIndex = 0;
    /**
     * True from a confirm until its submission's reply, so a further tap in between sends nothing.
     */
    public boolean submitting = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_center_ask_zzb);

        activity = this;
        initViews();
    }

    private void initViews() {
        backLayout = findViewById(R.id.ll_backLayout);
        backLayout.setOnClickListener(this);

        toolBarTitle = findViewById(R.id.tv_tool_bar_title);
        toolBarTitle.setText("客服");

        image01 = findViewById(R.id.feed_publish_image01);
        addImage01 = findViewById(R.id.feed_publish_add_image01);

        image02 = findViewById(R.id.feed_publish_image02);
        addImage02 = findViewById(R.id.feed_publish_add_image02);

        image03 = findViewById(R.id.feed_publish_image03);
        addImage03 = findViewById(R.id.feed_publish_add_image03);

        imageNumText = findViewById(R.id.feed_back_publish_image_num);

        questionEdit = findViewById(R.id.et_question);
        // afterTextChanged only runs on later edits, after wordCount has been assigned below, so
        // wordCount is set by the time the watcher uses it.
        questionEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length out of 500, e.g. 37 characters gives "37/500"; this
                // line only displays the count.
                wordCount.setText(s.length() + "/500");
            }
        });
        wordCount = findViewById(R.id.tv_wordCount);
        confirmButton = findViewById(R.id.tv_confirm);
        confirmButton.setOnClickListener(CustomCenterAskZZBActivity.this);

        image01.setOnClickListener(this);
        image02.setOnClickListener(this);
        image03.setOnClickListener(this);
    }

    //点击图片选择
    private void pickImage(int index) {
        try {
            // selectedIndex records which slot the picker result belongs to, because
            // onActivityResult receives only the chosen path.
            selectedIndex = index;
            // Request code 1024 must match the check in onActivityResult; setMaxCount(1) limits
            // the picker to one image per slot.
            ImagePicker.getInstance().setTitle("选择图片").showCamera(false).showImage(true).showVideo(false)
                    .setMaxCount(1).setSingleType(true)
                    .setImageLoader(new GlideZZBLoader())
                    .start(this, 1024);
        } catch (Exception e) {
            LogUtil.d(TAG, e.toString());
        }
    }

    //上传图片
    private void uploadImage(String img) {
        // Sends one file as the multipart field "image", with an sppid header signed from a
        // request whose ask is empty. A reply with ret_code 1 becomes message 1 carrying
        // imagepath; any other code, a JSON error or a network failure becomes message 2, so each
        // of these outcomes sends one message.
        CustomImageZZBRequest request = new CustomImageZZBRequest();
        request.setAsk("");
        new Gson().toJson(request);
        String sign = SignUtils.sign(request, null);
        RequestParams params = new RequestParams(AppZZBUrl.getHOST() + AppZZBUrl.APP_FEEDBACK_IMAGE);
        params.addHeader("sppid", sign);
        params.setMultipart(true);
        params.addBodyParameter("image", new File(img));

        HttpClient.getInstance().post(this, params, new HttpClient.UploadCallback() {

            @Override
            public void onSuccess(String result) {
                Log.e(TAG, "onSuccess==" + result.toString());
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    if (jsonObject.optInt("ret_code") == 1) {
                        String uri = jsonObject.optString("imagepath");
                        Message message = new Message();
                        message.what = 1;
                        message.obj = uri;
                        handler.sendMessage(message);
                    } else {
                        handler.sendEmptyMessage(2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(2);
                }
            }

            @Override
            public void onFailed(Throwable e, boolean isNetworkError) {
                handler.sendEmptyMessage(2);
                Log.e(TAG, "onFailed==" + e.toString());
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onLoading(long total, boolean isDownloading, int progress) {

            }
        });
    }

    //图片上传结果handler回调
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // The Handler is built during construction on the activity's thread, so onUploadResult
            // runs there and replies that arrive at different times are counted one at a time.
            switch (msg.what) {
                case 1:
                    String uri = (String) msg.obj;
                    onUploadResult(1, uri);
                    break;
                case 2:
                    onUploadResult(0, "");
                    break;
            }
            return false;
        }
    });

    /**
     * A failure still advances uploadIndex but adds no path, so the question is sent with
     * whichever images succeeded. Example: with three slots where the second upload fails, after
     * three replies uploadedImages is "p1,p3," and uploadIndex 3 equals the size 3, so submit
     * runs. A reply that arrives after the count has already reached the size takes the first
     * branch and calls submit again.
     */
    private void onUploadResult(int success, String uri) {
        if (uploadIndex >= imagePaths.size()) {

            uploadIndex = imagePaths.size();
            submit();
        } else {
            if (success == 1) {
                // Every path gets a trailing comma; submit removes the last one.
                uploadedImages = uploadedImages + uri + ",";
            }
            uploadIndex++;
            // The count is clamped to the number of stored paths and the question is sent once
            // that number is reached.
            if (uploadIndex >= imagePaths.size()) {
                uploadIndex = imagePaths.size();
                submit();
            }
        }
        Log.e(TAG, "mUploadFileResultList===" + uploadedImages);
    }

    //选择完图片回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1024 matches the request code used in pickImage; the picker returns its paths under
        // "selectItems".
        if (requestCode == 1024 && resultCode == RESULT_OK && null != data) {

            // This local list shadows the field; this.imagePaths below is the slot map.
            List<String> imagePaths = data.getStringArrayListExtra("selectItems");
            if (null != imagePaths && imagePaths.size() > 0) {
                Log.e(TAG, "imagePaths===" + imagePaths.toString());
                //图片大于5M时给出提示
                File file = new File(imagePaths.get(0));
                if (file.exists()) {
                    FileInputStream fis = null;
                    try {
                        fis = new FileInputStream(file);
                        // available() is used as the file size. 5 * 1024 * 1024 = 5242880 bytes,
                        // so a file at or above that size is rejected with a toast and the slot
                        // stays unchanged.
                        if (fis.available() >= 5 * 1024 * 1024) {
                            ToastUtils.show("选中图片大于5M，请使用手机截图之后再上传!");
                            return;
                        }

                        // delKey ends up non-empty only when selectedIndex already holds a path.
                        // In that case the path is replaced and imageCount stays the same.
                        // Otherwise a new slot is filled and the count goes up, e.g. from 1 to 2,
                        // shown as "2/3".
                        List<Integer> delKey = new ArrayList<>();
                        for (int i = 0; i < this.imagePaths.size(); i++) {
                            if (this.imagePaths.containsKey(selectedIndex)) {
                                delKey.add(selectedIndex);
                            }
                        }
                        if (delKey.size() > 0) {
                            this.imagePaths.put(delKey.get(0), imagePaths.get(0));
                        } else {
                            imageCount++;
                            imageNumText.setText(imageCount + "/3");
                            this.imagePaths.put(selectedIndex, imagePaths.get(0));
                        }

                        // The slot index chooses which preview shows the file and which
                        // placeholder is hidden.
                        File imagePath = new File(imagePaths.get(0));
                        if (selectedIndex == 0) {
                            addImage01.setVisibility(View.GONE);
                            Glide.with(activity).load(Uri.fromFile(imagePath)).into(image01);
                        } else if (selectedIndex == 1) {
                            addImage02.setVisibility(View.GONE);
                            Glide.with(activity).load(Uri.fromFile(imagePath)).into(image02);
                        } else if (selectedIndex == 2) {
                            addImage03.setVisibility(View.GONE);
                            Glide.with(activity).load(Uri.fromFile(imagePath)).into(image03);
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (fis != null) fis.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    ToastUtils.show("选中的图片不存在...");
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_backLayout:
                finish();
                break;
            case R.id.feed_publish_image01:
                pickImage(0);
                break;
            case R.id.feed_publish_image02:
                pickImage(1);
                break;
            case R.id.feed_publish_image03:
                pickImage(2);
                break;
            case R.id.tv_confirm:
                // The text must be non-empty and still have at least five characters after ASCII
                // spaces are removed. For example, "a b c d" becomes "abcd", which has four
                // characters and gets the same toast as empty text.
                if (!TextUtils.isEmpty(questionEdit.getText().toString())) {
                    if (questionEdit.getText().toString().replace(" ", "").length() >= 5) {
                        //隐藏软键盘
                        hideSoftKeyBoard(this);
                        uploadImagesThenSubmit();
                    } else {
                        ToastUtils.show("内容过少，请详细描述问题");
                    }
                } else {
                    ToastUtils.show("内容过少，请详细描述问题");
                }
                break;
        }
    }

    //提交问题
    private void submit() {
        // Empty content ends the submission here and clears submitting, so confirm can be used
        // again.
        String content = questionEdit.getText().toString();
        if (Tools.isEmpty(content)) {
            submitting = false;
            return;
        }

        // Removes the trailing comma, e.g. "p1,p3," becomes "p1,p3"; an empty string is sent as it
        // is.
        if (!"".equals(uploadedImages) && uploadedImages.length() > 1) {
            uploadedImages = uploadedImages.substring(0, uploadedImages.length() - 1);
        }

        CustomAddZZBRequest request = new CustomAddZZBRequest();
        request.setTitle(content);
        request.setImages(uploadedImages);
        // The title and images are sent as a JSON body with the fixed position "config"; the sppid
        // header carries a signature of the same request object.
        request.setPostion("config");
        String requestBody = new Gson().toJson(request);
        String sign = SignUtils.sign(request, null);
        Log.e("mineInfo", "onSuccess: ==================jsonStr=" + requestBody);
        RequestParams params = new RequestParams(AppZZBUrl.getHOST() + AppZZBUrl.APP_FEEDBACK_ADD);
        params.addHeader("sppid", sign);
        params.setBodyContentType("application/json");
        params.setBodyContent(requestBody);
        HttpClient.getInstance().post(this, params, new HttpClient.HttpCallback() {

            @Override
            public void onSuccess(String result) {
                Log.e(TAG, "客服提交onSuccess: ==========================" + result);
                BaseResponseZZBData resp = new Gson().fromJson(result, BaseResponseZZBData.class);
                // On success a toast is shown and the screen closes. A server error shows msg_desc
                // only when it is non-empty; network failures are only logged.
                if (resp != null && resp.getRet_code() == 1) {
                    ToastUtils.show("提交成功");
                    finish();
                } else {
                    if (resp != null && !TextUtils.isEmpty(resp.getMsg_desc()))
                        ToastUtils.show(resp.getMsg_desc());
                }
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "客服提交onError: ==========================" + ex.getMessage());
            }

            @Override
            public void onFinished() {
                // onFinished clears submitting after success or failure, so a failed submission
                // can be retried with a new confirm.
                submitting = false;
            }
        });
    }

    //有图片时先上传图片再提交问题
    private void uploadImagesThenSubmit() {
        // Ignores the confirm while an earlier one is still in progress.
        if (submitting) {
            return;
        }
        submitting = true;
        // Each confirm counts its own uploads and paths afresh.
        uploadIndex = 0;
        uploadedImages = "";
        // Every filled slot is uploaded, whichever slots they are.
        if (imagePaths.size() > 0) {
            // All uploads start together and can reply in any order, so uploadedImages follows the
            // order of the replies, not the order of the slots.
            for (String path : imagePaths.values()) {
                uploadImage(path);
            }
        } else {
            submit();
        }

    }
}
