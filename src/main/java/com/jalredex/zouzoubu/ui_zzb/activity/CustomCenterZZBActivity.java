/*
 * Lists the user's support questions page by page. Tapping an item opens its detail, and the
 * toolbar menu opens the new-question screen. Each onResume clears complaints, resets page to 1
 * and requests the first page, so the list is rebuilt when the user returns from either screen.
 * requestList appends each non-empty page to complaints, hands the list to the adapter and
 * advances page; the scroll listener calls it again when scrolling stops at the last item.
 */
package com.jalredex.zouzoubu.ui_zzb.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.core.utils.HttpClient;
import app.common.core.utils.SignUtils;
import app.common.core.utils.PageRouter;

import com.google.gson.Gson;
import com.jalredex.zouzoubu.R;
import com.jalredex.zouzoubu.base.BaseActivity;
import com.jalredex.zouzoubu.net_zzb.AppZZBUrl;
import com.jalredex.zouzoubu.net_zzb.requests.CustomListZZBRequest;
import com.jalredex.zouzoubu.net_zzb.responses.CustomCenterZZBResponse;
import com.jalredex.zouzoubu.ui_zzb.adapter.CusCenterRecyclerZZBAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class CustomCenterZZBActivity extends BaseActivity {

    public LinearLayout backLayout;
    public TextView toolBarTitle, menuButton;
    public RecyclerView recyclerView;
    public ImageView emptyView;
    public CusCenterRecyclerZZBAdapter adapter;
    /**
     * The next page to request. It advances only after a non-empty page, so scrolling to the end
     * after an empty reply requests the same page again.
     */
    public int page = 1;
    /**
     * The accumulated items from all loaded pages; item clicks index into this list by position.
     */
    public List<CustomCenterZZBResponse.ComplaintarrYMBean> complaints = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_center_zzb);

        initViews();
    }

    private void initViews() {
        backLayout = findViewById(R.id.ll_backLayout);
        backLayout.setOnClickListener(this);

        toolBarTitle = findViewById(R.id.tv_tool_bar_title);
        toolBarTitle.setText("客服");

        menuButton = findViewById(R.id.text_tool_bar_menu2);
        menuButton.setVisibility(View.VISIBLE);
        menuButton.setText("新建问题");
        menuButton.setOnClickListener(this);

        emptyView = findViewById(R.id.iv_holder);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CusCenterRecyclerZZBAdapter(R.layout.item_custom_center_list_zzb, null);
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            // position is used as an index into complaints, the same list that setList receives.
            PageRouter.getInstance().openComplaintDetail(this, complaints.get(position));
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Position of the last item; a load starts when the list comes to rest
                // with that item visible.
                int itemCount = recyclerView.getAdapter().getItemCount() - 1;
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                int childCount = recyclerView.getChildCount();

                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition == itemCount) {
                    // childCount > 0 keeps an empty list from starting a load when it settles.
                    if (childCount > 0) {
                        requestList();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_backLayout:
                finish();
                break;
            case R.id.text_tool_bar_menu2:
                PageRouter.getInstance().openNewQuestion(this);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (complaints != null) {
            complaints.clear();
        } else {
            complaints = new ArrayList<>();
        }
        page = 1;
        requestList();
    }

    //请求列表
    private void requestList() {
        CustomListZZBRequest request = new CustomListZZBRequest();
        request.setPage(page);
        String reqStr = new Gson().toJson(request);
        RequestParams params = new RequestParams(AppZZBUrl.getHOST() + AppZZBUrl.APP_FEEDBACK_LIST);
        params.addHeader("sppid", SignUtils.sign(request, null));
        params.setBodyContentType("application/json");
        params.setBodyContent(reqStr);

        HttpClient.getInstance().post(this, params, new HttpClient.HttpCallback() {

            @Override
            public void onSuccess(String result) {
                Log.e("mineInfo", "客服列表onSuccess: ==========================" + result);
                CustomCenterZZBResponse response = new Gson().fromJson(result, CustomCenterZZBResponse.class);
                // Only ret_code 1 with at least one item appends, refreshes the adapter and
                // advances page; any other reply leaves both the list and page as they were.
                if (response.getRet_code() == 1) {
                    if (response.getComplaintarr() != null && response.getComplaintarr().size() > 0) {
                        complaints.addAll(response.getComplaintarr());
                        adapter.setList(complaints);
                        page++;
                    }
                }

                // The placeholder is updated after every successful reply, including replies with
                // an error code, so it shows whenever no items have been loaded yet.
                if (complaints.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
