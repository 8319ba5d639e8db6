/*
 * Shows the medals the user already holds in a three-column grid and lets the user share them.
 * loadMyAchievements runs on create and on each swipe refresh: it posts a signed JSON request and
 * either fills the adapter or shows the placeholder image when the list is empty. Tapping share
 * first checks storage permission. With permission, shareAchievement fetches the share data and
 * opens a two-option dialog. Without it, a permission request goes out with code 2003, and a
 * sticky PermissionZZBEvent for that code later makes onMessageEvent run the same share call.
 */
package com.jalredex.zouzoubu.ui_zzb.activity;

import android.Manifest;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.common.core.ui.dialog.ShareDialog;
import app.common.core.utils.HttpClient;
import app.common.core.utils.PermissionUtils;
import app.common.core.utils.ShareUtils;
import app.common.core.utils.SignUtils;
import app.common.core.utils.ToastUtils;

import com.google.gson.Gson;
import com.jalredex.zouzoubu.R;
import com.jalredex.zouzoubu.base.BaseActivity;
import com.jalredex.zouzoubu.entitys.PermissionZZBEvent;
import com.jalredex.zouzoubu.net_zzb.AppZZBUrl;
import com.jalredex.zouzoubu.net_zzb.requests.AchievementSHZZBRequest;
import com.jalredex.zouzoubu.net_zzb.responses.AchievementMyGotZZBResponse;
import com.jalredex.zouzoubu.net_zzb.responses.AchievementSHZZBResponse;
import com.jalredex.zouzoubu.net_zzb.responses.ShareAchievementPicZZBResponse;
import com.jalredex.zouzoubu.ui_zzb.adapter.AchievementMyGotZZBAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * @description
 * 我的勋章
 */
public class AchievementMyGotZZBActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Created with no list in initViews and given data only through setList, when a reply carries
     * medals.
     */
    public AchievementMyGotZZBAdapter adapter;
    public ImageView placeHolder;
    public RelativeLayout bottomLayout;
    public ImageView backButton;
    public TextView headerText;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);

        setContentView(R.layout.activity_achievement_my_got_zzb);

        // Views must be bound before the first load, because the reply callback touches
        // refreshLayout, placeHolder, bottomLayout and adapter.
        initViews();

        loadMyAchievements();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_share:
                // With the permission already granted the share goes straight ahead. Otherwise
                // 2003 is the code onMessageEvent checks for to resume the share once the
                // permission result arrives.
                if (EasyPermissions.hasPermissions(this, storagePermissions)) {
                    shareAchievement();
                } else {
                    PermissionUtils.requestPermissions(this, 2003, storagePermissions,
                            AchievementMyGotZZBActivity.class.getSimpleName(), null);
                }
                break;
        }
    }

    private void loadMyAchievements(){
        // The default-built request is used twice: its JSON form becomes the body, and the same
        // object is signed by SignUtils into the sppid header.
        AchievementSHZZBRequest request = new AchievementSHZZBRequest();
        Gson gson = new Gson();
        String jsonStr = gson.toJson(request);
        Log.d("mineInfo", "onSuccess: " +
                "==================" +
                "jsonStr="+jsonStr);

        RequestParams params = new RequestParams(AppZZBUrl.getHOST()+AppZZBUrl.ACHIEVEMENT_MY_GOT);

        String sppid = SignUtils.sign(request,null);
        params.addHeader("sppid", sppid);

        params.setBodyContentType("application/json");
        params.setBodyContent(jsonStr);
        HttpClient.getInstance().post(AchievementMyGotZZBActivity.this, params, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // The spinner is cleared in both callbacks, so a pull-to-refresh stops spinning
                // whether the call succeeds or fails.
                if(refreshLayout.isRefreshing()){
                    refreshLayout.setRefreshing(false);
                }
                Log.d("我的勋章", "onSuccess: " + "==========================" + result);
                // Kept in the field rather than a local, replacing the previous reply on every
                // load. Malformed JSON makes Gson throw here instead of returning null.
                response = gson.fromJson(result,AchievementMyGotZZBResponse.class);

                if(response != null && response.getRet_code() == 1){
                    Log.d(TAG, "我的勋章"+"onSuccess: " + "=-=================");
                    // Only a ret_code of 1 counts as success. A non-empty list shows the grid and
                    // the bottom bar. A null or empty list shows the placeholder and hides the
                    // bottom bar, so zero medals leaves only the placeholder visible.
                    if(response.getData() != null && response.getData().size()>0){
                        placeHolder.setVisibility(View.GONE);
                        bottomLayout.setVisibility(View.VISIBLE);
                        adapter.setList(response.getData());
                    }else{
                        placeHolder.setVisibility(View.VISIBLE);
                        bottomLayout.setVisibility(View.GONE);
                    }
                }else if(response != null){
                    // An empty body leaves response null; then there is nothing to log.
                    Log.d(TAG,"我的勋章"+ "onSuccess: " + response.getRet_code()+response.getMsg_desc());
                }

            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                // On failure only the spinner and the log change, so whatever the grid showed
                // before stays on screen.
                if(refreshLayout.isRefreshing()){
                    refreshLayout.setRefreshing(false);
                }
                Log.e("我的勋章", "onError: " + "==========================" + ex.getMessage());
            }

            @Override
            public void onFinished() {

            }
        });
    }

    public AchievementMyGotZZBResponse response;

    private void initViews(){


        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);


        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(){
                loadMyAchievements();
            }
        });


        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        placeHolder = (ImageView) findViewById(R.id.iv_placeHolder);
        bottomLayout = (RelativeLayout) findViewById(R.id.rl_bottomLayout);
        findViewById(R.id.tv_share).setOnClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        // Three items per row; the adapter starts with a null list and receives data only from
        // loadMyAchievements.
        adapter = new AchievementMyGotZZBAdapter(R.layout.item_achievement_zzb, null,this);
        recyclerView.setAdapter(adapter);

    }

    //分享所需的存储权限
    public String[] storagePermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    public boolean isRegEventBus() {
        return true;
    }

    /**
     * Uses the same request class and signing as loadMyAchievements but posts to the share-list
     * endpoint; nothing is shown unless the reply has ret_code 1.
     */
    private void shareAchievement() {

        AchievementSHZZBRequest request = new AchievementSHZZBRequest();
        Gson gson = new Gson();
        String jsonStr = gson.toJson(request);
        Log.e("mineInfo", "onSuccess: " +
                "==================" +
                "jsonStr="+jsonStr);

        RequestParams params = new RequestParams(AppZZBUrl.getHOST()+AppZZBUrl.ACHIEVEMENT_SHARE_LIST);

        String sppid = SignUtils.sign(request,null);
        params.addHeader("sppid", sppid);
        params.setBodyContentType("application/json");

        params.setBodyContent(jsonStr);

        HttpClient.getInstance().post(AchievementMyGotZZBActivity.this, params, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(final String result) {
                Log.e("分享勋章数组", "onSuccess: " + "==========================" + result);
                ShareAchievementPicZZBResponse shareResponse = gson.fromJson(result, ShareAchievementPicZZBResponse.class);
                if (shareResponse != null && shareResponse.getRet_code() == 1) {//有可能赋值，但是为 null，所以还是判断
                    // Both options show the same wait toast and pass the whole reply to
                    // ShareUtils. They differ only in the number, 2 or 3, they hand over.
                    ShareDialog shareDialog = new ShareDialog(AchievementMyGotZZBActivity.this, new ShareDialog.ShareDialogListener() {
                        @Override
                        public void onOptionOne() {
                            ToastUtils.show("分享海报生成中，请等待2秒");
                            ShareUtils.getInstance().shareAchievementPic(AchievementMyGotZZBActivity.this, 2, shareResponse);
                        }

                        @Override
                        public void onOptionTwo() {
                            ToastUtils.show("分享海报生成中，请等待2秒");
                            ShareUtils.getInstance().shareAchievementPic(AchievementMyGotZZBActivity.this, 3, shareResponse);
                        }
                    });
                    // The reply can arrive after the user has left, and showing a dialog on a
                    // finishing activity can throw, so the dialog is skipped then.
                    if (!isFinishing()) {
                        shareDialog.show();
                    }
                }
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                // A failed share request only logs; the user gets no dialog and no message.
                Log.e("分享勋章数组", "onError: " + "==========================" + ex.getMessage());

            }

            @Override
            public void onFinished() {

            }
        });

    }

    //权限申请结果到达后继续分享
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(PermissionZZBEvent msg) {
        // Sticky delivery means an event posted while this activity was paused behind the
        // permission prompt still arrives. Events for other places are ignored. The matching event
        // is removed after sharing, so a later registration does not share again.
        if (2003 == msg.getEventPlace()) {
            shareAchievement();
            EventBus.getDefault().removeStickyEvent(msg);
        }
    }

    /**
     * Callback for a tap on a single medal, carrying that medal's MListBean.
     */
    public interface MedalClickListener{
        void onMedalClick(AchievementSHZZBResponse.MedalSHListBean.MListBean medal);
    }
}
