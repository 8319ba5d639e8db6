/*
 * Shows the system message list with endless scrolling. onCreate binds the views and fetches page
 * 1, and a scroll listener asks for the next page whenever the list comes to rest on its last row.
 * Each fetch is a signed JSON POST whose reply is appended to the shared messages list, which is
 * then handed whole to the adapter. The page counter and the loading flag are the shared state
 * that keep fetches in order and one at a time.
 */
package com.jalredex.zouzoubu.ui_zzb.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.core.utils.HttpClient;
import app.common.core.utils.SignUtils;

import com.google.gson.Gson;
import com.jalredex.zouzoubu.R;
import com.jalredex.zouzoubu.base.BaseActivity;
import com.jalredex.zouzoubu.net_zzb.AppZZBUrl;
import com.jalredex.zouzoubu.net_zzb.requests.SysMsgZZBRequest;
import com.jalredex.zouzoubu.net_zzb.responses.SysMsgZZBResponse;
import com.jalredex.zouzoubu.ui_zzb.adapter.SysMsgRecyclerZZBAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class SystemMsgZZBActivity extends BaseActivity {
    public LinearLayout backLayout;
    public RecyclerView recyclerView;
    public TextView toolBarTitle;
    /**
     * The next page to request. It advances only after a non-empty batch arrives, so after an
     * empty or failed reply the next scroll asks for the same page again.
     */
    public int page = 1;
    /**
     * True while a page request is in flight, so a stop at the bottom asks for no page twice.
     */
    public boolean loading = false;
    /**
     * Collects every page received so far, and the adapter is given this same list after each
     * batch.
     */
    public List<SysMsgZZBResponse.MessageYMBean> messages = new ArrayList<>();
    public SysMsgRecyclerZZBAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_msg_zzb);
        // initViews must run before the first request, because the success callback calls
        // adapter.setList.
        initViews();
        requestMessages();

    }

    private void requestMessages() {
        // Set before posting and cleared only in onFinished, which blocks scroll-triggered
        // requests while this one is pending.
        loading = true;
        SysMsgZZBRequest request = new SysMsgZZBRequest();
        request.setPage(page);
        String jsonPostStr = new Gson().toJson(request);
        Log.d("mineInfo", "onSuccess: ==================jsonStr="+jsonPostStr);
        String sign = SignUtils.sign(request,null);
        RequestParams requestParams=new RequestParams(AppZZBUrl.getHOST()+AppZZBUrl.APP_SYSTEM_MSG);
        requestParams.addHeader("sppid",sign);
        requestParams.setBodyContentType("application/json");
        requestParams.setBodyContent(jsonPostStr);
        HttpClient.getInstance().post(this, requestParams, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Log.d("mineInfo", "系统消息onSuccess: =========================="+result);
                SysMsgZZBResponse response = new Gson().fromJson(result, SysMsgZZBResponse.class);
                if (response!=null&&response.getRet_code()==1){
                    // A missing or empty messagearr leaves the list and page unchanged. For
                    // example, after the last page, each further stop at the bottom repeats that
                    // same page request.
                    if (response.getMessagearr()!=null&&response.getMessagearr().size()>0){
                        messages.addAll(response.getMessagearr());
                        adapter.setList(messages);
                        page++;
                    }
                }
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                Log.e("mineInfo", "系统消息onError: =========================="+ex.getMessage());
            }

            @Override
            public void onFinished() {
                loading = false;
            }
        });

    }

    private void initViews() {
        backLayout = findViewById(R.id.ll_backLayout);
        backLayout.setOnClickListener(this);
        toolBarTitle = findViewById(R.id.tv_tool_bar_title);
        toolBarTitle.setText("我的消息");
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with null data, so rows appear only after the first successful reply.
        adapter = new SysMsgRecyclerZZBAdapter(R.layout.item_sys_msg_zzb,null);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // The cast relies on the LinearLayoutManager installed just above.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItem;
                // Holds the index of the last item. For example, 20 items give 19, and a load
                // fires when findLastVisibleItemPosition returns 19.
                int itemCount = recyclerView.getAdapter().getItemCount()-1;
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int visibleItemCount = recyclerView.getChildCount();
                // Loading more requires an idle scroll state, the last item visible, and at least
                // one child on screen, and no page request still in flight. The child check stops an
                // empty list, where both positions are -1, from firing a load.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == itemCount && visibleItemCount>0 && !loading) {
                    //到达最后一行，加载更多
                    Log.e(TAG,"onScrollStateChanged: =================加载更多"+page);
                    requestMessages();
                }
            }

        });
    }

    @Override
    public void onClick(View v) {
        // The back row is the only view this activity handles.
        switch (v.getId()){
            case R.id.ll_backLayout:
                finish();
                break;
            default:
                break;

        }
    }
}
