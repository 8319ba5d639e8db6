/*
 * Shows the user's medal list under a summary header loaded from the server, and lets the user
 * exchange a tapped medal for a reward. loadAchievements posts a signed JSON request and, when
 * ret_code is 1, fills the header texts, the top image and the adapter. It runs on create, on
 * pull-to-refresh, on a sticky refresh event and after each successful exchange. A tap stores the
 * medal in selectedMedal and calls requestMedalExchange, and a sticky reward-video event of type 7
 * repeats that exchange for the stored medal. initViews must run before the first load because the
 * callbacks touch refreshLayout and the header views.
 */
package com.jalredex.zouzoubu.ui_zzb.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.common.core.ui.dialog.RewardAdDialog;
import app.common.core.utils.HttpClient;
import app.common.core.utils.PageRouter;
import app.common.core.utils.SignUtils;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jalredex.zouzoubu.R;
import com.jalredex.zouzoubu.base.BaseActivity;
import com.jalredex.zouzoubu.entitys.RefreshAchievementListZZBEvent;
import com.jalredex.zouzoubu.entitys.RewardVideoPlayedZZBEvent;
import com.jalredex.zouzoubu.net_zzb.AppZZBUrl;
import com.jalredex.zouzoubu.net_zzb.requests.AchievementSHZZBRequest;
import com.jalredex.zouzoubu.net_zzb.requests.ExchangeAchievementSHZZBRequest;
import com.jalredex.zouzoubu.net_zzb.responses.AchievementSHZZBResponse;
import com.jalredex.zouzoubu.net_zzb.responses.RewardZZBResponse;
import com.jalredex.zouzoubu.ui_zzb.adapter.AchievementZZBAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

import pub.devrel.easypermissions.EasyPermissions;

public class AchievementZZBActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    public ImageView backButton;
    public TextView myGotButton;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public AchievementZZBAdapter adapter;
    public View headerView;
    public TextView moreThanText;
    public TextView gotCountText;
    public TextView canGetCountText;
    public ImageView fzImage;
    /**
     * Set by the adapter's click callback and read by requestMedalExchange; it stays null until a
     * medal is tapped, and the reward-video handler skips the exchange in that case.
     */
    public AchievementSHZZBResponse.MedalSHListBean.MListBean selectedMedal;

    /**
     * Handed to the adapter in initViews so a tap on a list row comes back to this screen as a
     * medal bean.
     */
    public interface MedalItemClickListener {
        void onMedalClick(AchievementSHZZBResponse.MedalSHListBean.MListBean mListBean);
    }

    @Override
    public boolean isRegEventBus() {
        return true;
    }

    /**
     *  请求权限
     *   写入权限
     */
    public String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * Calls the base handler first; the back icon closes the screen, the "my got" text opens the
     * owned-medals page, and any other id does nothing here.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_achievementMyGot:
                PageRouter.getInstance().openMyMedals(this);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achievement_zzb);
        initViews();
        loadAchievements();
    }

    /**
     * Being sticky, a refresh event posted while this screen was not subscribed is still delivered
     * once it subscribes, so the list is reloaded on arrival.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRefreshAchievementListEvent(RefreshAchievementListZZBEvent event) {
        loadAchievements();
        // consume the sticky event so it is not delivered again
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Only events whose type is 7 are handled and removed; events of other types are left sticky.
     * A type-7 event is removed even when no medal is selected, so it cannot trigger an exchange
     * later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRewardVideoPlayedEvent(RewardVideoPlayedZZBEvent event) {
        if (event.getType() == 7) {
            if (selectedMedal != null) {
                requestMedalExchange();
            }
            EventBus.getDefault().removeStickyEvent(event);

        }
    }

    /**
     * 勋章兑换
     *
     */
    private void requestMedalExchange() {
        Log.d("info", "exchangeAchievement: 兑换勋章奖励===================");
        // Needs selectedMedal to be non-null, because its id, medal type and name are copied
        // straight into the request.
        ExchangeAchievementSHZZBRequest request = new ExchangeAchievementSHZZBRequest();
        request.setId(selectedMedal.getId());
        request.setMedaltype(selectedMedal.getMedaltype());
        request.setMedalname(selectedMedal.getMedalname());

        Gson gson = new Gson();
        final String jsonStr = gson.toJson(request);
        Log.d("mineInfo", "onSuccess: ==================jsonStr="+jsonStr);
        RequestParams params = new RequestParams(AppZZBUrl.getHOST() + AppZZBUrl.ACHIEVEMENT_EXCHANGE);
        // The signature is computed over the request object and sent in the "sppid" header, while
        // the body is the same object serialized by Gson.
        String sppid = SignUtils.sign(request, null);
        params.addHeader("sppid", sppid);
        params.setBodyContentType("application/json");
        params.setBodyContent(jsonStr);
        HttpClient.getInstance().post(this, params, new HttpClient.HttpCallback() {

            @Override
            public void onSuccess(String result) {
                Log.d("兑换勋章奖励", "onSuccess: =========================="+result);
                RewardZZBResponse rewardZZBResponse = new Gson().fromJson(result, RewardZZBResponse.class);
                // Only ret_code 1 counts as success; a null parse or any other code is ignored
                // without feedback.
                if (rewardZZBResponse!= null && rewardZZBResponse.getRet_code() == 1) {
                    // Reloading here keeps the header counts and the list in step with the
                    // exchange that just happened.
                    loadAchievements();

                    // The dialog is shown only if the activity is not finishing, so it is never
                    // attached to a window that is closing.
                    if (!isFinishing()) {
                        Dialog rewardDialog = new RewardAdDialog(AchievementZZBActivity.this, "pop_native_mix", rewardZZBResponse);
                        rewardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {

                            }
                        });
                        rewardDialog.show();
                    }

                }
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onFailed(Throwable throwable, boolean isOnCallback) {
                // A failure is only logged; the list and selectedMedal keep their current values.
                Log.e("兑换勋章",
                        "onError: =========================="+throwable.getMessage());
            }


        });
    }

    /**
     * The request object is sent without any fields set here, and it is signed and posted the same
     * way as the exchange request.
     */
    private void loadAchievements() {
        AchievementSHZZBRequest achievementSHZZBRequest = new AchievementSHZZBRequest();
        Gson gson = new Gson();
        final String jsonStr = gson.toJson(achievementSHZZBRequest);
        RequestParams params = new RequestParams(AppZZBUrl.getHOST() + AppZZBUrl.ACHIEVEMENT_DATA);
        String sppid = SignUtils.sign(achievementSHZZBRequest, null);
        params.addHeader("sppid", sppid);
        params.setBodyContentType("application/json");
        params.setBodyContent(jsonStr);
        HttpClient.getInstance().post(this, params, new HttpClient.HttpCallback() {

            @Override
            public void onSuccess(String result) {
                // The spinner is stopped in both onSuccess and onFailed, so a pull-to-refresh
                // always ends whatever the outcome.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                AchievementSHZZBResponse achievementSHZZBResponse = new Gson().fromJson(result, AchievementSHZZBResponse.class);
                if (achievementSHZZBResponse != null && achievementSHZZBResponse.getRet_code() == 1){
                    moreThanText.setText(achievementSHZZBResponse.getBetterThanPercent());
                    gotCountText.setText(achievementSHZZBResponse.getMedalGotCount());
                    canGetCountText.setText(achievementSHZZBResponse.getNeedToReceive());
                    Glide.with(AchievementZZBActivity.this).load(achievementSHZZBResponse.getToppic()).into(fzImage);
                    // setNewData replaces the adapter's whole list with the server's list rather
                    // than appending to it.
                    adapter.setNewData(achievementSHZZBResponse.getMedalList());
                } else if (achievementSHZZBResponse != null) {
                    // A non-success reply is logged with its code and message, and the data
                    // already on screen is kept.
                    Log.e(TAG,
                            "勋章onSuccess: " + achievementSHZZBResponse.getRet_code()+achievementSHZZBResponse.getMsg_desc());
                }
            }

            @Override
            public void onFinished(){
            }

            @Override
            public void onFailed(Throwable throwable, boolean isOnCallback) {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }


        });
    }

    private void initViews() {
        backButton = findViewById(R.id.iv_back);
        myGotButton = findViewById(R.id.tv_achievementMyGot);
        myGotButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadAchievements();
            }
        });
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter starts with no data; the first successful load fills it.
        adapter = new AchievementZZBAdapter(R.layout.item_shenhe_achievement_type_zzb, null, this, new MedalItemClickListener() {
            @Override
            public void onMedalClick(AchievementSHZZBResponse.MedalSHListBean.MListBean mListBean) {
                selectedMedal = mListBean;
                requestMedalExchange();
            }
        });
        recyclerView.setAdapter(adapter);

        // The header is inflated with no parent and added to the adapter, so it scrolls with the
        // list. Its child views are therefore looked up on headerView, not on the activity.
        headerView = LayoutInflater.from(this).inflate(R.layout.item_shenhe_achievement_header_zzb, null, false);
        moreThanText = headerView.findViewById(R.id.tv_moreThan);
        canGetCountText = headerView.findViewById(R.id.tv_achievementCountCanGet);
        gotCountText = headerView.findViewById(R.id.tv_achievementCountGot);
        fzImage = headerView.findViewById(R.id.iv_achievement_fz);
        adapter.addHeaderView(headerView);
    }


}
