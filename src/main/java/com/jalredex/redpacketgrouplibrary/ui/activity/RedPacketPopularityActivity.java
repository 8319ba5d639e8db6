/*
 * Shows the user's popularity. After the views are built, one signed request goes to
 * /popularity/info, and the reply fills in the name, value, description and avatar. The header
 * layout is shared with other screens, so initViews retitles it and hides the parts that don't
 * apply here. Tapping the rank label opens a PopularityDialog, and the back arrow closes the
 * screen.
 */
package com.jalredex.redpacketgrouplibrary.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import redpacket.group.library.AppConfig;
import redpacket.group.library.R;
import redpacket.group.library.ui.dialog.PopularityDialog;
import redpacket.group.library.util.ParamSignUtil;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jalredex.redpacketgrouplibrary.net.RNetRequestUtil;
import com.jalredex.redpacketgrouplibrary.net.request.NoParamRequest;
import com.jalredex.redpacketgrouplibrary.net.response.PopularityInfoResponse;
import com.jalredex.redpacketgrouplibrary.views.RoundCornerImageView;

import org.xutils.http.RequestParams;

public class RedPacketPopularityActivity extends Activity implements View.OnClickListener {

    public String TAG = RedPacketPopularityActivity.class.getSimpleName();

    public RoundCornerImageView iconView;
    public TextView nameView, popularityNumView, popularityTipView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.red_activity_red_packet_popularity_layout);

        initViews();
        loadPopularityInfo();
    }

    private void loadPopularityInfo() {
        // The body is the JSON form of an empty-parameter object. The same object goes to
        // ParamSignUtil.sign, and its result is sent in the sppid header.
        NoParamRequest noParamRequest=new NoParamRequest();
        String json= new Gson().toJson(noParamRequest);
        RequestParams params = new RequestParams(AppConfig.baseUrl+ "/popularity/info");
        String sppid= ParamSignUtil.sign(noParamRequest,null);
        params.addHeader("sppid",sppid);
        params.setBodyContentType("application/json");
        params.setBodyContent(json);

        RNetRequestUtil.getInstance().post(this, params, new RNetRequestUtil.NetResponseListener() {
            @Override
            public void onSuccess(String resultString) {
                Log.e(TAG, "POPULARITY_INFO=" + resultString);

                PopularityInfoResponse infoResponse = new Gson().fromJson(resultString, PopularityInfoResponse.class);
                // Only ret_code 1 counts as success. A null parse or any other code leaves every
                // view as the layout set it.
                if (infoResponse != null && infoResponse.getRet_code() == 1) {
                    String userName = infoResponse.getUser_name();
                    String userIcon = infoResponse.getUser_image();
                    String popularity = infoResponse.getPopular_value();
                    String popularityTip = infoResponse.getPopular_desc();

                    // Each field is written only when it is non-empty, so a partial reply keeps
                    // the layout text for the fields that are missing.
                    if (!TextUtils.isEmpty(userName))
                        nameView.setText(userName);

                    if (!TextUtils.isEmpty(popularity))
                        popularityNumView.setText(popularity);

                    if (!TextUtils.isEmpty(popularityTip))
                        popularityTipView.setText(popularityTip);

                    // with(this) ties the avatar load to this activity's lifecycle. The load is
                    // started even when userIcon is empty.
                    Glide.with(RedPacketPopularityActivity.this).load(userIcon).into(iconView);
                }
            }

            @Override
            public void onFailed(Throwable error, boolean isOnCallback) {
                // Failures are only logged, so the screen keeps its initial content.
                Log.e(TAG, "GROUP_MSG_LIST_ERROR=" + error.toString());
            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void initViews() {
        ImageView back = (ImageView) findViewById(R.id.red_img_back);
        TextView title = (TextView) findViewById(R.id.red_tv_title);
        TextView rank = (TextView) findViewById(R.id.red_tv_pop_rank);
        RelativeLayout txLayout = (RelativeLayout) findViewById(R.id.red_rl_tx);
        ImageView target = (ImageView) findViewById(R.id.red_img_target);

        // Adapts the shared header: the title is replaced, the rank entry is shown, and the tx
        // area and target icon are hidden.
        title.setText("人气");
        rank.setVisibility(View.VISIBLE);
        txLayout.setVisibility(View.GONE);
        target.setVisibility(View.GONE);

        iconView = (RoundCornerImageView) findViewById(R.id.red_img_icon);
        nameView = (TextView) findViewById(R.id.red_tv_name);
        popularityNumView = (TextView) findViewById(R.id.red_tv_popularity_num);
        popularityTipView = (TextView) findViewById(R.id.red_tv_popularity_tip);
        TextView goTask = (TextView) findViewById(R.id.red_tv_go_com);

        back.setOnClickListener(this);
        rank.setOnClickListener(this);
        goTask.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.red_img_back) {
            finish();
        } else if (id == R.id.red_tv_pop_rank) {
            // A new dialog instance is created on each tap.
            PopularityDialog dialog = new PopularityDialog(this);
            dialog.show();
        }
    }

    /**
     * Takes no extras, because everything shown is fetched in onCreate.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, RedPacketPopularityActivity.class);
        activity.startActivity(intent);
    }
}
