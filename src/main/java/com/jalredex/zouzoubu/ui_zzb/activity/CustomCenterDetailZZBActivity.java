/*
 * Shows one support question with its replies underneath. onCreate reads a serialized complaint
 * from the extras under "complaintarrBean", fills a header view with its content and time, and
 * requests the replies by the complaint's sheetid. The replies then fill the adapter list below
 * the header. Without that extra the header stays empty and nothing is requested.
 */
package com.jalredex.zouzoubu.ui_zzb.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.core.utils.HttpClient;
import app.common.core.utils.SignUtils;

import com.google.gson.Gson;
import com.jalredex.zouzoubu.R;
import com.jalredex.zouzoubu.base.BaseActivity;
import com.jalredex.zouzoubu.net_zzb.AppZZBUrl;
import com.jalredex.zouzoubu.net_zzb.requests.CommonRequestData;
import com.jalredex.zouzoubu.net_zzb.requests.CustomReplyZZBRequest;
import com.jalredex.zouzoubu.net_zzb.responses.CustomCenterZZBResponse;
import com.jalredex.zouzoubu.net_zzb.responses.CustomReplyZZBResponse;
import com.jalredex.zouzoubu.ui_zzb.adapter.CusCenterDetailZZBAdapter;

import org.xutils.http.RequestParams;

public class CustomCenterDetailZZBActivity extends BaseActivity {

    public LinearLayout backLayout;
    public TextView toolBarTitle;

    public RecyclerView recyclerView;
    public CusCenterDetailZZBAdapter adapter;
    public View headerView;

    public TextView questionText, timeText;
    /**
     * The complaint read from the intent extras; it stays null when the extras lack it.
     */
    public CustomCenterZZBResponse.ComplaintarrYMBean complaint;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_center_detail_zzb);

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            complaint = (CustomCenterZZBResponse.ComplaintarrYMBean) bundle.getSerializable("complaintarrBean");
        }

        // initViews has to run first, because questionText and timeText are found inside the
        // header it inflates.
        initViews();

        if (complaint != null) {
            questionText.setText(complaint.getContent());
            timeText.setText(complaint.getTime());
            loadDetail();
        }
    }

    private void initViews() {
        backLayout = findViewById(R.id.ll_backLayout);
        backLayout.setOnClickListener(this);

        toolBarTitle = findViewById(R.id.tv_tool_bar_title);
        toolBarTitle.setText("问题详情");

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CusCenterDetailZZBAdapter(R.layout.item_custom_center_detail_zzb, null);
        recyclerView.setAdapter(adapter);

        // The header is inflated without a parent and added to the adapter, so it scrolls together
        // with the replies.
        headerView = LayoutInflater.from(this).inflate(R.layout.item_custom_center_detail_header_zzb, null, false);
        questionText = headerView.findViewById(R.id.tv_question);
        timeText = headerView.findViewById(R.id.tv_time);

        adapter.addHeaderView(headerView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_backLayout:
                finish();
                break;
        }
    }

    //加载问题详情
    private void loadDetail() {
        // The request is wrapped in CommonRequestData for the body, and getIncb() of that wrapper
        // is signed for the sppid header. The list is replaced only when ret_code equals the
        // string "ok". Other codes leave the list unchanged, and failures are only logged.
        CustomReplyZZBRequest request = new CustomReplyZZBRequest();
        request.setSheetid(complaint.getSheetid());
        CommonRequestData<CustomReplyZZBRequest> commonRequestData = new CommonRequestData<>();
        commonRequestData.setData(request);

        String requestBody = new Gson().toJson(commonRequestData);
        RequestParams params = new RequestParams(AppZZBUrl.getHOST() + AppZZBUrl.APP_FEEDBACK_REPLY);
        params.addHeader("sppid", SignUtils.sign(commonRequestData.getIncb()));
        params.setBodyContentType("application/json");
        params.setBodyContent(requestBody);
        HttpClient.getInstance().post(this, params, new HttpClient.HttpCallback() {

            @Override
            public void onSuccess(String result) {
                Log.e("mineInfo", "客服详情onSuccess: ==========================" + result);
                CustomReplyZZBResponse response = new Gson().fromJson(result, CustomReplyZZBResponse.class);
                if ("ok".equals(response.getRet_code())) {
                    adapter.setList(response.getComplaintarr());
                }
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                Log.e("mineInfo", "客服详情onError: ==========================" + ex.getMessage());
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
