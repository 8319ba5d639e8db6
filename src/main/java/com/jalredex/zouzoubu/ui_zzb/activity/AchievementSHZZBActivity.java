/*
 * Shows the medal list screen: a header with the user's percentage, two medal counts and a top
 * image, above a vertical list. loadAchievements posts a signed JSON request on create, on each
 * swipe refresh, and whenever a sticky RefreshAchievementListZZBEvent arrives. It then fills the
 * header views and replaces the adapter's list. The header is built in initViews and attached to
 * the adapter, so its views exist before any reply is handled. The my-medals label opens the
 * user's medal page through PageRouter.
 */
package com.jalredex.zouzoubu.ui_zzb.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.common.core.utils.HttpClient;
import app.common.core.utils.PageRouter;
import app.common.core.utils.SignUtils;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jalredex.zouzoubu.R;
import com.jalredex.zouzoubu.base.BaseActivity;
import com.jalredex.zouzoubu.entitys.RefreshAchievementListZZBEvent;
import com.jalredex.zouzoubu.net_zzb.AppZZBUrl;
import com.jalredex.zouzoubu.net_zzb.requests.AchievementSHZZBRequest;
import com.jalredex.zouzoubu.net_zzb.responses.AchievementSHZZBResponse;
import com.jalredex.zouzoubu.ui_zzb.adapter.SHAchievementZZBAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

/**
 * @description
 * 打开勋章列表的界面
 */
public class AchievementSHZZBActivity extends BaseActivity implements View.OnClickListener {
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public SHAchievementZZBAdapter adapter;
    public ImageView backButton;
    public View headerView;
    public TextView percentText;
    public TextView canGetCountText;
    public TextView gotCountText;
    public ImageView shareImage;


    @Override
    public boolean isRegEventBus() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);

        setContentView(R.layout.activity_achievement_sh_zzb);

        // initViews must run first, because the load callback writes into the header views and the
        // adapter it creates.
        initViews();

        loadAchievements();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshAchievementListEvent(RefreshAchievementListZZBEvent event) {
        Log.e(TAG, ": onRefreshAchievementListEvent====================");
        loadAchievements();
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first; after that only the back arrow and the my-medals label are
        // handled here, by view id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_my_ach:
                //跳转我的勋章界面
                PageRouter.getInstance().openMyMedals(this);
                break;
        }
    }

    private void loadAchievements(){
        // The default-built request is serialized into the body and also signed into the sppid
        // header, so both come from one instance.
        AchievementSHZZBRequest request = new AchievementSHZZBRequest();
        Gson gson = new Gson();
        String jsonStr = gson.toJson(request);
        Log.e("mineInfo", "onSuccess: " +
                "==================" +
                "jsonStr="+jsonStr);

        RequestParams params = new RequestParams(AppZZBUrl.getHOST()+AppZZBUrl.ACHIEVEMENT_SH_DATA);


        String sppid = SignUtils.sign(request,null);
        params.addHeader("sppid", sppid);


        params.setBodyContentType("application/json");
        params.setBodyContent(jsonStr);
        HttpClient.getInstance().post(AchievementSHZZBActivity.this, params, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(final String result) {
                if(refreshLayout.isRefreshing()){
                    refreshLayout.setRefreshing(false);
                }
                Log.e("审核版勋章", "onSuccess: " + "==========================" + result);

                // An empty body leaves response null, which neither branch reads.
                AchievementSHZZBResponse response =  gson.fromJson(result,AchievementSHZZBResponse.class);

                // Only ret_code 1 updates the screen: three header texts, the top image through
                // Glide, and the whole list through setList. Any other code only logs, leaving the
                // previous header and list in place.
                if(response != null && response.getRet_code() == 1){
                    Log.e(TAG, "审核版勋章"+"onSuccess: " + "=-=================");
                    percentText.setText(response.getBetterThanPercent());
                    gotCountText.setText(response.getMedalGotCount());
                    canGetCountText.setText(response.getNeedToReceive());
                    Glide.with(AchievementSHZZBActivity.this).load(response.getToppic()).into(shareImage);
                    adapter.setList(response.getMedalList());
                }else if(response != null){
                    Log.e(TAG,"审核版勋章"+ "onSuccess: " + response.getRet_code()+response.getMsg_desc());
                }

            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                // Failure just stops the spinner and logs, so the last loaded data stays visible.
                if(refreshLayout.isRefreshing()){
                    refreshLayout.setRefreshing(false);
                }
                Log.e("审核版勋章", "onError: " + "==========================" + ex.getMessage());

            }

            @Override
            public void onFinished() {

            }
        });
    }


    private void initViews(){

        backButton = (ImageView) findViewById(R.id.iv_back);
        TextView myAchText = (TextView) findViewById(R.id.tv_my_ach);
        myAchText.setOnClickListener(this);
        backButton.setOnClickListener(this);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(){
                loadAchievements();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SHAchievementZZBAdapter(R.layout.item_shenhe_achievement_type_zzb, null,this);
        recyclerView.setAdapter(adapter);

        //HeaderView
        headerView = LayoutInflater.from(this).inflate(R.layout.item_shenhe_achievement_header_zzb, null, false);
        // headerView was inflated without a parent, so the layout_ attributes on its root are
        // ignored. Its child views are looked up on headerView because it is not part of the
        // activity's content view.
        percentText = (TextView) headerView.findViewById(R.id.tv_moreThan);
        TextView gotTextView = (TextView) headerView.findViewById(R.id.tv_achievementDes1);
        // This label is fixed text set in code, overriding whatever the layout defines.
        gotTextView.setText("积分兑换");
        canGetCountText = (TextView) headerView.findViewById(R.id.tv_achievementCountCanGet);
        gotCountText = (TextView) headerView.findViewById(R.id.tv_achievementCountGot);
        shareImage = (ImageView) headerView.findViewById(R.id.iv_achievement_fz);
        // Added once, before any data arrives; later reloads only change the header's texts and
        // image rather than adding another header.
        adapter.addHeaderView(headerView);

    }


}
