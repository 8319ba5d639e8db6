/*
 * Claims a red-packet reward as soon as the screen opens, then shows the result. onCreate reads
 * the ids from the intent, shows a loading dialog and calls requestReward. requestReward encrypts
 * a user/group/item/time string with a key taken from SharedPreferences and posts it to
 * /redchat/reward. On success it plays a sound, marks the local record received and binds the
 * reply into the views. isSuccess holds the outcome and goes back to the caller with result code
 * 101, whether the user leaves by the back key or the back arrow.
 */
package com.jalredex.redpacketgrouplibrary.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;

import redpacket.group.library.AppConfig;
import redpacket.group.library.R;
import redpacket.group.library.data.RedPacketDataManager;
import redpacket.group.library.ui.dialog.LoadingDialog;
import redpacket.group.library.util.CryptoUtil;
import redpacket.group.library.util.ParamSignUtil;
import redpacket.group.library.util.SignUtil;
import redpacket.group.library.util.SpUtil;
import redpacket.group.library.util.EffectPlayer;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jalredex.redpacketgrouplibrary.net.RNetRequestUtil;
import com.jalredex.redpacketgrouplibrary.net.request.RedChatRewardRequest;
import com.jalredex.redpacketgrouplibrary.net.response.ChatRedPacketRewardResponse;
import com.jalredex.redpacketgrouplibrary.net.response.RewardListInfo;
import com.jalredex.redpacketgrouplibrary.ui.adapter.RewardHistoryListAdapter;
import com.jalredex.redpacketgrouplibrary.views.RoundCornerImageView;

import java.util.List;

import org.xutils.http.RequestParams;

public class RedPacketRewardResultActivity extends Activity implements View.OnClickListener {

    public String TAG = RedPacketRewardResultActivity.class.getSimpleName();

    public TextView userNameView, descView, receiveMoneyView, balanceView, gotoTxView, tipView;
    public RoundCornerImageView headerView;
    public RecyclerView rewardRecycler;
    public RewardHistoryListAdapter rewardAdapter;

    /**
     * Local record id passed to updateReceiveStatus. It is 0 when the intent carries no id extra.
     */
    public int rewardId;
    public String userId, itemId, groupType;
    public LoadingDialog loadingDialog;

    /**
     * Starts false, so leaving before a reply arrives reports failure to the caller.
     */
    public boolean isSuccess = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.red_activity_red_packet_result_layout);

        rewardId = getIntent().getIntExtra("id", 0);
        userId = getIntent().getStringExtra("userId");
        itemId = getIntent().getStringExtra("itemId");
        groupType = getIntent().getStringExtra("groupType");

        initViews();

        // The dialog is shown before the request, and both response callbacks dismiss it.
        showLoadingDialog(this);
        requestReward();
    }

    private void requestReward() {
        String memberKey = SpUtil.getString(this, "SP_URL_USERPIC", "");//作为加密秘钥;
        // Fields are joined with # and end with the current time in whole seconds. For example,
        // userId u1, groupType g and itemId i7 at 12345678 ms give u1#g#i7#12345.
        String dataStr = new StringBuffer()
                .append(userId).append("#")
                .append(groupType).append("#")
                .append(itemId).append("#").append(System.currentTimeMillis() / 1000).toString();
        // The stored preference value is first run through CryptoUtil.decrypt. The result is the
        // key SignUtil.encrypt applies to dataStr.
        String encrypt = SignUtil.encrypt(CryptoUtil.decrypt(memberKey, "REPLACE_WITH_KEY"), dataStr);
        RedChatRewardRequest redChatRewardRequest = new RedChatRewardRequest();
        redChatRewardRequest.setData(encrypt);
        redChatRewardRequest.setCtype(groupType);
        redChatRewardRequest.setRedChatId(itemId);
        redChatRewardRequest.setRedChatUserId(userId);

        // optime is in milliseconds, unlike the seconds inside the encrypted string.
        redChatRewardRequest.setOptime(System.currentTimeMillis());
        redChatRewardRequest.setTransmit_param("");
        // The body is written with fastjson, while replies are read with Gson.
        String json = JSON.toJSONString(redChatRewardRequest);
        RequestParams params = new RequestParams(AppConfig.baseUrl + "/redchat/reward");

        // The signature is taken over the request object after every field is set, so changing a
        // field after this line would not be reflected in sppid.
        String sppid = ParamSignUtil.sign(redChatRewardRequest, null);
        params.addHeader("sppid", sppid);
        params.setBodyContentType("application/json");
        params.setBodyContent(json);

        RNetRequestUtil.getInstance().post(this, params, new RNetRequestUtil.NetResponseListener() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onSuccess(String resultString) {
                Log.e(TAG, "RED_CHAT_REWARD==" + resultString);
                // The dialog is dismissed before parsing, so it closes whatever the outcome.
                dismissLoadingDialog();

                ChatRedPacketRewardResponse packetRewardResponse = new Gson().fromJson(resultString, ChatRedPacketRewardResponse.class);
                // Only ret_code 1 counts as a claimed reward. A null parse or any other code shows
                // the failure toast and leaves the views unbound.
                if (packetRewardResponse != null && packetRewardResponse.getRet_code() == 1) {
                    //这里需要播放音乐
                    EffectPlayer.play(RedPacketRewardResultActivity.this, R.raw.red_diaoluo_da);

                    // Marks the local record rewardId as received, so stored state follows the
                    // server's answer before the views are filled.
                    RedPacketDataManager.getInstance().updateReceiveStatus(rewardId, 1);
                    //标记成功
                    isSuccess = true;
                    bindReward(packetRewardResponse);
                } else {
                    isSuccess = false;
                    Toast.makeText(RedPacketRewardResultActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(Throwable error, boolean isOnCallback) {
                Log.e("testPost", "随机金币onError: ==========================" + error.getMessage());
                dismissLoadingDialog();

                // Network errors are reported to the user and the caller the same way as a refused
                // claim.
                isSuccess = false;
                Toast.makeText(RedPacketRewardResultActivity.this, "获取失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and gives the same result as the back arrow, so the caller
        // always gets isSuccess with code 101.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("isSuccess", isSuccess);
            setResult(101, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initViews() {
        ImageView backView = (ImageView) findViewById(R.id.red_img_back);
        headerView = (RoundCornerImageView) findViewById(R.id.red_img_header);
        userNameView = (TextView) findViewById(R.id.red_tv_user_name);
        descView = (TextView) findViewById(R.id.red_tv_rdpk_desc);
        receiveMoneyView = (TextView) findViewById(R.id.red_tv_receive_money);
        balanceView = (TextView) findViewById(R.id.red_tv_current_balance);
        gotoTxView = (TextView) findViewById(R.id.red_tv_goto_tx);
        tipView = (TextView) findViewById(R.id.red_tv_result_tip);

        rewardRecycler = (RecyclerView) findViewById(R.id.red_rc_receive_list);
        rewardRecycler.setLayoutManager(new LinearLayoutManager(this));
        rewardAdapter = new RewardHistoryListAdapter();
        rewardRecycler.setAdapter(rewardAdapter);

        backView.setOnClickListener(this);
        gotoTxView.setOnClickListener(this);
        tipView.setOnClickListener(this);
    }

    private void bindReward(ChatRedPacketRewardResponse packetReward) {
        String headerIcon = packetReward.getRedchat_img();
        String headerName = packetReward.getRedchat_title();
        String hbDesc = packetReward.getRedchat_desc();
        String receiveMoney = packetReward.getProfit();
        String remAccount = packetReward.getRem_account();
        String tranAccount = packetReward.getTran_account();
        String redchat_tip = packetReward.getRedchat_tip();

        List<RewardListInfo> rewardListInfos = packetReward.getGetInfos();
        // The history list is replaced only when the reply has entries.
        if (rewardListInfos != null && rewardListInfos.size() > 0)
            rewardAdapter.setItems(rewardListInfos);

        if (!TextUtils.isEmpty(redchat_tip)) {
            String colorStr = redchat_tip;
            SpannableString spanString = new SpannableString(colorStr);

            ForegroundColorSpan belowSpan = new ForegroundColorSpan(getResources().getColor(R.color.red_F8));
            // Colours from just past the two-character 低于 through the first %. For example, 低于 at
            // index 3 and % at index 7 give the range 5 to 8, so characters 5 to 7 are coloured.
            // A tip without 低于 followed by % is left uncoloured there.
            if (colorStr.indexOf("低于") >= 0 && colorStr.indexOf("%") > colorStr.indexOf("低于"))
                spanString.setSpan(belowSpan, colorStr.indexOf("低于") + 2, colorStr.indexOf("%") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan increaseSpan = new ForegroundColorSpan(getResources().getColor(R.color.red_F8));
            // The second span runs from the start of 增加 to the end of the tip, if there is one.
            if (colorStr.indexOf("增加") >= 0)
                spanString.setSpan(increaseSpan, colorStr.indexOf("增加"), colorStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tipView.setText(spanString);
        }

        Glide.with(this).load(headerIcon).into(headerView);

        if (!TextUtils.isEmpty(headerName))
            userNameView.setText(headerName);

        if (!TextUtils.isEmpty(hbDesc))
            descView.setText(hbDesc);

        if (!TextUtils.isEmpty(receiveMoney))
            receiveMoneyView.setText(receiveMoney);

        // Always written, with rem_account and tran_account placed into the fixed balance text.
        balanceView.setText("当前余额" + remAccount + "红包券≈" + tranAccount + "元");
    }

    private void showLoadingDialog(Activity activity) {
        try {
            // A new dialog is created on every call but shown only while the activity is not
            // finishing. Exceptions are printed and ignored.
            loadingDialog = new LoadingDialog(activity);
            if (!activity.isFinishing())
                loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dismissLoadingDialog() {
        try {
            // The null check covers the case where creating the dialog threw inside
            // showLoadingDialog.
            if (loadingDialog != null)
                loadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.red_img_back) {
            Intent intent = new Intent();
            intent.putExtra("isSuccess", isSuccess);
            setResult(101, intent);
            finish();
        } else if (id == R.id.red_tv_goto_tx) {

        } else if (id == R.id.red_tv_result_tip) {
            // The tip text opens the popularity screen.
            RedPacketPopularityActivity.start(this);
        }
    }

    public static void start(Activity activity, int id, String userId, String itemId, String groupType) {
        Intent intent = new Intent(activity, RedPacketRewardResultActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("userId", userId);
        intent.putExtra("itemId", itemId);
        intent.putExtra("groupType", groupType);
        // Started for a result with request code 101. The caller reads isSuccess from the returned
        // intent.
        activity.startActivityForResult(intent, 101);
    }
}
