/*
 * Runs a chat screen for a group type passed in the launch intent, and treats "family" differently
 * from every other type. Messages come from RedPacketDataManager and are collected in the messages
 * list. The adapter only receives that list through handler codes 1, 2 and 3, which also decide
 * scrolling and highlighting. Family groups replay stored messages one at a time on a worker
 * thread and stop after each red packet until it is opened; other groups load a whole page at once
 * and let the user type. Typed text goes to the server first and is added and saved locally only
 * after a success reply, while EventBus refresh events and reward results feed new messages back
 * in.
 */
package com.jalredex.redpacketgrouplibrary.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import redpacket.group.library.AppConfig;
import redpacket.group.library.R;
import redpacket.group.library.data.RedPacketDataManager;
import redpacket.group.library.data.entity.GroupMessage;
import redpacket.group.library.ui.dialog.MessageActionPopup;
import redpacket.group.library.util.AnimUtil;
import redpacket.group.library.util.ParamSignUtil;
import redpacket.group.library.util.SpUtil;
import standin.ad.RewardVideoAd;

import com.google.gson.Gson;
import com.jalredex.redpacketgrouplibrary.entity.RefreshMsgEvent;
import com.jalredex.redpacketgrouplibrary.entity.TXClickEvent;
import com.jalredex.redpacketgrouplibrary.net.RNetRequestUtil;
import com.jalredex.redpacketgrouplibrary.net.request.SendMsgRequest;
import com.jalredex.redpacketgrouplibrary.net.response.GroupMessageFamilyInfo;
import com.jalredex.redpacketgrouplibrary.ui.adapter.GroupMsgListAdapter;
import com.jalredex.redpacketgrouplibrary.views.FloatDragLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class RedPacketGroupConversationActivity extends Activity implements View.OnClickListener,
        GroupMsgListAdapter.OnRedPacketClickListener {
    public ImageView backImage;
    public TextView titleText;
    public TextView balanceText;
    public RelativeLayout txLayout;
    public String groupType;
    public String groupName;
    public TextView sendButton;
    public EditText messageInput;
    public RecyclerView messageList;
    public FrameLayout adContainer;
    public SwipeRefreshLayout refreshLayout;

    public String tag = RedPacketGroupConversationActivity.class.getSimpleName();

    /**
     * Backing list for the adapter: every path appends or prepends here and then posts a handler
     * code, so the adapter is handed this same list.
     */
    public List<GroupMessage> messages = new ArrayList<>();
    public GroupMsgListAdapter adapter;
    /**
     * Page of history last loaded; it starts at 1 for the first load and only grows, by one step
     * per pull-to-refresh.
     */
    public int page = 1;
    /**
     * Chooses the branch in the red packet popup action: true goes to handleItemClick and false to
     * showRewardVideo. This class never sets it, so it stays false.
     */
    public boolean loading = false;
    public String userPic;
    public boolean piggyBankEnabled ;
    public String rewardVideoKey;
    public ImageView pkImage;
    public ImageView targetImage;
    public Activity hostActivity;
    public MessageActionPopup popup;
    /**
     * Message that onActivityResult marks as opened when a reward result reports success; if it is
     * null, that step is skipped.
     */
    public GroupMessage currentItem;
    /**
     * Created with the activity on the main thread, so its messages run there; worker threads post
     * to it instead of touching views. Code 1 shows everything and scrolls to the end, code 2
     * keeps the view in place after older messages are prepended, and code 3 is like 1 but also
     * highlights the newest item.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1:
                    adapter.setItems(messages);
                    adapter.setHighlight(-1, false);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) messageList.getLayoutManager();
                    // With more than three items the list is stacked from the end and scrolled to
                    // the last item; for example, 10 items scroll to position 9. Shorter lists
                    // just scroll to the last index.
                    if (layoutManager != null && messages.size() > 3) {
                        layoutManager.setStackFromEnd(true);
                        layoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, Integer.MIN_VALUE);
                    } else {
                        messageList.scrollToPosition(messages.size() - 1);
                    }
                    break;
                case 2:
                    // obj is the number of messages just prepended, so scrolling to it lands on
                    // the item that was on top before; for example, 20 older items put the old
                    // first item at index 20.
                    int num = (int) msg.obj;
                    adapter.setItems(messages);
                    adapter.setHighlight(-1, false);
                    messageList.scrollToPosition(num);
                    break;
                case 3:
                    adapter.setItems(messages);
                    // Highlights the last item, which is the one displayMessages has just added.
                    adapter.setHighlight(messages.size() - 1, true);
                    LinearLayoutManager manager = (LinearLayoutManager) messageList.getLayoutManager();
                    if (manager != null && messages.size() > 3) {
                        manager.setStackFromEnd(true);
                        manager.scrollToPositionWithOffset(adapter.getItemCount() - 1, Integer.MIN_VALUE);
                    } else {
                        messageList.scrollToPosition(messages.size() - 1);
                    }
                    break;
            }
            return false;
        }
    });
    public FloatDragLayout floatDrag;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only when both the request code and the result code are 101 and data is present.
        // A true isSuccess extra marks the current item opened, plays the reward animation and, in
        // the family group, resumes replaying pending messages.
        if (requestCode == 101 && resultCode == 101 && data != null) {
            boolean success = data.getBooleanExtra("isSuccess", false);
            if (success) {
                if (currentItem != null) {
                    currentItem.setIs_open(1);
                    adapter.notifyDataSetChanged();
                }
                playRewardAnimation();
                if ("family".equals(groupType)) {
                    loadMessages();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.red_img_back) {
            finish();
        } else if (id == R.id.red_rl_tx) {
            EventBus.getDefault().post(TXClickEvent.getInstance(this));
        } else if (id == R.id.red_tv_msg_send) {
            String msg = messageInput.getText().toString();
            if (!TextUtils.isEmpty(msg)) {
                sendMessageToServer(msg);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.red_activity_red_packet_chat_layout);
        hostActivity = this;
        groupType = getIntent().getStringExtra("groupType");
        groupName = getIntent().getStringExtra("groupName");
        userPic = SpUtil.getString(this, "SP_USER_PIC", "");
        // Runs before initViews, which already reads this group's stored messages.
        RedPacketDataManager.getInstance().initGroup(groupType);

        // Family groups use the family reward video key; every other type uses the city key.
        if ("family".equals(groupType)) {
            rewardVideoKey = "group_family_rewardvideo";
        } else {
            rewardVideoKey = "group_city_rewardvideo";
        }
        onRewardVideoKey(rewardVideoKey);
        initViews();
        // Read after initViews; both the floating view's visibility and playRewardAnimation depend
        // on it.
        piggyBankEnabled = SpUtil.getBoolean(this, "r_piggy_v", false);
        floatDrag = (FloatDragLayout) findViewById(R.id.red_float_drag);
        floatDrag.setDragEnabled(true);
        floatDrag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(RedPacketGroupConversationActivity.this, "存钱罐", Toast.LENGTH_SHORT).show();
            }
        });
        if (piggyBankEnabled) {
            floatDrag.setVisibility(View.VISIBLE);
        } else {
            floatDrag.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering happens only here, not in onStop, so refresh events keep arriving while
        // the screen is in the background.
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            Log.e(tag, "eventUnRegister===" + e.toString());
        }
    }

    /**
     * Marked sticky, but the group home posts with post, not postSticky, so only events posted
     * while the room is registered arrive. It runs on the main thread and ignores events for other
     * group types, as well as any event that arrives once the activity is finishing.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefreshMsg(RefreshMsgEvent event) {
        if (!isFinishing()) {
            String eventGroupType = event.groupType;
            if (groupType.equals(eventGroupType)) {
                // Reloads from the data manager and replays through displayMessages, which appends
                // to the shown list rather than replacing it.
                List<GroupMessage> messages = RedPacketDataManager.getInstance().loadGroupMessages(groupType);
                displayMessages(messages);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the balance text every time the screen returns to the foreground.
        RNetRequestUtil.getInstance().getAmount(this, balanceText);
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // The isRegistered check stops repeated onStart calls from registering twice.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            Log.e(tag, "eventRegister===" + e.toString());
        }
    }

    private void onRewardVideoKey(String name) {

    }

    private void initViews() {
        backImage = (ImageView) findViewById(R.id.red_img_back);
        titleText = (TextView) findViewById(R.id.red_tv_title);
        balanceText = (TextView) findViewById(R.id.red_tv_balance);
        txLayout = (RelativeLayout) findViewById(R.id.red_rl_tx);
        if (!TextUtils.isEmpty(groupName)) {
            titleText.setText(groupName);
        }
        pkImage = (ImageView) findViewById(R.id.img_red_pk);
        targetImage = (ImageView) findViewById(R.id.red_img_target);
        sendButton = (TextView) findViewById(R.id.red_tv_msg_send);
        messageInput = (EditText) findViewById(R.id.red_et_input);
        messageList = (RecyclerView) findViewById(R.id.red_rc_msg_list);
        // In family groups the input is disabled, so users cannot type there.
        if ("family".equals(groupType)) {
            messageInput.setEnabled(false);
        } else {
            messageInput.setEnabled(true);
        }

        adContainer = (FrameLayout) findViewById(R.id.red_fl_ad_container);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.red_swipe_chat);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // page is increased before the query, so the first pull asks for page 2 after page
                // 1 was shown; it grows even when a page comes back empty.
                page++;
                List<GroupMessage> messages = null;
                if ("family".equals(groupType)) {
                    // Family history comes from the unsent store; other groups use their own paged
                    // store.
                    messages = RedPacketDataManager.getInstance().getUnSendMessages(page);
                    Log.e(tag, "unSendList22222=" + messages);
                } else {
                    messages = RedPacketDataManager.getInstance().getGroupMessages(groupType, page);
                }
                if (messages != null && messages.size() > 0) {
                    // Older messages go to the front and push the existing ones down by
                    // messages.size(), which handler code 2 uses to keep the view in place.
                    RedPacketGroupConversationActivity.this.messages.addAll(0, messages);
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = messages.size();
                    handler.sendMessage(msg);
                }
                // The spinner is stopped whether or not anything was loaded.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
        backImage.setOnClickListener(this);
        txLayout.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        adapter = new GroupMsgListAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        messageList.setLayoutManager(layoutManager);
        messageList.setAdapter(adapter);
        // Family start-up: unsent messages are shown at once, then pending ones are replayed
        // unless the last unsent message is an unopened red packet. In that case the replay waits
        // until a successful reward result calls loadMessages. With no unsent messages, the stored
        // family list is replayed instead.
        if ("family".equals(groupType)) {
            List<GroupMessage> msgFamilyBeanList = RedPacketDataManager.getInstance().getFamilyMessages(groupType);
            List<GroupMessage> unSendList = RedPacketDataManager.getInstance().getUnSendMessages(page);
            Log.e(tag, "msgFamilyBeanList=" + msgFamilyBeanList);
            Log.e(tag, "unSendList=" + unSendList);
            if (unSendList != null && unSendList.size() > 0) {
                messages.addAll(unSendList);
                handler.sendEmptyMessage(1);
                GroupMessage lastOne = unSendList.get(unSendList.size() - 1);
                // For example: last type text → load; last redpkg with is_open 1 → load; last
                // redpkg with is_open 0 → wait.
                if (!"redpkg".equals(lastOne.getType())) {
                    loadMessages();
                } else {
                    if ("redpkg".equals(lastOne.getType()) && lastOne.getIs_open() == 1) {
                        loadMessages();
                    }
                }

            } else {
                if (msgFamilyBeanList != null && msgFamilyBeanList.size() > 0) {
                    displayMessages(msgFamilyBeanList);
                }
            }
        } else {
            // Non-family groups load one page at once, with no replay delay.
            loadCityMessages();
        }

    }

    /**
     * Runs only after the server returns ret_code 1. It builds a self-sent text entry with the
     * stored user picture, marks it sent and read, saves it and shows it with code 1.
     */
    private void appendMessage(String msg) {
        // The input is cleared here rather than on click, so the typed text survives a failed
        // send.
        messageInput.setText("");
        GroupMessageFamilyInfo msgFamilyBean = new GroupMessageFamilyInfo();
        msgFamilyBean.setText(msg);
        msgFamilyBean.setIs_self(1);
        msgFamilyBean.setType("text");
        msgFamilyBean.setUser_image(userPic);
        GroupMessage message = GroupMessage.convertToGroupMsgFamily(msgFamilyBean, groupType);
        message.setIs_send(1);
        message.setIs_read(1);
        messages.add(message);
        RedPacketDataManager.getInstance().saveMessage(message);
        handler.sendEmptyMessage(1);
    }

    /**
     * With the floating view enabled, three animations head to floatDrag and three to targetImage,
     * with their last argument stepping 0, 300, 600. Otherwise all six go to targetImage, with the
     * last argument stepping from 0 to 1500 by 300.
     */
    private void playRewardAnimation() {
        if (piggyBankEnabled) {
            AnimUtil.startFloatAnimation(hostActivity, pkImage, floatDrag, -135.0F, 80, -110, 0);
            AnimUtil.startFloatAnimation(hostActivity, pkImage, floatDrag, -280.0F, 80, 0, 300);
            AnimUtil.startFloatAnimation(hostActivity, pkImage, floatDrag, -270.0F, 80, 110, 600);

            AnimUtil.startFloatAnimation(hostActivity, pkImage, targetImage, -135.0F, -80, 110, 0);
            AnimUtil.startFloatAnimation(hostActivity, pkImage, targetImage, -100.0F, -80, 0, 300);
            AnimUtil.startFloatAnimation(hostActivity, pkImage, targetImage, -235.0F, -80, -110, 600);
        } else {
            AnimUtil.startFloatAnimation(hostActivity, pkImage, targetImage, -135.0F, 80, -110, 0);
            AnimUtil.startFloatAnimation(hostActivity, pkImage, targetImage, -280.0F, 80, 0, 300);
            AnimUtil.startFloatAnimation(hostActivity, pkImage, targetImage, -270.0F, 80, 110, 600);
            AnimUtil.startFloatAnimation(hostActivity, pkImage, targetImage, -135.0F, -80, 110, 900);
            AnimUtil.startFloatAnimation(hostActivity, pkImage, targetImage, -100.0F, -80, 0, 1200);
            AnimUtil.startFloatAnimation(hostActivity, pkImage, targetImage, -235.0F, -80, -110, 1500);
        }
    }

    /**
     * Entry point: the two extras are the ones onCreate reads, and groupType picks every
     * family-versus-other branch.
     */
    public static void launch(Activity activity, String groupType, String groupName) {
        Intent intent = new Intent(activity, RedPacketGroupConversationActivity.class);
        intent.putExtra("groupType", groupType);
        intent.putExtra("groupName", groupName);
        activity.startActivity(intent);
    }

    private void loadMessages() {
        // Displays pending messages if there are any; if there are none, asks the data manager to
        // request them and then checks again by calling itself.
        List<GroupMessage> messages = RedPacketDataManager.getInstance().getPendingMessages();
        if (messages != null && messages.size() > 0) {
            displayMessages(messages);
        } else {
            RedPacketDataManager.getInstance().requestPendingMessages();
            loadMessages();
        }
    }

    // Shows the messages one by one; in the family group it stops after a red packet
    private void displayMessages(final List messages) {
        // Runs on a new thread because of the 1.5-second sleep between items. Each message is
        // appended on the main thread through handler, marked sent and read, then shown
        // highlighted through code 3, so four messages take about 6 seconds.
        new Thread(() -> {
            for (int i = 0; i < messages.size(); i++) {
                GroupMessage message = (GroupMessage) messages.get(i);
                handler.post(() -> RedPacketGroupConversationActivity.this.messages.add(message));
                RedPacketDataManager.getInstance().updateSendState(message.getId(), 1);
                RedPacketDataManager.getInstance().updateReadState(message.getId(), 1);
                handler.sendEmptyMessage(3);
                try {
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // This check comes after the sleep, so the red packet itself is shown before the
                // loop ends, and later items wait for a new call.
                if ("family".equals(groupType) && "redpkg".equals(message.getType())) {
                    break;
                }
            }
        }).start();

    }

    private void loadCityMessages() {
        // Acts only for the city type, so any other non-family type starts with an empty list.
        if ("city".equals(groupType)) {
            List<GroupMessage> messages = RedPacketDataManager.getInstance().getGroupMessages(groupType, page);
            if (messages != null && messages.size() > 0) {
                this.messages.addAll(messages);
                handler.sendEmptyMessage(1);
            }
        }
    }

    @Override
    public void onRedPacketClick(int position) {
        // Opens an action popup for the tapped message; the action disables the tapped view before
        // branching on loading.
        popup = new MessageActionPopup(this, messages.get(position), new MessageActionPopup.OnActionListener() {
            @Override
            public void onAction(View view) {
                view.setClickable(false);
                if (loading) {
                    handleItemClick(view, position);
                } else {
                    showRewardVideo(RedPacketGroupConversationActivity.this, view, rewardVideoKey, position);
                }
            }
        });
        popup.show();
    }

    private void handleItemClick(View view, int position) {

    }

    /**
     * The red packet opens after the group's reward video (key): the claim screen reports back
     * through onActivityResult, which marks currentItem opened.
     */
    private void showRewardVideo(Activity activity, View view, String key, int position) {
        GroupMessage message = messages.get(position);
        new RewardVideoAd(key).show(activity, new RewardVideoAd.Listener() {
            @Override
            public void onRewardVerify() {
                currentItem = message;
                RedPacketRewardResultActivity.start(activity, message.getId(), message.getUserid(), message.getItem_id(), groupType);
            }

            @Override
            public void onVideoClose() {
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * The request is serialized with Gson as the JSON body and signed by ParamSignUtil into the
     * sppid header. The message is added locally only on a reply with ret_code 1; other codes show
     * msg_desc if it is present, and failures are only logged.
     */
    private void sendMessageToServer(String msg) {
        SendMsgRequest request = new SendMsgRequest();
        request.setMessage(msg);
        Gson gson = new Gson();
        String json = gson.toJson(request);
        String path = AppConfig.baseUrl + "/groupmsg/send";
        RequestParams params = new RequestParams(path);
        String sign = ParamSignUtil.sign(request, null);
        params.addHeader("sppid", sign);
        params.setBodyContentType("application/json");
        params.setBodyContent(json);
        RNetRequestUtil.getInstance().post(this, params, new RNetRequestUtil.NetResponseListener() {
            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                Log.e(tag, "GROUP_SEND_MSG_ERROR=" + ex.toString());
            }

            @Override
            public void onSuccess(String result) {
                Log.e(tag, "GROUP_SEND_MSG=" + result);
                try {
                    JSONObject json = new JSONObject(result);
                    int code = json.optInt("ret_code");
                    if (code == 1) {
                        appendMessage(msg);
                    } else {
                        String error = json.optString("msg_desc");
                        if (!TextUtils.isEmpty(error)) {
                            Toast.makeText(RedPacketGroupConversationActivity.this, error, Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFinished() {

            }
        });
    }

}
