/*
 * Drives the profile tab: it requests the user's profile from the server, then fills a header view
 * and a menu list built from the reply. loadMineInfo runs on view creation, when the fragment is
 * shown again, on every resume and on pull-to-refresh. A reply with ret_code 1 is kept in
 * mineInfo, and bindUserInfo is posted to the UI thread. Labels and navigation targets switch
 * between two sets depending on isAnalyze. Taps on menu rows and header views go through
 * PageRouter, mostly to the login page when the user is not logged in.
 */
package com.jalredex.zouzoubu.ui_zzb.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.common.core.utils.HttpClient;
import app.common.core.utils.PageRouter;
import app.common.core.utils.SignUtils;
import app.common.core.utils.SpUtils;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.jalredex.zouzoubu.R;
import com.jalredex.zouzoubu.base.BaseFragment;
import com.jalredex.zouzoubu.base.MyApplication;
import com.jalredex.zouzoubu.net_zzb.AppZZBUrl;
import com.jalredex.zouzoubu.net_zzb.requests.MineInfoZZBRequest;
import com.jalredex.zouzoubu.net_zzb.responses.MineInfoZZBResponse;
import com.jalredex.zouzoubu.ui_zzb.adapter.AdActZZBAdapter;
import com.jalredex.zouzoubu.ui_zzb.adapter.MineRecyclerZZBAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.http.RequestParams;

/**
 * 描述：首页第四个页面
 */
public class FragmentMainZZBFour extends BaseFragment implements View.OnClickListener {


    public String tag = FragmentMainZZBFour.class.getName();
    /**
     * Menu entries rebuilt in bindUserInfo, each a map with linkname, linkpic (a drawable id) and
     * linktype; the row click handler indexes this list by position and switches on linktype.
     */
    public List<Map> menuItems = new ArrayList<>();

    public RecyclerView mainRecyclerView;
    public SwipeRefreshLayout refreshLayout;
    public MineRecyclerZZBAdapter mineAdapter;
    /**
     * Last parsed server reply; replaced on every successful HTTP response, even when ret_code is
     * not 1.
     */
    public MineInfoZZBResponse mineInfo;
    public View headerView;
    public ImageView userHeaderView;
    public TextView userNameView;
    public TextView userCodeView;
    public TextView coinCountView;
    public TextView moneyCountView;
    public LinearLayout coinLayout;
    public LinearLayout moneyLayout;
    public LinearLayout accountLayout;
    public TextView coinCountDesView;
    public TextView moneyCountDesView;
    /**
     * True when the stored SP_IS_ANALYZE int equals 1; it picks the labels, the amount field
     * shown, and where the withdraw and achievement entries lead.
     */
    public boolean isAnalyze;
    public LinearLayout withdrawLayout;
    public TextView withdrawView;
    public RecyclerView adRecyclerView;
    public AdActZZBAdapter adAdapter;
    public FrameLayout adContainer;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_four_zzb, container, false);
        // Read before initViews because the withdraw label set there depends on it. It is not
        // re-read later, so a changed preference only takes effect when the view is recreated.
        isAnalyze = 1 == SpUtils.getInt(MyApplication.getSingleton(), "SP_IS_ANALYZE", 0);
        initViews(view);
        loadMineInfo();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only becoming visible triggers a reload; hiding the fragment sends no request.
        if (!hidden) {
            loadMineInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first display this runs right after the request made in onCreateView, so two profile
        // requests can be in flight.
        loadMineInfo();
    }

    /**
     * Requires a non-null mineInfo, plus the header views and mineAdapter created in initViews; it
     * is only called after a ret_code 1 reply.
     */
    private void bindUserInfo() {
        //头像
        Glide.with(this).load(mineInfo.getUserpic()).placeholder(R.drawable.mine_header_icon_holder_zzb).circleCrop().into(userHeaderView);
        //名字
        userNameView.setText(mineInfo.getUsername() + "");
        //邀请码
        if (isLogin()) {
            // Logged-in users see their invite code; others see a fixed slogan instead.
            userCodeView.setText("邀请码:" + mineInfo.getUsercode());
        } else {
            userCodeView.setText("让运动更有价值");
        }

        // Concatenating with an empty string turns the balance value into text for setText.
        coinCountView.setText(mineInfo.getBalance() + "");

        // The label and the amount below both follow isAnalyze. In that mode the amount shows
        // getAmount as returned; otherwise getWithdraw is shown as an approximate yuan value, so
        // 12.5 becomes ≈12.5元.
        coinCountDesView.setText("当前" + (isAnalyze ? "积分" : "金币"));

        //金额
        if (isAnalyze) {
            //积分
            moneyCountView.setText(mineInfo.getAmount());
        } else {
            //金额
            moneyCountView.setText("≈" + mineInfo.getWithdraw() + "元");
        }

        moneyCountDesView.setText(isAnalyze ? "累计积分" : "兑换金额");

        if (isLogin()) {
            withdrawLayout.setVisibility(View.VISIBLE);
        } else {
            withdrawLayout.setVisibility(View.GONE);
        }

        // Cleared first so repeated loads rebuild the list rather than append to it. With
        // getHasAchievement() equal to 1, the order is achievement, messages, settings, customer
        // service (four rows); otherwise settings is the only row. With getHasInvite() equal to 1
        // an inviter-code row comes before settings. The click handler relies on this order
        // through menuItems indexes.
        menuItems.clear();
        if (mineInfo.getHasAchievement() == 1) {
            Map<String, Object> achievementMsg = new HashMap<>();
            achievementMsg.put("linkname", "我的成就");
            achievementMsg.put("linkpic", R.drawable.me_medal_zzb);
            achievementMsg.put("linktype", "appmedal");
            menuItems.add(achievementMsg);
        }
        if (mineInfo.getHasAchievement() == 1) {
            Map<String, Object> sysMsg = new HashMap<>();
            sysMsg.put("linkname", "我的消息");
            sysMsg.put("linkpic", R.drawable.me_msg_zzb);
            sysMsg.put("linktype", "appmessage");
            menuItems.add(sysMsg);
        }
        if (mineInfo.getHasInvite() == 1) {
            Map<String, Object> inviteMsg = new HashMap<>();
            inviteMsg.put("linkname", "输入邀请码");
            inviteMsg.put("linkpic", R.drawable.me_invite_zzb);
            inviteMsg.put("linktype", "appinvite");
            menuItems.add(inviteMsg);
        }
        Map<String, Object> settingMsg = new HashMap<>();
        settingMsg.put("linkname", "设置");
        settingMsg.put("linkpic", R.drawable.me_setup_zzb);
        settingMsg.put("linktype", "appsetting");
        menuItems.add(settingMsg);
        if (mineInfo.getHasAchievement() == 1) {
            Map<String, Object> kefuMsg = new HashMap<>();
            kefuMsg.put("linkname", "客服");
            kefuMsg.put("linkpic", R.drawable.me_kefu_zzb);
            kefuMsg.put("linktype", "appcomplaint");
            menuItems.add(kefuMsg);
        }
        // The rebuilt list is copied into mineAdapter, and menuItems is what the click handler
        // reads.
        mineAdapter.setList(menuItems);
        //存储相关信息
        SpUtils.putString(MyApplication.getAppContext(), "SP_USER_CODE", mineInfo.getUsercode() + "");
        // Along with the invite code above, the picture, name, bound mobile and getBindWx value
        // are saved under SP_USER_* keys; only the code and mobile are forced to text, and the
        // others are stored as returned (getBindWx as the int UserUtils.getBindState reads).
        SpUtils.putString(MyApplication.getAppContext(), "SP_USER_PIC", mineInfo.getUserpic());
        SpUtils.putString(MyApplication.getAppContext(), "SP_USER_NAME", mineInfo.getUsername());
        SpUtils.putString(MyApplication.getAppContext(), "SP_USER_BIND_PHONE", mineInfo.getMobile() + "");
        SpUtils.putInt(MyApplication.getAppContext(), "SP_USER_BIND_WX", mineInfo.getBindWx());
    }

    /**
     * Builds a MineInfoZZBRequest, serialises it to JSON with Gson for the body, and signs the
     * same object with SignUtils.sign into the sppid header. It then posts the request through
     * HttpClient to the host plus the APP_MINE_INFO path.
     */
    private void loadMineInfo() {
        //初始化方法
        onInitComplete();
        //请求
        MineInfoZZBRequest request = new MineInfoZZBRequest();
        String jsonStr = new Gson().toJson(request);
        Log.d("mineInfo", "onSuccess: ==================jsonStr=" + jsonStr);

        RequestParams params = new RequestParams(AppZZBUrl.getHOST() + AppZZBUrl.APP_MINE_INFO);
        params.addHeader("sppid", SignUtils.sign(request, null));
        params.setBodyContentType("application/json");
        params.setBodyContent(jsonStr);
        HttpClient.getInstance().post(getActivity(), params,
                new HttpClient.HttpCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // The refresh spinner is stopped on both success and failure, whatever the
                        // reply contains, so a pull-to-refresh never keeps spinning after a reply.
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                        Log.d("mineInfo", "onSuccess: ==========================" + result);
                        mineInfo = new Gson().fromJson(result,
                                MineInfoZZBResponse.class);
                        // A null parse, or any ret_code other than 1, leaves the screen showing
                        // the previous data.
                        if (mineInfo != null) {
                            if (mineInfo.getRet_code() == 1) {
                                //成功
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        bindUserInfo();
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onFailed(Throwable ex, boolean isOnCallback) {
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                        Log.e("mineInfo", "onError: ==========================" + ex.getMessage());
                    }

                    @Override
                    public void onFinished() {

                    }
                });


    }


    /**
     * Creates the main list with the menu adapter and header view, the separate ad list, and the
     * swipe refresh that reruns loadMineInfo; both adapters start with null data.
     */
    private void initViews(View view) {
        //主列表控件
        mainRecyclerView = view.findViewById(R.id.recyclerView);
        mainRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //刷新
        refreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 刷新
                loadMineInfo();
            }
        });

        adRecyclerView = view.findViewById(R.id.rv_adAct);
        adRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adAdapter = new AdActZZBAdapter(R.layout.item_ad_act_zzb, null, getActivity());
        adRecyclerView.setAdapter(adAdapter);

        mineAdapter = new MineRecyclerZZBAdapter(R.layout.item_mine_normal_zzb, null);
        mainRecyclerView.setAdapter(mineAdapter);
        //设置点击事件
        mineAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.e(tag, "onItemClick: ===========" + menuItems.get(position).get("linktype"));
                String linkType = String.valueOf(menuItems.get(position).get("linktype"));
                switch (linkType) {
                    case "inweb": //站内跳转
                        if (isLogin()) {
                            PageRouter.getInstance()
                                    .openWebPage(getActivity(), "");
                        } else {
                            PageRouter.getInstance().toLogin(getActivity());
                        }
                        break;
                    case "appmessage": //应用内跳转，消息
                        if (isLogin()) {
                            PageRouter.getInstance().toMessage(getActivity());
                        } else {
                            PageRouter.getInstance().toLogin(getActivity());
                        }
                        break;
                    case "appsetting":  //应用内跳转，设置
                        PageRouter.getInstance().toSetting(getActivity());
                        break;
                    case "appinvite"://应用内跳转 输入邀请码
                        if (isLogin()) {
                            PageRouter.getInstance().openBindTeacher(getActivity(), null);
                        } else {
                            PageRouter.getInstance().toLogin(getActivity());
                        }
                        break;
                    case "appcomplaint"://应用内跳转 客服
                        if (isLogin()) {
                            PageRouter.getInstance().toComplaint(getActivity());
                        } else {
                            PageRouter.getInstance().toLogin(getActivity());
                        }
                        break;
                    case "appmedal"://应用内跳转 我的成就
                        if (isLogin()) {
                            // Which achievement page opens follows isAnalyze.
                            if (isAnalyze) {
                                PageRouter.getInstance().toReviewAchievement(getActivity());
                            } else {
                                PageRouter.getInstance().toAchievement(getActivity());
                            }
                        } else {
                            PageRouter.getInstance().toLogin(getActivity());
                        }
                        break;

                    default:
                        break;
                }
            }
        });


        //头部
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_mine_header_zzb, null, false);
        // The header is inflated without a parent, so its views are looked up on headerView rather
        // than on the fragment's view.
        userNameView = headerView.findViewById(R.id.tv_userName);
        userCodeView = headerView.findViewById(R.id.tv_userCode);
        coinCountView = headerView.findViewById(R.id.tv_coinCount);
        moneyCountView = headerView.findViewById(R.id.tv_moneyCount);
        coinCountDesView = headerView.findViewById(R.id.tv_coinCountDes);
        moneyCountDesView = headerView.findViewById(R.id.tv_moneyCountDes);
        coinLayout = headerView.findViewById(R.id.ll_coin);
        moneyLayout = headerView.findViewById(R.id.ll_money);
        accountLayout = headerView.findViewById(R.id.ll_accountLayout);
        userHeaderView = headerView.findViewById(R.id.iv_userHeader);
        withdrawLayout = headerView.findViewById(R.id.ll_tx);
        withdrawView = headerView.findViewById(R.id.tv_tx);

        //设置

        withdrawView.setText(isAnalyze ? "兑换" : "提现");
        //设置点击事件
        userHeaderView.setOnClickListener(this);
        // The fragment itself handles taps on the avatar, name and withdraw layout, in onClick.
        userNameView.setOnClickListener(this);
        withdrawLayout.setOnClickListener(this);
        //添加头部信息
        mineAdapter.addHeaderView(headerView);
        adContainer = view.findViewById(R.id.fl_ad_container);
    }

    private void onInitComplete() {


    }


    /**
     * The avatar and name share one branch, which leads to the user-info page. The withdraw layout
     * opens the exchange page when isAnalyze is true, otherwise the H5_MINE_TX web page;
     * logged-out users go to login in both cases.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_userHeader:
            case R.id.tv_userName:
                if (isLogin()) {
                    PageRouter.getInstance().toUserInfo(getActivity());
                } else {
                    PageRouter.getInstance().toLogin(getActivity());
                }
                break;
            case R.id.ll_tx:
                if (isLogin()) {
                    if (isAnalyze) {
                        PageRouter.getInstance().toReviewAchievement(getActivity());
                    } else {
                        PageRouter.getInstance().openWebPage(getActivity(), AppZZBUrl.H5_MINE_TX);
                    }
                } else {
                    PageRouter.getInstance().toLogin(getActivity());
                }
                break;
            default:
                break;
        }
    }


}
