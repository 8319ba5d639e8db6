/*
 * Base fragment that reports page start and end to MobclickAgent under its class name and forwards
 * permission results to EasyPermissions. When a subclass returns true from isRegEventBus, it stays
 * registered on the default EventBus from onCreate to onDestroy.
 */
package com.jalredex.zouzoubu.base;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.common.core.utils.SpUtils;

import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 基础Fragment
 */
public class BaseFragment extends Fragment {
    public String TAG = getClass().getSimpleName();

    public boolean isLogin() {
        return 1 == SpUtils.getInt(MyApplication.getSingleton(), "SP_USER_IS_LOGIN", 0);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Unlike BaseActivity, registration happens once in onCreate, so the fragment receives
        // events even while it is paused or not yet resumed.
        try {
            if (isRegEventBus() && !EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            System.out.print(e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        try {
            if (isRegEventBus() && EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("" + this.TAG);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A subclass that implements the EasyPermissions callbacks receives the result through
        // this receiver.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("" + this.TAG);
    }

    public boolean isRegEventBus() {
        return false;
    }
}
