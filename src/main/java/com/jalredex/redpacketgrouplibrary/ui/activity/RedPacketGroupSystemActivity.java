/*
 * Shows a group's system messages as a scrolling list read from RedPacketDataManager, which is
 * initialised in onCreate before the first page is loaded. Every change to msgList is followed by
 * a message to handler, which rebinds the adapter and scrolls. Code 1 jumps to the newest entry.
 * Code 2 keeps the reader's place after pull-to-refresh puts older pages in front. While
 * registered with EventBus (onStart to onDestroy), a matching RefreshMsgEvent appends new messages
 * one at a time, 1.5 seconds apart, paced by a worker thread that posts each one to the main thread.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import redpacket.group.library.R;
import redpacket.group.library.data.RedPacketDataManager;
import redpacket.group.library.data.entity.GroupMessage;

import com.jalredex.redpacketgrouplibrary.entity.RefreshMsgEvent;
import com.jalredex.redpacketgrouplibrary.entity.TXClickEvent;
import com.jalredex.redpacketgrouplibrary.net.RNetRequestUtil;
import com.jalredex.redpacketgrouplibrary.ui.adapter.GroupSystemMsgListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RedPacketGroupSystemActivity extends Activity implements View.OnClickListener {

    public ImageView backImage;
    public RelativeLayout txLayout;
    public TextView titleView, balanceView, lookRqView;
    public String TAG = RedPacketGroupSystemActivity.class.getSimpleName();

    public RecyclerView msgRecycler;
    public GroupSystemMsgListAdapter msgAdapter;
    /**
     * The one list behind the adapter, ordered oldest to newest. Older pages go in at index 0 and
     * new messages at the end.
     */
    public List<GroupMessage> msgList = new ArrayList<>();

    public int pageIndex = 1;
    public SwipeRefreshLayout swipeRefresh;
    public String groupType, groupName;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.red_activity_red_packet_system_layout);

        // groupType is needed later because onRefreshMsg calls equals on it. start is the
        // launcher that supplies both extras.
        groupType = getIntent().getStringExtra("groupType");
        groupName = getIntent().getStringExtra("groupName");

        RedPacketDataManager.getInstance().initGroup(groupType);
        initViews();
        loadLocalMessages();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            Log.e(TAG, "eventUnRegister===" + e.toString());
        }
    }

    /**
     * Marked sticky, but the group home posts with post, not postSticky, so only events posted
     * while the screen is registered (onStart to onDestroy) arrive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onRefreshMsg(RefreshMsgEvent event) {
        if (isFinishing())
            return;

        String groupType = event.groupType;
        // Events for other groups are dropped. Only a matching groupType causes queryNewMessages
        // to be read.
        if (this.groupType.equals(groupType)) {
            //加一个延迟显示的效果
            addMessagesWithDelay(RedPacketDataManager.getInstance().queryNewMessages());
        }
    }

    private void loadLocalMessages() {
        List<GroupMessage> messageList = RedPacketDataManager.getInstance().queryMessages(pageIndex);
        // A null or empty first page leaves the list untouched, and no handler message is sent.
        if (messageList != null && messageList.size() > 0) {
            msgList.addAll(messageList);
            handler.sendEmptyMessage(1);
        }
    }

    private void addMessagesWithDelay(List<GroupMessage> messageList) {
        // The work runs on its own thread so the 1500 ms sleeps never block the main thread. UI
        // work and msgList, which the adapter reads, are left to handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (GroupMessage msg : messageList) {
                    handler.post(() -> msgList.add(msg));
                    RedPacketDataManager.getInstance().updateSendState(msg.getId(), 1);
                    RedPacketDataManager.getInstance().updateReadState(msg.getId(), 1);
                    // One code-1 message is sent per item, so three new messages appear at 0, 1.5
                    // and 3 seconds, each marked shown and read as it is added.
                    handler.sendEmptyMessage(1);
                    try {
                        Thread.sleep(1500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    @Override
    public void onStart() {
        super.onStart();

        try {
            // The isRegistered check stops a second register call when the activity restarts
            // without being destroyed.
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
        } catch (Exception e) {
            Log.e(TAG, "eventRegister===" + e.toString());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // This runs on every resume, so balanceView is refreshed each time the screen returns to
        // the foreground.
        RNetRequestUtil.getInstance().getAmount(this, balanceView);
    }

    private void initViews() {
        backImage = (ImageView) findViewById(R.id.red_img_back);
        titleView = (TextView) findViewById(R.id.red_tv_title);
        balanceView = (TextView) findViewById(R.id.red_tv_balance);
        txLayout = (RelativeLayout) findViewById(R.id.red_rl_tx);

        if (!TextUtils.isEmpty(groupName))
            titleView.setText(groupName);

        backImage.setOnClickListener(this);
        txLayout.setOnClickListener(this);

        lookRqView = (TextView) findViewById(R.id.red_tv_look_rq);
        lookRqView.setOnClickListener(this);

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.red_swipe_chat);

        msgRecycler = (RecyclerView) findViewById(R.id.red_rc_sys_msg_list);
        msgRecycler.setLayoutManager(new LinearLayoutManager(this));
        msgAdapter = new GroupSystemMsgListAdapter();
        msgRecycler.setAdapter(msgAdapter);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each pull asks for the next older page. Counting starts at 1, so the first pull
                // reads page 2.
                pageIndex++;

                List<GroupMessage> messageList = RedPacketDataManager.getInstance().queryMessages(pageIndex);
                if (messageList != null && messageList.size() > 0) {
                    msgList.addAll(0, messageList);
                    Message message = new Message();
                    message.what = 2;
                    message.obj = messageList.size();
                    handler.sendMessage(message);
                }

                // The query runs synchronously inside the listener, so the spinner is stopped
                // straight after it, whether or not rows came back.
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.red_img_back) {
            finish();
        } else if (id == R.id.red_tv_look_rq) {
            RedPacketPopularityActivity.start(this);
        } else if (id == R.id.red_rl_tx) {
            EventBus.getDefault().post(TXClickEvent.getInstance(this));
        }
    }

    /**
     * Created during construction on the main thread, so this callback and all adapter updates run
     * there.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1:
                    //通知UI刷新
                    msgAdapter.setItems(msgList);
                    //滚动到底部
                    msgRecycler.scrollToPosition(msgList.size() - 1);
                    break;
                case 2:
                    // For example, if 20 older messages are prepended, the handler scrolls to
                    // index 20, which is where the previously top message now sits.
                    int count = (int) msg.obj;
                    msgAdapter.setItems(msgList);
                    msgRecycler.scrollToPosition(count);
                    break;
            }
            return false;
        }
    });

    /**
     * Puts the two extras that onCreate reads.
     */
    public static void start(Activity activity, String groupType, String groupName) {
        Intent intent = new Intent(activity, RedPacketGroupSystemActivity.class);
        intent.putExtra("groupType", groupType);
        intent.putExtra("groupName", groupName);
        activity.startActivity(intent);
    }
}
