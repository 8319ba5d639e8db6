/*
 * Runs the app's main tabbed screen and keeps the step count in sync with a bound step-counting
 * service. onCreate reads show-flags from SpUtils, builds one fragment per enabled tab in
 * fragmentMap keyed by tab index, wires the tab bar, then binds TodayStepService. selectTab
 * recolours the bar and calls switchFragment, which hides the current fragment and shows or adds
 * the next. stepHandler, on the main looper, polls the service every stepDelay ms, applies step
 * offsets and adds the FragmentZZBBaiduCpu tab. Step totals arrive as sticky SetStepZZBEvent and
 * leave through persistStepCount to MyApplication, SpUtils and a StepUpdateZZBEvent.
 */
package com.jalredex.zouzoubu.ui_zzb.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import lib.common.sdk.SdkManager;
import lib.common.sdk.callback.RouteCallback;
import app.common.core.utils.UserUtils;
import app.common.core.utils.SpUtils;
import app.common.core.utils.DeviceUtils;
import app.common.core.utils.AppUtils;
import app.common.core.utils.HttpClient;
import app.common.core.utils.SignUtils;
import app.common.core.utils.PageRouter;
import lib.step.service.remote.IStepService;
import lib.step.service.remote.StepTracker;

import com.google.gson.Gson;
import com.jalredex.redpacketgrouplibrary.ui.fragment.RedPacketGroupFragment;
import com.jalredex.zouzoubu.R;
import com.jalredex.zouzoubu.base.BaseActivity;
import com.jalredex.zouzoubu.base.MyApplication;
import com.jalredex.zouzoubu.entitys.MainFragmentsToZZBEvent;
import com.jalredex.zouzoubu.entitys.SetStepZZBEvent;
import com.jalredex.zouzoubu.entitys.StepUpdateZZBEvent;
import com.jalredex.zouzoubu.net_zzb.AppZZBUrl;
import com.jalredex.zouzoubu.net_zzb.requests.EquipmentZZBRequest;
import com.jalredex.zouzoubu.ui_zzb.fragment.FragmentMainZZBFour;
import com.jalredex.zouzoubu.ui_zzb.fragment.FragmentMainZZBOne;
import com.jalredex.zouzoubu.ui_zzb.fragment.FragmentMainZZBTwo;
import com.jalredex.zouzoubu.ui_zzb.fragment.FragmentZZBBaiduCpu;
import com.today.step.lib.TodayStepService;
import com.xiangzi.jklib.utils.Tools;

import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

/**
 * 应用主界面
 */
public class MainZZBActivity extends BaseActivity implements SensorEventListener {

    //记录当前显示的是哪一个tab page
    public int currentTab = -1;

    /**
     * 标识 用户刷新运动步数的message
     */
    public static final int MSG_POLL_STEPS = 1908;
    //向计步服务追加步数的message
    public static final int MSG_ADD_STEPS = 1909;


    public static final String KEY_FRAGMENT_ONE = "FRAGMENT_KEY_ONE";
    public static final String KEY_FRAGMENT_TWO = "FRAGMENT_KEY_TWO";
    public static final String KEY_FRAGMENT_THREE = "FRAGMENT_KEY_THREE";
    public static final String KEY_FRAGMENT_FOUR = "FRAGMENT_KEY_FOUR";


    /**
     * Assigned in initViews before the first selectTab call; switchFragment uses it on every tab
     * change.
     */
    public FragmentManager fragmentManager;


    /**
     * Held outside fragmentMap too, so handleFragmentBack reaches it even when showWalk is off and
     * the map does not contain it.
     */
    public Fragment fragmentOne;

    /**
     * Keys are tab indices: 0 walk (rlTab0), 1 red packet group (rlTabRedPk), 2 task center
     * (rlTab1), 3 FragmentZZBBaiduCpu (rlTab2, added later by message 142), 4 mine (rlTab3). A key
     * is absent when its flag is off, and selectTab ignores absent keys.
     */
    public ConcurrentHashMap<Integer, Fragment> fragmentMap;


    public RelativeLayout rlTab0, rlTab1, rlTab2, rlTab3;
    public TextView tvTab0, tvTab1, tvTab2, tvTab3;
    public ImageView ivTab0, ivTab1, ivTab2, ivTab3;
    public FrameLayout flContent;

    public RelativeLayout rlTabRedPk;
    public TextView tvTabRedPk;
    public ImageView ivTabRedPk;

    /**
     * Null until onServiceConnected runs; the poll and onSetStepEvent check it before any remote
     * call.
     */
    public IStepService stepService;

    /**
     * Starts at 0, so the first back press is always more than 2000 ms later and only shows the
     * toast.
     */
    public long lastBackPressTime;

    /**
     * Last count persisted; polling only ever raises it, while onServiceConnected sets it straight
     * from the service.
     */
    public long stepSum = 0;
    /**
     * Polling interval in milliseconds for MSG_POLL_STEPS.
     */
    public long stepDelay = 3000;

    //传感器数值
    public SensorManager sensorManager;
    public Sensor stepSensor;
    /**
     * Text forms of values[0..2] from the latest sensor event, written by onSensorChanged.
     */
    public String sensorX, sensorY, sensorZ;


    //是否显示百度内容
    public boolean showLook;
    //是否显示红包群
    public boolean showRedChat;
    //是否显示任务中心
    public boolean showTaskCenter;
    //是否显示走路tab
    public boolean showWalk;
    //是否显示我的tab
    public boolean showMine;

    public final static String KS_VIDEO_KEY = "ks_video";

    /**
     * Holds the target total from the event, not a difference; the difference to the service's
     * count is worked out once the service connects.
     */
    public int offsetStep;//需要追加的步数
    public boolean needSetOffsetStep = false;//service启动完成后是否追加步数

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit: a press at 10000 shows the toast, one at 11500 (1500
        // apart) finishes; one at 12500 instead shows the toast again and restarts the window.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastBackPressTime > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            lastBackPressTime = currentTime;
        } else {
            //退出应用
            HttpClient.getInstance().logEvent("exit");
            // The "exit" event is logged before finish() so it is sent while the activity is still
            // alive.
            finish();
        }
    }

    @Override
    public boolean isRegEventBus() {
        return true;
    }

    @Override
    public void onClick(View view) {
        // Tab views map to fragment keys as in fragmentMap; the task-center tab needs a logged-in
        // user and otherwise opens the login page without switching.
        switch (view.getId()) {
            case R.id.rl_tab0:
                selectTab(0);
                break;
            case R.id.rl_tab1:
                if(isLogin()){
                    selectTab(2);
                }else {
                    PageRouter.getInstance().toLogin(this);
                }
                break;
            case R.id.rl_tab2:
                selectTab(3);
                break;
            case R.id.rl_tab3:
                selectTab(4);
                break;
            case R.id.rl_tab_red_pk:
                selectTab(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tabs' fragments are built anew below from the stored flags, so none is restored
        // from a saved state: a restored copy would lie shown beside the new one.
        super.onCreate(null);
        setContentView(R.layout.activity_main_zzb);

        // Stored flags default to shown for every tab except the red packet group, which is off
        // unless stored as true.
        showRedChat = SpUtils.getBoolean(this, "SP_IS_SHOW_REDCHAT", false);
        showLook = SpUtils.getBoolean(this, "SP_IS_SHOW_LOOK", true);
        showTaskCenter = SpUtils.getBoolean(this, "SP_IS_SHOW_TASK_CENTER", true);
        showWalk = SpUtils.getBoolean(this, "SP_IS_SHOW_WALK", true);
        showMine = SpUtils.getBoolean(this, "SP_IS_SHOW_MINE", true);

        // When SP_IS_ANALYZE is stored as 1 the red packet group is forced off; this must come
        // before initFragments so its fragment is never built.
        boolean isAnalyze = 1 == SpUtils.getInt(MyApplication.getSingleton(), "SP_IS_ANALYZE", 0);
        if (isAnalyze) {
            showRedChat = false;
        }

        // Order matters: fragments must exist before initViews selects the first tab, and
        // initLookTab posts to stepHandler, which runs after onCreate returns.
        initFragments();

        initViews();

        initLookTab();

        // Binding completes asynchronously, so a SetStepZZBEvent may arrive first;
        // needSetOffsetStep and offsetStep carry it until the connection.
        bindStepService();

        // Device data is reported only while SP_RE_REPORT is stored as true.
        if(SpUtils.getBoolean(this,"SP_RE_REPORT",false)){
            reportEquipment();
        }

        //初始化SDK
        String strUserName = SpUtils.getString(MyApplication.getSingleton(),"SP_USER_NAME","");
        String strUserIcon = SpUtils.getString(MyApplication.getAppContext(),"SP_URL_USERPIC","");
        String strLocalIcon = SpUtils.getString(MyApplication.getAppContext(),"SP_USER_PIC","");
        // User name and icons come from SpUtils and are empty strings when nothing has been
        // stored.
        SdkManager.init(
                this, "zouzoubu", UserUtils.getUserId(), AppUtils.getVersionName(),
                AppUtils.getVersionCode(), Build.VERSION.RELEASE,
                Tools.getAppMetaData(MyApplication.getSingleton()) ,
                "SC_VIVO_A", DeviceUtils.getDeviceId(),
                strUserName,//用户名称
                strUserIcon,//用户icon
                strLocalIcon,//用户本地icon
                AppZZBUrl.getHOST()
        );


    }


    /*
     *创建4个fragment
     */
    private void initFragments() {
        // Each call starts a fresh map, so only tabs whose flags are on at this moment get
        // fragments.
        fragmentMap = new ConcurrentHashMap<>();
        fragmentOne = new FragmentMainZZBOne();
        final FragmentMainZZBTwo fragmentTwo = new FragmentMainZZBTwo();
        final FragmentMainZZBFour fragmentFour = new FragmentMainZZBFour();
        if (showRedChat) {
            // The route callback opens url with a leading "/" added: "a/b" opens "/a/b".
            final RedPacketGroupFragment fragmentThree = new RedPacketGroupFragment(new RouteCallback() {
                @Override
                public void onRoute(Activity activity, String url) {
                    PageRouter.getInstance().open(activity,"/"+url);
                }
            });
            fragmentMap.put(1, fragmentThree);
        }
        if (showWalk) {
            fragmentMap.put(0, fragmentOne);
        }
        if (showTaskCenter) {
            fragmentMap.put(2, fragmentTwo);
        }
        if (showMine) {
            fragmentMap.put(4, fragmentFour);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the polling loop, which otherwise re-posts itself every stepDelay ms.
        if (null != stepHandler) {
            stepHandler.removeMessages(MSG_POLL_STEPS);
        }
        if (null != stepServiceConnection) {
            // Unbinding releases the connection made with BIND_AUTO_CREATE in bindStepService.
            unbindService(stepServiceConnection);
        }
        StepTracker.stop(this.getApplication());
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMainFragmentsToEvent(MainFragmentsToZZBEvent mainFragmentsToEvent) {
        // Positions 1 to 4 go to keys 0 to 3; positions 2 and 3 need login and otherwise open the
        // login page. The sticky event is removed afterwards so a later registration does not
        // deliver it again.
        int index = mainFragmentsToEvent.getPosition();
        switch (index) {
            case 1:
                selectTab(0);
                break;
            case 2:
                if(isLogin()){
                    selectTab(1);
                }else {
                    PageRouter.getInstance().toLogin(this);
                }
                break;
            case 3:
                if(isLogin()){
                    selectTab(2);
                }else {
                    PageRouter.getInstance().toLogin(this);
                }
                break;
            case 4:
                selectTab(3);
                break;
            default:
                break;
        }
        //置空事件
        EventBus.getDefault().removeStickyEvent(mainFragmentsToEvent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so the label changes once the user returns from the login page.
        if(isLogin()){
            tvTab3.setText("我的");
        }else {
            tvTab3.setText("未登录");
        }

        // EventBus throws when an already registered subscriber registers again, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Every change goes to three places: the static value in MyApplication, SP_SPORT_STEPS_COUNT
     * in SpUtils, and a StepUpdateZZBEvent for subscribers.
     */
    private void persistStepCount() {
        Log.e(TAG, "updateStepCount: 计步====================="+stepSum );
        //更新静态成员变量
        MyApplication.setmStepSum(stepSum);
        //保存步数记录
        SpUtils.putLong(MyApplication.getSingleton(), "SP_SPORT_STEPS_COUNT", stepSum);
        //保存步数记录后通知步数已更新
        EventBus.getDefault().post(new StepUpdateZZBEvent(stepSum));
    }





    @Override
    public void onSensorChanged(SensorEvent event) {
        // Only the first three values are read, each turned into text by string concatenation.
        sensorX = event.values[0] + "";
        sensorY = event.values[1] + "";
        sensorZ = event.values[2] + "";
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onSetStepEvent(SetStepZZBEvent setStepEvent) {
        Log.e(TAG, "初始化步数调试: ===================="+setStepEvent.getStep() );
        //服务尚未启动完成时，先记录步数，等服务连接后再追加
        if (stepService!=null) {
            Log.e(TAG, "初始化步数调试: ==============服务启动完了" );
            try {
                // The service adds what it is given, so it is handed only the missing difference:
                // target 5000 with current 3200 adds 1800; current 5200 adds nothing. On VIVO the
                // difference goes through MSG_ADD_STEPS.
                if("VIVO".equalsIgnoreCase(Build.BRAND)){
                    int current=stepService.getCurrentStep();//返回当前步数
                    Log.e(TAG, "初始化步数调试: =================="+"服务当前步数"+current );
                    if(current<setStepEvent.getStep()){
                        int offsetStep=setStepEvent.getStep()-current;
                        Message message=new Message();
                        message.what=MSG_ADD_STEPS;
                        // The offset travels as a boxed Integer and the handler unboxes it with an
                        // (int) cast.
                        message.obj=offsetStep;
                        stepHandler.sendMessage(message);
                    }
                }else {
                    // The difference is clamped at 0, so a target below the service's count adds
                    // nothing.
                    stepService.setOffsetStep(Math.max(0, setStepEvent.getStep() - stepService.getCurrentStep()));
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "初始化步数调试: ==============服务没有启动完" );
            // Only the latest target is kept; a second event before connection overwrites the
            // first.
            needSetOffsetStep = true;
            offsetStep = setStepEvent.getStep();
        }
        // Removed so the same target is not applied again on a later registration.
        EventBus.getDefault().removeStickyEvent(setStepEvent);
    }

    public ServiceConnection stepServiceConnection;

    /**
     * 绑定计步服务
     */
    private void bindStepService() {
        stepServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                // Wraps the binder in the IStepService proxy; every later call on it can throw
                // RemoteException.
                stepService = IStepService.Stub.asInterface(iBinder);
                try {
                    Log.e(TAG, "needSetOffSetStep: ==================" + offsetStep);
                    // The pending target is applied at most once, then the flag is cleared.
                    if (needSetOffsetStep) {
                        Log.e(TAG, "初始化步数调试: ==================服务启动完成后追加"+offsetStep );
                        if ("VIVO".equalsIgnoreCase(Build.BRAND)) {
                            int current = stepService.getCurrentStep();
                            Log.e(TAG, "初始化步数调试: ==================服务启动完成当前步数" + current);
                            if (current < offsetStep) {
                                int offset = offsetStep - current;
                                Message message = new Message();
                                message.what = MSG_ADD_STEPS;
                                message.obj = offset;
                                stepHandler.sendMessage(message);
                            }
                        } else {
                            stepService.setOffsetStep(Math.max(0, offsetStep - stepService.getCurrentStep()));
                        }
                        needSetOffsetStep = false;
                    }
                    // On the handler path the offset is still queued, since this callback and
                    // stepHandler share the main thread, so the count read here excludes it and
                    // the next poll catches it up.
                    stepSum = stepService.getCurrentStep();
                    Log.e(TAG, "记步: =================="+"step="+offsetStep+",mStepSum=="+stepSum );
                    persistStepCount();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                Log.e(TAG, "onServiceConnected: =============================计步服务");
                //开始轮询
                stepHandler.sendEmptyMessageDelayed(MSG_POLL_STEPS, stepDelay);
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {

            }
        };
        // BIND_AUTO_CREATE starts TodayStepService if it is not already running.
        bindService(new Intent(this, TodayStepService.class), stepServiceConnection, BIND_AUTO_CREATE);
    }



    @SuppressLint("HandlerLeak")
    public Handler stepHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_POLL_STEPS:
                    if (stepService != null) {
                        int currentSteps = 0;
                        try {
                            // If the remote call fails currentSteps stays 0, which never lowers
                            // stepSum.
                            currentSteps = stepService.getCurrentStep();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }

                        // stepSum only rises, but any difference still persists: stepSum 4200 with
                        // 4500 from the service stores 4500; with 4000 it stores 4200 again and
                        // reposts the event.
                        if (stepSum != currentSteps) {
                            if (stepSum < currentSteps) {
                                stepSum = currentSteps;
                            }
                            persistStepCount();
                        }
                    }
                    // Re-posted even while stepService is null, so polling runs until onDestroy
                    // removes the message.
                    stepHandler.sendEmptyMessageDelayed(MSG_POLL_STEPS, stepDelay);
                    break;
                case MSG_ADD_STEPS:
                    int step = (int) msg.obj;
                    try {
                        // The service adds this offset to its count; the sender has already
                        // reduced it to the missing difference.
                        stepService.setOffsetStep(step);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        Log.e(TAG, "RemoteException=" + e.toString());
                    }
                    break;
                case 140:
                    // Only shows the rlTab2 view; no fragment is added for key 3 here.
                    rlTab2.setVisibility(View.VISIBLE);
                    break;
                case 142:
                    // Message 142 comes from initLookTab. Until it is handled key 3 is absent and
                    // selectTab(3) is ignored; with showLook off the key stays absent and the tab
                    // stays hidden.
                    if (showLook) {
                        FragmentZZBBaiduCpu fragmentThree = new FragmentZZBBaiduCpu();
                        fragmentMap.put(3, fragmentThree);
                        rlTab2.setVisibility(View.VISIBLE);
                    } else {
                        rlTab2.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };




    private void switchFragment(int index) {
        // Choosing the tab already shown does nothing, so no empty transaction is committed.
        if (currentTab != index) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // currentTab is -1 only before the first switch, when there is nothing to hide.
            if (currentTab != -1) {
                transaction.hide(fragmentMap.get(currentTab));
            }
            // 注意这里需要使用isAdded方法判断
            if (!fragmentMap.get(index).isAdded()) {
                transaction.add(R.id.fl_content, fragmentMap.get(index)).show(fragmentMap.get(index)).commit();
            } else {
                transaction.show(fragmentMap.get(index)).commit();
            }
            // Updated right after commit(), which runs asynchronously, so the next call hides the
            // right fragment even before the transaction executes.
            currentTab = index;
        }
    }


    private void initViews() {
        flContent = (FrameLayout) findViewById(R.id.fl_content);

        rlTab0 = (RelativeLayout) findViewById(R.id.rl_tab0);
        rlTab1 = (RelativeLayout) findViewById(R.id.rl_tab1);
        rlTab2 = (RelativeLayout) findViewById(R.id.rl_tab2);
        rlTab3 = (RelativeLayout) findViewById(R.id.rl_tab3);
        // Hidden until message 142 is handled, whatever showLook holds.
        rlTab2.setVisibility(View.GONE);

        rlTab0.setOnClickListener(this);
        rlTab1.setOnClickListener(this);
        rlTab2.setOnClickListener(this);
        rlTab3.setOnClickListener(this);

        tvTab0 = (TextView) findViewById(R.id.tv_tab0);
        tvTab1 = (TextView) findViewById(R.id.tv_tab1);
        tvTab2 = (TextView) findViewById(R.id.tv_tab2);
        tvTab3 = (TextView) findViewById(R.id.tv_tab3);

        ivTab0 = (ImageView) findViewById(R.id.iv_tab0);
        ivTab1 = (ImageView) findViewById(R.id.iv_tab1);
        ivTab2 = (ImageView) findViewById(R.id.iv_tab2);
        ivTab3 = (ImageView) findViewById(R.id.iv_tab3);

        rlTabRedPk = (RelativeLayout) findViewById(R.id.rl_tab_red_pk);
        tvTabRedPk = (TextView) findViewById(R.id.tv_tab_red_pk);
        ivTabRedPk = (ImageView) findViewById(R.id.iv_tab_red_pk);



        // Each tab view's visibility follows the same flag that decided whether its fragment was
        // built.
        if (showRedChat) {
            rlTabRedPk.setVisibility(View.VISIBLE);
        } else {
            rlTabRedPk.setVisibility(View.GONE);
        }

        if (showTaskCenter) {
            rlTab1.setVisibility(View.VISIBLE);
        } else {
            rlTab1.setVisibility(View.GONE);
        }

        if (showWalk) {
            rlTab0.setVisibility(View.VISIBLE);
        } else {
            rlTab0.setVisibility(View.GONE);
        }

        if (showMine) {
            rlTab3.setVisibility(View.VISIBLE);
        } else {
            rlTab3.setVisibility(View.GONE);
        }

        rlTabRedPk.setOnClickListener(this);

        // Must be set before the selectTab call below. With an empty map the call asks for 0,
        // which selectTab ignores since no fragment has that key.
        fragmentManager = getSupportFragmentManager();
        // The first tab that is on opens: the walk tab, or the next when its flag is off.
        selectTab(fragmentMap.isEmpty() ? 0 : Collections.min(fragmentMap.keySet()));
    }


    /**
     * 设置对应 tab 的选中状态并切换到对应的 fragment
     * <p>
     * 注意这里 tab 是从0 开始的
     *
     * @param position
     */
    private void selectTab(int position) {
        // Reselecting the current tab does nothing, so the fragment is not hidden and shown again;
        // nor does a tab whose flag is off, as it has no fragment.
        if (position == currentTab || !fragmentMap.containsKey(position)) {
            return;
        }
        //设置第一个tab的所有布局控件为没被选中
        tvTab0.setTextColor(getResources().getColor(R.color.tabSelectFalse));
        // Every tab is first reset to its unselected colour and icon, so exactly one tab ends up
        // highlighted after the switch.
        ivTab0.setImageResource(R.drawable.tab_1_no_zzb);

        //设置第二个tab的所有布局控件为没被选中
        tvTab1.setTextColor(getResources().getColor(R.color.tabSelectFalse));
        ivTab1.setImageResource(R.drawable.tab_2_no_zzb);

        // 设置第三个tab的所有布局控件为没被选中
        tvTab2.setTextColor(getResources().getColor(R.color.tabSelectFalse));
        ivTab2.setImageResource(R.drawable.tab_3_no_zzb);

        // 设置第四个tab的所有布局控件为没被选中
        tvTab3.setTextColor(getResources().getColor(R.color.tabSelectFalse));
        ivTab3.setImageResource(R.drawable.tab_4_no_zzb);

        // 设置红包tab的所有布局控件为没被选中
        tvTabRedPk.setTextColor(getResources().getColor(R.color.tabSelectFalse));
        ivTabRedPk.setImageResource(R.drawable.tab_red_pk_no_zzb);



        // Keys map to views as in fragmentMap: 1 is the red packet tab, 2 to 4 are tab1 to tab3.
        switch (position) {
            case 0:
                tvTab0.setTextColor(getResources().getColor(R.color.tabSelectTrue));
                ivTab0.setImageResource(R.drawable.tab_1_yes_zzb);
                switchFragment(0);
                break;
            case 1:
                tvTabRedPk.setTextColor(getResources().getColor(R.color.tabSelectTrue));
                ivTabRedPk.setImageResource(R.drawable.tab_red_pk_yes_zzb);
                switchFragment(1);
                break;
            case 2:
                tvTab1.setTextColor(getResources().getColor(R.color.tabSelectTrue));
                ivTab1.setImageResource(R.drawable.tab_2_yes_zzb);
                switchFragment(2);
                break;

            case 3:
                //设置第三个tab的所有布局控件为被选中
                tvTab2.setTextColor(getResources().getColor(R.color.tabSelectTrue));
                ivTab2.setImageResource(R.drawable.tab_3_yes_zzb);
                switchFragment(3);
                break;
            case 4:
                //设置第四个tab的所有布局控件为被选中
                tvTab3.setTextColor(getResources().getColor(R.color.tabSelectTrue));
                ivTab3.setImageResource(R.drawable.tab_4_yes_zzb);
                switchFragment(4);
                break;
            default:
                break;
        }
    }


    /**
     * Passes the back press to fragmentOne's handleBackPressed and returns its answer, or false
     * when fragmentOne is null.
     */
    public boolean handleFragmentBack() {
        if (null != fragmentOne && fragmentOne instanceof FragmentMainZZBOne) {
            FragmentMainZZBOne fragmentMainOne = (FragmentMainZZBOne) fragmentOne;
            return fragmentMainOne.handleBackPressed();
        }
        return false;
    }



    /**
     * Builds the device report from smid, oaid and the x, y and z orientation stored on
     * MyApplication, then sends it as JSON.
     */
    private void reportEquipment() {


        try {
            EquipmentZZBRequest equipmentRequest = new EquipmentZZBRequest();
            equipmentRequest.setSmid(DeviceUtils.getSmid());
            equipmentRequest.setOaid(DeviceUtils.getOaid());
            equipmentRequest.setDeviationx(MyApplication.getSingleton().getxOrientation());
            equipmentRequest.setDeviationy(MyApplication.getSingleton().getyOrientation());
            equipmentRequest.setDeviationz(MyApplication.getSingleton().getzOrientation());
            // The report is dropped when equipmentid, smid or oaid is empty.
            if (Tools.isEmpty(equipmentRequest.getEquipmentid()) || Tools.isEmpty(equipmentRequest.getSmid()) || Tools.isEmpty(equipmentRequest.getOaid())) {
                return;
            }
            Gson gson = new Gson();
            String json = gson.toJson(equipmentRequest);
            RequestParams params = new RequestParams(AppZZBUrl.getHOST() + AppZZBUrl.APP_REPORT_EQUIPMENT);
            // The request object is signed and the signature sent in the "sppid" header beside the
            // JSON body.
            params.addHeader("sppid", SignUtils.sign(equipmentRequest, null));
            params.setBodyContentType("application/json");
            params.setBodyContent(json);
            // Posted with a null callback, so the response is not handled here; any exception
            // while building or sending ends the report silently.
            HttpClient.getInstance().post(this, params, null);
        } catch (Exception e) {
        }
    }

    private void initLookTab(){
        // Posts message 142 instead of acting directly, so the tab is set up on the main looper
        // after onCreate returns.
        stepHandler.sendEmptyMessage(142);
    }
}
