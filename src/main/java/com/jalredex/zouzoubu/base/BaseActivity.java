/*
 * Base class for the app's activities: each one is registered with ActivityManager while it is
 * alive and reports resume and pause to MobclickAgent. If a subclass returns true from
 * isRegEventBus, the activity sits on the default EventBus from onResume until onDestroy.
 * Permission results pass from onRequestPermissionsResult into EasyPermissions, which calls back
 * the granted and denied handlers here. handlerLoginAction maps server action codes onto dialogs,
 * navigation, finishing or a toast, and shows a dialog only while the activity is not finishing.
 */
package com.jalredex.zouzoubu.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.common.core.ui.dialog.FengHaoDialog;
import app.common.core.ui.dialog.NetLessDialog;
import app.common.core.utils.ActivityManager;
import app.common.core.utils.PageRouter;
import app.common.core.utils.PermissionUtils;
import app.common.core.utils.SpUtils;
import app.common.core.utils.ToastUtils;

import com.jalredex.zouzoubu.R;
import com.jalredex.zouzoubu.entitys.PermissionZZBEvent;
import com.umeng.analytics.MobclickAgent;
import com.xiangzi.jklib.utils.Tools;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 基础Activity
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    public String TAG = "tag_" + this.getClass().getSimpleName();

    /**
     * Dialog whose close_app_but click finishes this activity and then ends the process with
     * System.exit(0); clicks on other views do nothing. It is used for a "toast" action that
     * arrives with an empty message.
     */
    private void showNetLessDialogShowMsg(String msg) {
        if (!isFinishing()) {
            new NetLessDialog(this, msg, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (view.getId() == R.id.close_app_but) {
                        BaseActivity.this.finish();
                        System.exit(0);
                    }
                }
            }).show();
        }
    }

    /**
     * action picks the target after confirmation: exactly "login" goes to the login page, any other
     * value restarts the app.
     */
    private void showNetLessDialogShowMsgAndJump(final Activity activity, final String action, String msg) {
        if (!isFinishing()) {
            // The button check on close_app_but is the same as in the single-button dialog, but
            // the button reads "确定" and System.exit is not called here.
            new NetLessDialog(this, msg, "确定", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (view.getId() == R.id.close_app_but) {
                        if ("login".equals(action)) {
                            PageRouter.getInstance().toLogin(activity);
                        } else {
                            PageRouter.getInstance().restartApp(activity);
                        }
                    }
                }
            }).show();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Dispatches a server action code in action, with msg as the message. A null action throws on the
     * first equals; an unknown code does nothing.
     */
    public void handlerLoginAction(Activity activity, String action, String msg) {
        if (action.equals("login") || action.equals("restart")) {
            showNetLessDialogShowMsgAndJump(activity, action, msg);
        } else if (action.equals("fenghao")) {
            // The dialog is built even while the activity is finishing but is shown only if it is
            // not. Any dismissal finishes this activity and then calls ActivityManager.exitApp.
            FengHaoDialog fengHaoDialog = new FengHaoDialog(activity, msg);
            fengHaoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    BaseActivity.this.finish();
                    ActivityManager.getInstance().exitApp(BaseActivity.this.getApplicationContext());
                }
            });
            if (!isFinishing()) {
                fengHaoDialog.show();
            }
        } else if (action.equals("quick")) {
            finish();
        } else if (action.equals("toast")) {
            // A non-empty msg becomes a toast; otherwise the exit dialog opens with an empty
            // message.
            if (!Tools.isEmpty(msg)) {
                ToastUtils.show(msg);
            } else {
                showNetLessDialogShowMsg("");
            }
        }
    }

    /**
     * With no focused view, getCurrentFocus returns null and the chained call throws, so the catch
     * turns the whole call into a no-op.
     */
    public void hideSoftKeyBoard(Activity activity) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }

    /**
     * Logged in only when SP_USER_IS_LOGIN holds exactly 1; a missing key reads as 0.
     * MyApplication.onCreate must have set the singleton before this is called.
     */
    public boolean isLogin() {
        return 1 == SpUtils.getInt(MyApplication.getSingleton(), "SP_USER_IS_LOGIN", 0);
    }

    /**
     * Every activity registers with ActivityManager here, so exitApp can finish it; the
     * persistable-state overload ends in this one too.
     */
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        ActivityManager.getInstance().addActivity(this);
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
        ActivityManager.getInstance().removeActivity(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        // PermissionUtils takes an array, so the denied list is copied into one of the same size.
        String[] permissions = new String[list.size()];
        list.toArray(permissions);
        PermissionUtils.showDenied(this, permissions, getClass().getSimpleName());
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {
        // Grants are broadcast, so any EventBus subscriber can react by checking the requestCode.
        EventBus.getDefault().post(new PermissionZZBEvent(requestCode));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing this as the receiver is what routes the result to onPermissionsGranted and
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // This runs on every resume, so the isRegistered check keeps the same subscriber from
            // being registered twice after a pause and resume.
            if (isRegEventBus() && !EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            System.out.print(e.getMessage());
        }
        MobclickAgent.onResume(this);
    }

    /**
     * Subclasses with EventBus subscriber methods override this to return true.
     */
    public boolean isRegEventBus() {
        return false;
    }

    @Override
    public void onClick(View view) {
    }
}
