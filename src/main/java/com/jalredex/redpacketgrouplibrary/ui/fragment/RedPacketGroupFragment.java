/*
 * Drives a red-packet group home screen with a banner, a balance, four chat-room entries, bottom
 * tips and a draggable piggy-bank button. Creating the view binds these views and posts a chat
 * group info request. Its response fills the entries, writes the withdraw URLs into AppConfig and
 * may replace the stored family message template. A Handler loop polls the city and system message
 * lists every 3 seconds, keeping each list's ctx_data cursor in SpUtil. It stores new messages
 * through RedPacketDataManager, posts RefreshMsgEvent, and redraws the entries from storage half a
 * second later.
 */
package com.jalredex.redpacketgrouplibrary.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import redpacket.group.library.AppConfig;
import redpacket.group.library.R;
import redpacket.group.library.data.RedPacketDataManager;
import redpacket.group.library.data.entity.GroupMessage;
import lib.common.sdk.callback.RouteCallback;
import redpacket.group.library.ui.dialog.PiggyBankDialog;
import redpacket.group.library.util.EffectPlayer;
import redpacket.group.library.util.ParamSignUtil;
import redpacket.group.library.util.SpUtil;

import com.google.gson.Gson;
import com.jalredex.redpacketgrouplibrary.entity.RefreshMsgEvent;
import com.jalredex.redpacketgrouplibrary.entity.TXClickEvent;
import com.jalredex.redpacketgrouplibrary.net.RNetRequestUtil;
import com.jalredex.redpacketgrouplibrary.net.request.ChatGroupInfoRequest;
import com.jalredex.redpacketgrouplibrary.net.request.GroupMsgRequest;
import com.jalredex.redpacketgrouplibrary.net.response.ChatGroupInfoResponse;
import com.jalredex.redpacketgrouplibrary.net.response.GroupChatMessageResponse;
import com.jalredex.redpacketgrouplibrary.net.response.GroupMessageFamilyInfo;
import com.jalredex.redpacketgrouplibrary.net.response.GroupSystemMessageResponse;
import com.jalredex.redpacketgrouplibrary.net.response.GroupSystemMsgInfo;
import com.jalredex.redpacketgrouplibrary.ui.activity.RedPacketGroupConversationActivity;
import com.jalredex.redpacketgrouplibrary.ui.activity.RedPacketGroupSystemActivity;
import com.jalredex.redpacketgrouplibrary.views.FloatDragLayout;
import com.jalredex.redpacketgrouplibrary.views.GlideImageLoader;
import com.jalredex.redpacketgrouplibrary.views.RedPacketChatItemView;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

/**
 * One onClick serves the four chat entries and the withdraw area, and tells them apart by view id.
 */
public class RedPacketGroupFragment extends Fragment implements View.OnClickListener {
    public String logTag = RedPacketGroupFragment.class.getSimpleName();
    /**
     * Each of these four group fields is replaced by every valid info response. Each stays null
     * until the first response, or when the server leaves that group out, and onClick ignores taps
     * on an entry whose group is null.
     */
    public ChatGroupInfoResponse.GroupInfo familyGroupInfo;
    public ChatGroupInfoResponse.GroupInfo cityGroupInfo;
    public ChatGroupInfoResponse.GroupInfo sysGroupInfo;
    public ChatGroupInfoResponse.GroupInfo gameGroupInfo;
    /**
     * The view fields are assigned in bindViews, so they are null before onCreateView runs.
     */
    public RedPacketChatItemView familyChatView;
    public RedPacketChatItemView cityChatView;
    public RedPacketChatItemView sysChatView;
    public RedPacketChatItemView gameChatView;
    public Banner bannerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public TextView balanceView;
    /**
     * Can be null when the no-argument constructor is used; both onClick and onTXClickEvent check
     * it before routing.
     */
    public RouteCallback withdrawCallback;
    public TextView bottomTipsView;
    public FrameLayout adContainer;
    public FloatDragLayout floatDragLayout;

    public RedPacketGroupFragment(RouteCallback withdrawCallback) {
        this.withdrawCallback = withdrawCallback;
    }

    /**
     * Used by the system when it recreates the fragment; the host sets withdrawCallback again.
     */
    public RedPacketGroupFragment() {
    }

    /**
     * Inflates with attachToRoot false because the fragment manager attaches the view. bindViews
     * also sends the first info request and registers the broadcast receiver, so both happen every
     * time the view is created.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //加载布局
        View view = inflater.inflate(R.layout.red_ragment_red_packet_group_layout, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The Handler and runnable are fields that outlive the view, so the poll chain must be
        // removed here or it keeps firing network requests after the fragment is gone.
        handler.removeCallbacks(pollRunnable);
        try {
            // Checking isRegistered avoids unregistering a subscriber that was never registered;
            // any other failure is only logged.
            if (EventBus.getDefault().isRegistered(this)) {
                //取消注册
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            Log.e(logTag, "eventUnRegister===" + e.toString());
        }

        // Unregistered only when a context is still available; the receiver was registered against
        // the same context in bindViews.
        if (getContext() != null && dialogReceiver != null)
            getContext().unregisterReceiver(dialogReceiver);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a fragment with hide/show transactions does not run onResume, so the balance is
        // refreshed here for that path as well.
        if (!hidden) {//刷新余额
            RNetRequestUtil.getInstance().getAmount(getActivity(), balanceView);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Polling starts on every resume with no delay, and the runnable re-posts itself every 3
        // seconds. The chain is removed before it is posted again, so only one runs; it goes on
        // while the fragment is paused behind a chat room, which gets its new messages from it,
        // and stops on the home or recent-apps broadcast below or in onDestroy.
        handler.removeCallbacks(pollRunnable);
        handler.postDelayed(pollRunnable, 0);
        //自动刷新
        RNetRequestUtil.getInstance().getAmount(getActivity(), balanceView);
    }


    @Override
    public void onStart() {
        super.onStart();
        try {
            // onStart runs each time the fragment comes back to the foreground, but unregistering
            // happens only in onDestroy, so the check keeps EventBus from rejecting a second
            // registration of the same subscriber.
            if (!EventBus.getDefault().isRegistered(this)) {
                //注册
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            Log.e(logTag, "eventRegister===" + e.toString());
        }
    }

    @Override
    public void onClick(View v) {

        // For each chat room it opens the room and then clears the badge on the view only. The
        // city badge is drawn again from RedPacketDataManager.getUnReadNum the next time
        // showCachedMessages runs.
        int id = v.getId();
        if (id == R.id.red_packet_chat_family) {//家族聊天室
            // Before the first valid info response, tapping an entry does nothing.
            if (familyGroupInfo != null) {
                RedPacketGroupConversationActivity.launch(getActivity(), familyGroupInfo.getType(), familyGroupInfo.getTitle());
                familyChatView.setUnReadNum(0);
            }
        } else if (id == R.id.red_packet_chat_city) {//同城聊天室
            if (cityGroupInfo != null) {
                RedPacketGroupConversationActivity.launch(getActivity(), cityGroupInfo.getType(), cityGroupInfo.getTitle());
                cityChatView.setUnReadNum(0);
            }
        } else if (id == R.id.red_packet_chat_sys) {//系统消息
            // The system entry opens a different activity from the other three rooms.
            if (sysGroupInfo != null) {
                RedPacketGroupSystemActivity.start(getActivity(), sysGroupInfo.getType(), sysGroupInfo.getTitle());
                sysChatView.setUnReadNum(0);
            }
        } else if (id == R.id.red_packet_chat_game) {//游戏聊天室
            if (gameGroupInfo != null) {
                RedPacketGroupConversationActivity.launch(getActivity(), gameGroupInfo.getType(), gameGroupInfo.getTitle());
                gameChatView.setUnReadNum(0);
            }
        } else if (id == R.id.red_rl_tx) {//提现页面

            // AppConfig.withdrawUrl is overwritten by each valid info response, so the route uses
            // the last server value.
            if (withdrawCallback != null && getActivity() != null)
                withdrawCallback.onRoute(getActivity(), AppConfig.withdrawUrl);
        }
    }

    /**
     * Caches the views into fields and wires the listeners before calling loadChatGroupInfo,
     * because the response callback writes to these fields.
     */
    private void bindViews(View view) {
        ImageView backImg = view.findViewById(R.id.red_img_back);
        balanceView = view.findViewById(R.id.red_tv_balance);
        backImg.setVisibility(View.GONE);
        RelativeLayout txRl = view.findViewById(R.id.red_rl_tx);
        txRl.setOnClickListener(this);

        bannerView = view.findViewById(R.id.red_banner);
        // Banner images are loaded through GlideImageLoader, and the data is set later from the
        // info response.
        bannerView.setAdapter(new GlideImageLoader());
        familyChatView = view.findViewById(R.id.red_packet_chat_family);
        cityChatView = view.findViewById(R.id.red_packet_chat_city);
        sysChatView = view.findViewById(R.id.red_packet_chat_sys);
        gameChatView = view.findViewById(R.id.red_packet_chat_game);
        bottomTipsView = view.findViewById(R.id.red_tv_bottom_tips);

        adContainer = view.findViewById(R.id.red_fl_ad_container_home);
        swipeRefreshLayout = view.findViewById(R.id.red_swipe_refresh);
        // Pull-to-refresh reruns the whole info request. Both its success and failure callbacks
        // stop the spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadChatGroupInfo();
            }
        });

        familyChatView.setOnClickListener(this);
        cityChatView.setOnClickListener(this);
        sysChatView.setOnClickListener(this);
        gameChatView.setOnClickListener(this);

        //获取聊天组数据信息
        loadChatGroupInfo();
        // ACTION_CLOSE_SYSTEM_DIALOGS is used only to learn of home and recent-apps presses, which
        // stop polling in dialogReceiver.
        if (getContext() != null)
            getContext().registerReceiver(dialogReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));

        floatDragLayout = view.findViewById(R.id.red_float_drag);

        ImageView logo = view.findViewById(R.id.red_img_logo);

        floatDragLayout.setDragEnabled(true);
        floatDragLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips showing the dialog when the activity is gone or finishing, because a
                // dialog needs a live window.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    PiggyBankDialog dialog = new PiggyBankDialog(getActivity());
                    dialog.show();
                }
            }
        });
    }

    //订阅事件
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onTXClickEvent(TXClickEvent event) {
        // The subscription is sticky, so on registration EventBus delivers the last posted
        // TXClickEvent again. A withdraw route can therefore fire during onStart, not only when
        // the event is posted. This method does not remove the sticky event. It routes with the
        // event's own activity, but only while this fragment's activity is alive.
        if (getActivity() != null && !getActivity().isFinishing()) {

            String url = AppConfig.withdrawUrl;
            Activity activity = event.activity;

            if (withdrawCallback != null) {
                withdrawCallback.onRoute(activity, url);
            }


        }
    }

    /**
     * 拉取聊天组信息
     */
    private void loadChatGroupInfo() {
        // Sends the stored family template version. This is empty on first run, so the response
        // can carry a template to store.
        String family_tpl_vn = SpUtil.getString(getContext(), "group_family_tpl_vn", "");
        ChatGroupInfoRequest request = new ChatGroupInfoRequest();

        request.setGroup_tpl_vn(family_tpl_vn);

        String json = new Gson().toJson(request);

        // The request body is the JSON of the request object, and the sppid header is
        // ParamSignUtil.sign over that same object. Both message requests build their calls the
        // same way.
        RequestParams params = new RequestParams(AppConfig.baseUrl + "/chatgroup/info");

        String sppid = ParamSignUtil.sign(request, null);

        params.addHeader("sppid", sppid);
        params.setBodyContentType("application/json");
        params.setBodyContent(json);

        RNetRequestUtil.getInstance().post(getActivity(), params, new RNetRequestUtil.NetResponseListener() {
            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                Log.e(logTag, "CHAT_GROUP_INFO_ERROR=" + ex.toString());

                // The spinner is stopped on failure too, or a failed pull-to-refresh would leave
                // it spinning.
                if (getSwipeRefreshLayout().isRefreshing())
                    getSwipeRefreshLayout().setRefreshing(false);

            }

            @Override
            public void onSuccess(String result) {
                Log.e(logTag, "CHAT_GROUP_INFO=" + result);
                if (getSwipeRefreshLayout().isRefreshing())
                    getSwipeRefreshLayout().setRefreshing(false);

                // fromJson returns null for an empty body, which is then ignored. Only ret_code 1
                // is treated as valid data.
                ChatGroupInfoResponse response = new Gson().fromJson(result, ChatGroupInfoResponse.class);
                if (response != null && response.getRet_code() == 1) {//返回正确数据
                    List<ChatGroupInfoResponse.BannerInfo> banners = response.getBanners();
                    // An empty or missing banner list leaves the previous banners in place.
                    if (banners != null && banners.size() > 0) {
                        bannerView.setDatas(banners);
                        bannerView.start();
                    }

                    String amount = response.getAmount();//余额

                    // An empty amount keeps whatever balance is already shown.
                    if (!TextUtils.isEmpty(amount))
                        balanceView.setText(amount);

                    String cue_message = response.getCue_message();//tips
                    if (!TextUtils.isEmpty(cue_message)) {
                        bottomTipsView.setVisibility(View.VISIBLE);
                        // cue_message is rendered as HTML markup, and an empty value hides the
                        // tips line.
                        bottomTipsView.setText(Html.fromHtml(cue_message));
                    } else bottomTipsView.setVisibility(View.GONE);

                    int show_piggybank = response.getShow_piggybank();
                    // The r_piggy_v flag is stored as true on every valid response, whatever
                    // show_piggybank says. Only the value 1 shows the button.
                    SpUtil.putBoolean(getActivity(), "r_piggy_v", true);
                    if (show_piggybank == 1) {//是否显示储蓄罐
                        getFloatDragLayout().setVisibility(View.VISIBLE);
                    } else {
                        getFloatDragLayout().setVisibility(View.GONE);
                    }

                    // Both URLs take the server values as they are, including null.
                    AppConfig.withdrawUrl = response.getWithdraw_view();
                    AppConfig.withdrawDetailUrl = response.getWithdraw_detail();
                    familyGroupInfo = response.getFamily_group();
                    cityGroupInfo = response.getCity_group();
                    sysGroupInfo = response.getSysmsg_group();
                    gameGroupInfo = response.getGame_group();


                    // A group the server omits is hidden. setDataInfo shows its view again if a
                    // later response includes it.
                    if (getFamilyGroupInfo() != null)
                        getFamilyChatView().setDataInfo(getFamilyGroupInfo());
                    else getFamilyChatView().setVisibility(View.GONE);
                    if (getCityGroupInfo() != null)
                        getCityChatView().setDataInfo(getCityGroupInfo());
                    else getCityChatView().setVisibility(View.GONE);
                    if (getSysGroupInfo() != null)
                        getSysChatView().setDataInfo(getSysGroupInfo());
                    else getSysChatView().setVisibility(View.GONE);
                    if (getGameGroupInfo() != null)
                        getGameChatView().setDataInfo(getGameGroupInfo());
                    else getGameChatView().setVisibility(View.GONE);

                    //更新数据
                    showCachedMessages();

                    //家族聊天室模板
                    String family_group_tpl_vn = response.getFamily_group_tpl_vn();
                    // Handles three cases. With a stored "" and a server "3", the first branch
                    // clears messages, stores the template and saves "3". With a stored "3" and a
                    // server "3" or "", neither branch runs. With a stored "" and a server "", the
                    // template is stored but no version is saved, so it is stored again on every
                    // load. The family entry shows the new template only on a later
                    // showCachedMessages, since the call above ran before it.
                    if (!TextUtils.isEmpty(family_group_tpl_vn) && !family_group_tpl_vn.equals(family_tpl_vn)) {
                        //删除数据
                        RedPacketDataManager.getInstance().clearMessages();
                        //保存更新数据
                        storeFamilyMessages(response.getFamily_group_tpl(), "family");
                        //保存版本号
                        SpUtil.putString(getContext(), "group_family_tpl_vn", family_group_tpl_vn);
                    } else if (TextUtils.isEmpty(family_tpl_vn)) {
                        //保存更新数据
                        storeFamilyMessages(response.getFamily_group_tpl(), "family");
                    }
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 更新数据
     */
    private void showCachedMessages() {
        // Reads from RedPacketDataManager only and makes no network call. Family and city get
        // their last message, only city gets an unread count, and the system and game entries are
        // not touched here.
        GroupMessage family = RedPacketDataManager.getInstance().getLastMessage("family");
        GroupMessage city = RedPacketDataManager.getInstance().getLastMessage("city");
        int cityUnReadNum = RedPacketDataManager.getInstance().getUnReadNum("city");

        getFamilyChatView().setContentMsg(family);
        getCityChatView().setContentMsg(city);
        getCityChatView().setUnReadNum(cityUnReadNum);
    }

    /**
     * 轮询请求接口
     */
    public final Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d("TAG", "run: ");
            // Each run asks the handler to poll and then schedules the next run 3 seconds later,
            // whether or not the previous requests have answered.
            handler.sendEmptyMessage(1000);
            handler.postDelayed(this, 1000 * 3);
        }
    };

    //创建用于刷新列表控件的handler
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // The Handler is built with the looper of the thread that constructs the fragment.
            // 1000 starts both list requests with the stored cursors, and 1001 redraws the entries
            // from storage.
            int what = msg.what;
            if (what == 1000) {//请求数据
                // An empty default cursor is sent on the first poll, before any response has saved
                // one.
                String cityCtxData = SpUtil.getString(getContext(), "group_city_ctx", "");
                String systemCtxData = SpUtil.getString(getContext(), "group_system_ctx", "");

                //同城聊天室
                requestCityMessages("city", cityCtxData);
                //系统消息
                requestSystemMessages("sysmsg", systemCtxData);

            } else if (what == 1001) {//刷新数据
                showCachedMessages();
            }
        }
    };

    /**
     * 同城聊天室
     *
     * @param group_type group_type:city
     * @param ctx_data   上次的消息索引
     */
    private void requestCityMessages(String group_type, String ctx_data) {
        // The cursor is saved only when group_type is "city", so another group type would poll
        // with a cursor that never advances.
        Log.e(logTag, "groupType==" + group_type + ",ctxData==" + ctx_data);
        GroupMsgRequest request = new GroupMsgRequest();
        request.setGroup_type(group_type);
        request.setCtx_data(ctx_data);

        String json = new Gson().toJson(request);

        RequestParams params = new RequestParams(AppConfig.baseUrl + "/groupmsg/list");

        String sppid = ParamSignUtil.sign(request, null);

        params.addHeader("sppid", sppid);
        params.setBodyContentType("application/json");
        params.setBodyContent(json);

        RNetRequestUtil.getInstance().post(getActivity(), params, new RNetRequestUtil.NetResponseListener() {
            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                Log.e(logTag, "GROUP_MSG_LIST_ERROR=" + ex.toString());
            }

            @Override
            public void onSuccess(String result) {
                Log.e(logTag, "GROUP_MSG_LIST=" + result);

                GroupChatMessageResponse response = new Gson().fromJson(result, GroupChatMessageResponse.class);
                // The cursor from every valid response is saved before its messages are handled,
                // so the next poll asks for what comes after it.
                if (response != null && response.getRet_code() == 1) {//更新ctx_data到本地
                    if ("city".equals(group_type))
                        SpUtil.putString(getContext(), "group_city_ctx", response.getCtx_data());

                    List<GroupMessageFamilyInfo> list = response.getMsgs();

                    // The sound and storage run only when messages arrive, but a redraw is
                    // scheduled 500 ms later after every valid response.
                    if (list != null && list.size() > 0) {
                        if (getActivity() != null)
                            EffectPlayer.play(getActivity(), R.raw.red_voice_rdpk_coming);
                        //存储数据
                        storeFamilyMessages(list, "city");
                    }
                    //更新同城聊天室
                    handler.sendEmptyMessageDelayed(1001, 500);
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 系统消息
     *
     * @param group_type group_type:sysmsg
     * @param ctx_data   上次的消息索引
     */
    private void requestSystemMessages(String group_type, String ctx_data) {
        // Mirrors requestCityMessages, but plays no sound and stores the messages with
        // storeSystemMessages. The cursor is saved only for "sysmsg".
        GroupMsgRequest request = new GroupMsgRequest();
        request.setGroup_type(group_type);
        request.setCtx_data(ctx_data);

        String json = new Gson().toJson(request);

        RequestParams params = new RequestParams(AppConfig.baseUrl + "/groupmsg/list");

        String sppid = ParamSignUtil.sign(request, null);

        params.addHeader("sppid", sppid);
        params.setBodyContentType("application/json");
        params.setBodyContent(json);

        RNetRequestUtil.getInstance().post(getActivity(), params, new RNetRequestUtil.NetResponseListener() {
            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                Log.e(logTag, "GROUP_MSG_LIST_ERROR=" + ex.toString());
            }

            @Override
            public void onSuccess(String result) {
                Log.e(logTag, "GROUP_MSG_LIST=" + result);

                GroupSystemMessageResponse response = new Gson().fromJson(result, GroupSystemMessageResponse.class);
                if (response != null && response.getRet_code() == 1) {//更新ctx_data到本地
                    if ("sysmsg".equals(group_type))
                        SpUtil.putString(getContext(), "group_system_ctx", response.getCtx_data());

                    List<GroupSystemMsgInfo> list = response.getMsgs();
                    // With an empty list nothing is stored, but the 1001 redraw below is still
                    // scheduled.
                    if (list != null && list.size() > 0) {
                        //存储数据
                        storeSystemMessages(list, "sysmsg");
                    }
                    //更新系统通知
                    handler.sendEmptyMessageDelayed(1001, 500);
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 存储家族复合消息
     *
     * @param list      消息内容
     * @param groupType 分组类型
     */
    private void storeFamilyMessages(List<GroupMessageFamilyInfo> list, String groupType) {
        // Used both for the family template and for polled city messages, and groupType tags each
        // converted message. A null or empty list still saves an empty batch and posts the refresh
        // event.
        List<GroupMessage> groupMessages = new ArrayList<>();

        if (list != null && list.size() > 0) {
            for (GroupMessageFamilyInfo info : list) {
                GroupMessage groupMsgFamily = GroupMessage.convertToGroupMsgFamily(info, groupType);
                groupMessages.add(groupMsgFamily);
            }
        }

        RedPacketDataManager.getInstance().saveFamilyMessages(groupMessages);

        //更新聊天室的最新数据
        EventBus.getDefault().post(RefreshMsgEvent.getInstance(groupType));
    }

    /**
     * 存储系统消息
     *
     * @param list      消息内容
     * @param groupType 分组类型
     */
    private void storeSystemMessages(List<GroupSystemMsgInfo> list, String groupType) {
        // System messages are stored under their own group type, apart from the family and city
        // messages.
        List<GroupMessage> groupMessages = new ArrayList<>();

        if (list != null && list.size() > 0) {
            for (GroupSystemMsgInfo info : list) {
                // Unlike the family conversion, this conversion takes no group type.
                GroupMessage groupMessage = GroupMessage.convertToGroupMsgSystemBean(info);
                groupMessages.add(groupMessage);
            }
        }
        RedPacketDataManager.getInstance().saveSystemMessages(groupMessages);

        EventBus.getDefault().post(RefreshMsgEvent.getInstance(groupType));
    }

    /**
     * These private getters return the fields unchanged, so they return null before bindViews
     * runs.
     */
    private SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    private RedPacketChatItemView getFamilyChatView() {
        return familyChatView;
    }

    private RedPacketChatItemView getCityChatView() {
        return cityChatView;
    }

    private RedPacketChatItemView getSysChatView() {
        return sysChatView;
    }

    private RedPacketChatItemView getGameChatView() {
        return gameChatView;
    }

    private ChatGroupInfoResponse.GroupInfo getFamilyGroupInfo() {
        return familyGroupInfo;
    }

    private ChatGroupInfoResponse.GroupInfo getCityGroupInfo() {
        return cityGroupInfo;
    }

    private ChatGroupInfoResponse.GroupInfo getSysGroupInfo() {
        return sysGroupInfo;
    }

    private ChatGroupInfoResponse.GroupInfo getGameGroupInfo() {
        return gameGroupInfo;
    }

    private FloatDragLayout getFloatDragLayout() {
        return floatDragLayout;
    }


    /**
     * Only the "homekey" and "recentapps" reasons stop polling, and other reasons are ignored. The
     * next onResume starts the chain again.
     */
    public BroadcastReceiver dialogReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                // The reason comes from the broadcast's "reason" extra, and a missing extra
                // matches neither value.
                String reason = intent.getStringExtra("reason");
                if (TextUtils.equals(reason, "homekey") ||
                        TextUtils.equals(reason, "recentapps")) {
                    // 点击 home 键或最近任务键时停止轮询
                    handler.removeCallbacks(pollRunnable);

                }
            }
        }
    };
}
