/*
 * Runs the settings screen. onCreate binds the rows, and every onResume shows or hides the logout
 * and account-cancel rows according to login state. Each tap goes through one onClick switch,
 * which opens another page, clears the cache, toggles the voice preference, or starts a signed
 * JSON POST. Every POST follows the same steps: serialize a request object with Gson, put its
 * signature in the "sppid" header, post through HttpClient, then parse the reply string in the
 * callback. A successful logout wipes the stored user fields and hands over to the login page, and
 * a version check can show the update dialog.
 */
package com.jalredex.zouzoubu.ui_zzb.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.core.utils.AppUtils;
import app.common.core.utils.ToastUtils;
import app.common.core.utils.VoiceManager;
import app.common.core.ui.dialog.UpdateDialog;
import app.common.core.utils.SpUtils;
import app.common.core.utils.CommonUtils;
import app.common.core.utils.CacheManager;
import app.common.core.utils.HttpClient;
import app.common.core.utils.SignUtils;
import app.common.core.utils.PageRouter;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.google.gson.Gson;
import com.jalredex.zouzoubu.R;
import com.jalredex.zouzoubu.base.BaseActivity;
import com.jalredex.zouzoubu.base.MyApplication;
import com.jalredex.zouzoubu.net_zzb.AppZZBUrl;
import com.jalredex.zouzoubu.net_zzb.requests.CheckVersionZZBRequest;
import com.jalredex.zouzoubu.net_zzb.requests.CommonRequestData;
import com.jalredex.zouzoubu.net_zzb.requests.UserLoginZZBRequest;
import com.jalredex.zouzoubu.net_zzb.requests.UserLogoutZZBRequest;
import com.jalredex.zouzoubu.net_zzb.responses.CheckVersionZZBResponse;
import com.jalredex.zouzoubu.net_zzb.responses.EquipmentZZBResponse;
import com.jalredex.zouzoubu.net_zzb.responses.UserLoginZZBResponse;
import com.jalredex.zouzoubu.net_zzb.responses.UserLogoutZZBResponse;
import com.xiangzi.jklib.utils.Tools;

import org.xutils.http.RequestParams;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 设置
 */
public class SettingZZBActivity extends BaseActivity {
    public RelativeLayout userInfoLayout;
    public RelativeLayout aboutLayout;
    public LinearLayout backLayout;
    public TextView toolBarTitle;
    public RelativeLayout clearStoreLayout;
    public TextView storeSizeText;
    public TextView versionNameText;
    public TextView logoutText;
    public RelativeLayout checkVersionLayout;
    public RelativeLayout writtenOffLayout;
    public LinearLayout writtenOffContainer;
    /**
     * Holds the current state of the voice toggle; its image is drawn selected when voiceOnOff is
     * true.
     */
    public ImageView voiceSwitch;
    /**
     * Mirrors the "voice_on_off" preference. It is read once in initViews and flipped in onClick,
     * which keeps the stored value, VoiceManager and the switch image in step.
     */
    public boolean voiceOnOff;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_zzb);
        initViews();
    }

    /**
     * Called from onCreate right after setContentView, so each findViewById resolves against
     * activity_setting_zzb. It must run before onResume, which uses logoutText and
     * writtenOffContainer.
     */
    private void initViews() {
        backLayout = findViewById(R.id.ll_backLayout);
        toolBarTitle = findViewById(R.id.tv_tool_bar_title);
        toolBarTitle.setText("设置");
        userInfoLayout = findViewById(R.id.rl_userInfo);
        aboutLayout = findViewById(R.id.rl_about);
        clearStoreLayout = findViewById(R.id.rl_clearStore);
        checkVersionLayout = findViewById(R.id.rl_checkVersion);
        writtenOffLayout = findViewById(R.id.rl_writtenOff);
        writtenOffContainer = findViewById(R.id.ll_writtenOff);
        versionNameText = findViewById(R.id.tv_versionName);
        // Joins the app meta-data string and the version name with "  v"; for example, meta-data
        // "abc" and version "2.1" give "abc  v2.1".
        versionNameText.setText(Tools.getAppMetaData(MyApplication.getSingleton()) + "  v" + AppUtils.getVersionName());
        storeSizeText = findViewById(R.id.tv_storeSize);
        voiceSwitch = findViewById(R.id.img_switch_on_off);
        // The cache size is measured only here. After clearing, onClick writes "0B" directly
        // instead of measuring again.
        String imageCacheSize = CacheManager.getInstance().getCacheSize(this);
        storeSizeText.setText(imageCacheSize);
        logoutText = findViewById(R.id.tv_logout);
        // Every clickable view registers the activity itself as its listener, so all taps arrive
        // in onClick, which dispatches on the view id.
        backLayout.setOnClickListener(this);
        userInfoLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        clearStoreLayout.setOnClickListener(this);
        checkVersionLayout.setOnClickListener(this);
        logoutText.setOnClickListener(this);
        writtenOffLayout.setOnClickListener(this);
        voiceSwitch.setOnClickListener(this);
        // Defaults to true, so on first launch, with nothing stored yet, the voice switch shows as
        // on.
        voiceOnOff = SpUtils.getBoolean(this,"voice_on_off",true);
        voiceSwitch.setSelected(voiceOnOff);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Login state is checked on every resume rather than once at creation, so returning from
        // the login or user info pages refreshes these rows.
        if (isLogin()){
            logoutText.setVisibility(View.VISIBLE);
            writtenOffContainer.setVisibility(View.VISIBLE);
        }else {
            logoutText.setVisibility(View.GONE);
            writtenOffContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_backLayout:
                finish();
                break;
            case R.id.rl_userInfo:
                // Logged-out users who tap the user info row are sent to login instead.
                if (isLogin()){
                    PageRouter.getInstance().toUserInfo(this);
                }else {
                    PageRouter.getInstance().toLogin(this);
                }
                break;
            case R.id.rl_about:
                PageRouter.getInstance().openAbout(this);
                break;
            case R.id.rl_clearStore:
                CacheManager.getInstance().clearCache(this);
                storeSizeText.setText("0B");
                ToastUtils.show("清理缓存成功!");
                break;
            case R.id.rl_checkVersion:
                requestCheckVersion();
                break;
            case R.id.tv_logout:
                requestLogout();
                break;
            case R.id.rl_writtenOff:
                PageRouter.getInstance().openWrittenOff(this);
                break;
            case R.id.img_switch_on_off:
                // Flips the value, persists it, applies it to VoiceManager, then redraws the
                // switch. For example, a stored true becomes false after one tap, and the image is
                // shown unselected.
                voiceOnOff = !voiceOnOff;
                SpUtils.putBoolean(this,"voice_on_off",voiceOnOff);
                VoiceManager.setVoiceEnabled(this,voiceOnOff);
                voiceSwitch.setSelected(voiceOnOff);
                break;
            default:
                break;
        }
    }

    /**
     * The logout request is serialized as it is constructed, with no fields set here, and is
     * signed with a null second argument.
     */
    private void requestLogout() {
        UserLogoutZZBRequest request = new UserLogoutZZBRequest();
        String jsonPostStr = new Gson().toJson(request);
        Log.d("mineInfo", "onSuccess: ==================jsonStr="+jsonPostStr);
        String sign = SignUtils.sign(request,null);
        RequestParams requestParams=new RequestParams(AppZZBUrl.getHOST()+AppZZBUrl.APP_USER_LOGOUT);
        requestParams.addHeader("sppid",sign);
        requestParams.setBodyContentType("application/json");
        requestParams.setBodyContent(jsonPostStr);
        HttpClient.getInstance().post(this, requestParams, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Log.d("mineInfo", "onSuccess: =========================="+result);
                UserLogoutZZBResponse response = new Gson().fromJson(result, UserLogoutZZBResponse.class);
                // Only a non-null reply with ret_code 1 clears the login. Any other code, or a
                // failure (onFailed only logs), leaves the stored login and this screen as they
                // were.
                if (response!=null&&response.getRet_code()==1){
                    clearLoginData();
                }
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                Log.e("mineInfo", "onError: =========================="+ex.getMessage());
            }

            @Override
            public void onFinished() {
            }
        });

    }


    /**
     * Blanks five stored string keys and sets SP_USER_IS_LOGIN to 0. It then finishes this
     * activity before opening login, so this settings screen is not left underneath the login
     * page.
     */
    private void clearLoginData() {
        SpUtils.putString(MyApplication.getSingleton(),"SP_USER_TOKEN","");
        SpUtils.putString(MyApplication.getSingleton(),"SP_USER_NAME","");
        SpUtils.putString(MyApplication.getSingleton(),"SP_USER_PIC","");
        SpUtils.putString(MyApplication.getSingleton(),"SP_USER_CODE","");
        SpUtils.putString(MyApplication.getSingleton(),"SP_USER_ID","");
        SpUtils.putInt(MyApplication.getSingleton(),"SP_USER_IS_LOGIN",0);
        finish();
        PageRouter.getInstance().toLogin(this);
    }


    /**
     * Builds a login request from device and network details and wraps it in CommonRequestData.
     * The signature is computed from the wrapper's getIncb() value, not from the request object.
     * The lint suppression covers the IMEI read, whose permission check goes through
     * EasyPermissions.
     */
    @SuppressLint("MissingPermission")
    private void requestLogin() {
        UserLoginZZBRequest userLoginZZBRequest = new UserLoginZZBRequest();
        userLoginZZBRequest.setSysver(DeviceUtils.getSDKVersionName());
        // Any exception from reading the IMEI is caught, so the request still goes out, just
        // without an imei.
        try {
            if (EasyPermissions.hasPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE})) {
                String imei = PhoneUtils.getIMEI();
                userLoginZZBRequest.setImei(imei);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String[] deviceInfo = CommonUtils.getDeviceInfo(MyApplication.getAppContext());
        // Only an array of exactly six entries is used; null or any other length leaves operator,
        // brand, model, sim and android id unset. Index 0 is read but not sent.
        if (deviceInfo!=null&&deviceInfo.length==6){
            String width = deviceInfo[0];
            String mobileBrand = deviceInfo[1];
            String mobileModel = deviceInfo[2];
            String operatorName = deviceInfo[3];
            String androidId = deviceInfo[4];
            String serialNumber = deviceInfo[5];
            userLoginZZBRequest.setOperator(operatorName);
            userLoginZZBRequest.setMobilebrand(mobileBrand);
            userLoginZZBRequest.setMobilemode(mobileModel);
            userLoginZZBRequest.setSim(serialNumber);
            userLoginZZBRequest.setAndroidid(androidId);
        }
        String[] networkInfo = CommonUtils.getNetworkInfo(MyApplication.getAppContext());
        // Only a five-entry network array is used. Index 0 fills the mac field and index 4 fills
        // the network type; the other entries are read but not sent.
        if (networkInfo!=null&&networkInfo.length==5){
            String ip = networkInfo[0];
            String accessIp = networkInfo[1];
            String netmask = networkInfo[2];
            String macAddress = networkInfo[3];
            String networkStatus = networkInfo[4];
            userLoginZZBRequest.setMac(ip);
            userLoginZZBRequest.setNetworktype(networkStatus);
        }
        CommonRequestData<UserLoginZZBRequest> commonRequestData = new CommonRequestData<>();
        commonRequestData.setData(userLoginZZBRequest);
        String jsonPostStr = new Gson().toJson(commonRequestData);
        Log.e("info", "testPost: ========================"+jsonPostStr);
        String sign = SignUtils.sign(commonRequestData.getIncb());
        Log.e("info", "testPost: ========================"+sign);
        RequestParams requestParams=new RequestParams(AppZZBUrl.getHOST()+AppZZBUrl.APP_LOGIN_URL);
        requestParams.addHeader("sppid",sign);
        requestParams.setBodyContentType("application/json");
        requestParams.setBodyContent(jsonPostStr);
        HttpClient.getInstance().post(this, requestParams, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Log.e("testPost", "login onSuccess: =========================="+result);
                UserLoginZZBResponse response = new Gson().fromJson(result, UserLoginZZBResponse.class);
                // Success here means ret_code equals the string "ok". Any other value leaves the
                // user on this screen.
                if ("ok".equals(response.getRet_code())){
                    navigateToMain();
                }
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                Log.e("testPost", "login onError: =========================="+ex.getMessage());
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void navigateToMain() {
        Intent intent = new Intent(this,MainZZBActivity.class);
        // setFlags replaces the intent's flags, so FLAG_ACTIVITY_CLEAR_TASK is the only flag this
        // intent carries. This activity is not finished here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);

    }

    private void requestCheckVersion() {
        CheckVersionZZBRequest request = new CheckVersionZZBRequest();
        // Position 1 is sent with every version check from this screen.
        request.setPosition(1);
        String jsonPostStr = new Gson().toJson(request);
        String sign = SignUtils.sign(request,null);
        RequestParams requestParams=new RequestParams(AppZZBUrl.getHOST()+AppZZBUrl.APP_CHECK_VERSION);
        requestParams.addHeader("sppid",sign);
        requestParams.setBodyContentType("application/json");
        requestParams.setBodyContent(jsonPostStr);
        HttpClient.getInstance().post(this, requestParams, new HttpClient.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                Log.e("testPost", "CHECKVERSION: =========================="+result);
                CheckVersionZZBResponse checkVersionZZBResponse = new Gson().fromJson(result, CheckVersionZZBResponse.class);
                // The check has two levels. A ret_code of 1 means a usable reply: isupdate 1 shows
                // the dialog, and any other isupdate shows the "already latest" toast. Any other
                // ret_code shows nothing.
                if (checkVersionZZBResponse.getRet_code()==1){
                    if (checkVersionZZBResponse.getIsupdate()==1){
                        //有新版本
                        EquipmentZZBResponse.AppUpYM currentVersionYM = new EquipmentZZBResponse.AppUpYM();
                        currentVersionYM.setIsupdate(checkVersionZZBResponse.getIsupdate());
                        currentVersionYM.setIsforce(checkVersionZZBResponse.getIsforce());
                        currentVersionYM.setInstallurl(checkVersionZZBResponse.getInstallurl());
                        currentVersionYM.setDownType(checkVersionZZBResponse.getDownType());
                        Dialog dialog = new UpdateDialog(SettingZZBActivity.this,currentVersionYM);
                        // The reply can arrive after the user has closed the screen, and showing a
                        // dialog on a finishing activity would fail, so the dialog is shown only
                        // while the activity is still alive.
                        if (!isFinishing()){
                            dialog.show();
                        }
                    }else {
                        ToastUtils.show("当前已是最新版本");
                    }
                }
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                Log.e("testPost", "onError: =========================="+ex.getMessage());
            }

            @Override
            public void onFinished() {
            }
        });

    }
}
