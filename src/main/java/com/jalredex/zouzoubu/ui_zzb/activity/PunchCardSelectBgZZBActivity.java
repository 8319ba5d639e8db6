/*
 * Shows a punch card with a background and lets the user either pick a background or share the
 * card as an image. onCreate reads the card info and mode from the intent extras, initViews wires
 * the views and the background list, and updateUi fills the card and switches between picker mode
 * and share mode. Tapping a list item updates picPosition and redraws the background. Sharing
 * renders contentCard into a bitmap and opens a share dialog, first requesting storage write
 * permission when it is missing; a sticky PermissionZZBEvent carrying this screen's place code
 * resumes the share once permission is held. After a share option is chosen and the activity has
 * been stopped and resumed, it posts a sticky PunchCardShareZZBEvent and closes.
 */
package com.jalredex.zouzoubu.ui_zzb.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.core.utils.PermissionUtils;
import app.common.core.utils.ShareUtils;
import app.common.core.ui.dialog.ShareDialog;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalredex.zouzoubu.R;
import com.jalredex.zouzoubu.base.BaseActivity;
import com.jalredex.zouzoubu.entitys.PermissionZZBEvent;
import com.jalredex.zouzoubu.entitys.PunchCardShareZZBEvent;
import com.jalredex.zouzoubu.entitys.PunchCardZZBInfo;
import com.jalredex.zouzoubu.ui_zzb.adapter.PunchCardSelectBgZZBAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class PunchCardSelectBgZZBActivity extends BaseActivity {

    /**
     * Place code passed with the permission request and matched in onMessageEvent, so only
     * permission events meant for this screen trigger the share.
     */
    public static final int EVENT_PLACE_SHARE_IMAGE = 2001;
    public PunchCardZZBInfo punchCardInfo;
    /** The card backgrounds of each slot; the punch card shows the day's one, this page lets the user pick. */
    public static final int[] MORNING_BGS = {
            R.drawable.punch_card_morning_bg_0_zzb,
            R.drawable.punch_card_morning_bg_1_zzb,
            R.drawable.punch_card_morning_bg_2_zzb,
            R.drawable.punch_card_morning_bg_3_zzb,
            R.drawable.punch_card_morning_bg_4_zzb,
            R.drawable.punch_card_morning_bg_5_zzb,
            R.drawable.punch_card_morning_bg_6_zzb,
            R.drawable.punch_card_morning_bg_7_zzb,
            R.drawable.punch_card_morning_bg_8_zzb,
            R.drawable.punch_card_morning_bg_9_zzb,
            R.drawable.punch_card_morning_bg_10_zzb,
            R.drawable.punch_card_morning_bg_11_zzb,
            R.drawable.punch_card_morning_bg_12_zzb,
            R.drawable.punch_card_morning_bg_13_zzb,
            R.drawable.punch_card_morning_bg_14_zzb,
            R.drawable.punch_card_morning_bg_15_zzb,
            R.drawable.punch_card_morning_bg_16_zzb};
    /**
     * Night backgrounds, indexed like MORNING_BGS; updateUi reads NIGHT_BGS[i] for every index of
     * MORNING_BGS, so this array must be at least as long (both hold 17).
     */
    public static final int[] NIGHT_BGS = {
            R.drawable.punch_card_night_bg_0_zzb,
            R.drawable.punch_card_night_bg_1_zzb,
            R.drawable.punch_card_night_bg_2_zzb,
            R.drawable.punch_card_night_bg_3_zzb,
            R.drawable.punch_card_night_bg_4_zzb,
            R.drawable.punch_card_night_bg_5_zzb,
            R.drawable.punch_card_night_bg_6_zzb,
            R.drawable.punch_card_night_bg_7_zzb,
            R.drawable.punch_card_night_bg_8_zzb,
            R.drawable.punch_card_night_bg_9_zzb,
            R.drawable.punch_card_night_bg_10_zzb,
            R.drawable.punch_card_night_bg_11_zzb,
            R.drawable.punch_card_night_bg_12_zzb,
            R.drawable.punch_card_night_bg_13_zzb,
            R.drawable.punch_card_night_bg_14_zzb,
            R.drawable.punch_card_night_bg_15_zzb,
            R.drawable.punch_card_night_bg_16_zzb};

    public CardView contentCard;
    public View placeHolderView;
    public ImageView backButton;
    public TextView titleText;

    public ImageView bgPicView;
    public ImageView punchCardDesView;
    public ImageView qrCodeView;
    public TextView timeText;
    public TextView dayAllText;
    public TextView mottoText;
    public TextView dayText, yearMonthText, weekText;

    public RelativeLayout rootLayout;
    public RelativeLayout selectBgLayout;
    public RecyclerView recyclerView;
    public PunchCardSelectBgZZBAdapter bgAdapter;
    public TextView confirmText;
    public LinearLayout shareLayout;
    public TextView shareText;
    public TextView timeDesText;

    /**
     * Storage write access is the only permission checked before the card image is shared.
     */
    public String[] permissions = { Manifest.permission.WRITE_EXTERNAL_STORAGE };
    /**
     * Chooses between the morning and night background list, description image and card data in
     * updateUi and refreshList.
     */
    public boolean isMorning;
    /**
     * When true, the share button shows and the picker is hidden; it defaults to true when the
     * extra is absent, and the confirm button sets it.
     */
    public boolean isShare;
    /**
     * Index into the current background list; it starts from the card info and is replaced by list
     * taps.
     */
    public int picPosition;
    /**
     * Boxed copies of MORNING_BGS and NIGHT_BGS, rebuilt on each updateUi call and used both as
     * adapter data and by refreshList.
     */
    public ArrayList<Integer> morningSelected;
    public ArrayList<Integer> nightSelected;

    /**
     * Set once the activity has been stopped, for example while a share target is in front;
     * onResume checks it together with shareAfterPermission.
     */
    public boolean stopped = false;
    /**
     * Set when the user picks a share option in the dialog; together with stopped it marks a
     * return from sharing.
     */
    public boolean shareAfterPermission = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_punch_card_select_bg_zzb);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The card info comes only from the extras, and picPosition and isMorning are taken
            // from it before initViews and updateUi use them; without the isShare flag the screen
            // opens in share mode.
            punchCardInfo = (PunchCardZZBInfo) bundle.getSerializable("punchCardInfo");
            picPosition = punchCardInfo.getPicPoi();
            isMorning = punchCardInfo.isMorning();
            isShare = bundle.getBoolean("isShare", true);
        }

        // The views must exist before updateUi sets their text and the adapter's data.
        initViews();
        updateUi();
    }


    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }

    @Override
    public boolean isRegEventBus() {
        return true;
    }

    /**
     * Sticky, so a permission event posted before this screen subscribed is still delivered.
     * Events from other places are ignored, and the event is removed only once permission is
     * actually held, so a denial leaves it pending.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(PermissionZZBEvent event){
        if (EVENT_PLACE_SHARE_IMAGE == event.getEventPlace()) {
            if(EasyPermissions.hasPermissions(this, permissions)) {
                // Same capture-and-dialog path as the share button takes when permission is
                // already held.
                Bitmap viewBitmap = captureView(contentCard);
                showSaveDialog(viewBitmap);
                EventBus.getDefault().removeStickyEvent(event);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both flags must be set: a share option was chosen and the activity has been stopped
        // since then, so the user is coming back from the share target. The card's action type
        // travels with the sticky event (0 without card info), and the screen closes.
        if (shareAfterPermission && stopped) {
            PunchCardShareZZBEvent shareEvent = new PunchCardShareZZBEvent(punchCardInfo != null ? punchCardInfo.getActionType() : 0);
            EventBus.getDefault().postSticky(shareEvent);
            finish();
        }
    }

    /**
     * Rebuilds both background lists, sets share or picker visibility and the button text, fills
     * the card for the current time of day and shows the background at picPosition. It runs at
     * creation and again when the user confirms a background, which switches the page to share
     * mode.
     */
    private void updateUi() {
        morningSelected = new ArrayList<>();
        nightSelected = new ArrayList<>();
        for (int i = 0; i < MORNING_BGS.length; i++) {
            morningSelected.add(MORNING_BGS[i]);
            nightSelected.add(NIGHT_BGS[i]);
        }

        // Share mode hides the background picker. The button text depends on the action type;
        // types 1 and 3 show punch-in text, and 2 and 4 show make-up text. Without card info
        // (no extras) the type is 0.
        if (isShare) {
            titleText.setText("分享");
            placeHolderView.setVisibility(View.VISIBLE);
            shareLayout.setVisibility(View.VISIBLE);
            selectBgLayout.setVisibility(View.GONE);
            switch (punchCardInfo != null ? punchCardInfo.getActionType() : 0) {
                case 0:
                    shareText.setText("立即分享");
                    break;
                case 1:
                case 3:
                    shareText.setText("分享即可打卡成功");
                    break;
                case 2:
                case 4:
                    shareText.setText("分享即可补卡成功");
                    break;
            }
        } else {
            titleText.setText("更换背景");
            placeHolderView.setVisibility(View.GONE);
            shareLayout.setVisibility(View.GONE);
            selectBgLayout.setVisibility(View.VISIBLE);
        }

        if (isMorning) {
            timeDesText.setText("今日早起");
            punchCardDesView.setImageResource(R.drawable.punch_card_moning_des_zzb);
            // The card data is optional; without it the QR code, day count and motto are left
            // unchanged.
            if (punchCardInfo != null && punchCardInfo.getData() != null) {
                Glide.with(this).load(punchCardInfo.getData().getMorning().getQrcode()).into(qrCodeView);
                dayAllText.setText("" + punchCardInfo.getData().getMorning().getDay());
                mottoText.setText(punchCardInfo.getData().getMorning().getDesc());
            }

            // The selection is marked before the list is set, so the refresh from setList already
            // shows it; the list then scrolls to the chosen item.
            bgAdapter.setSelectedPosition(picPosition);
            bgAdapter.setList(morningSelected);
            recyclerView.smoothScrollToPosition(picPosition);
        } else {
            timeDesText.setText("今日早睡");
            punchCardDesView.setImageResource(R.drawable.punch_card_eveing_des_zzb);
            if (punchCardInfo != null && punchCardInfo.getData() != null) {
                Glide.with(this).load(punchCardInfo.getData().getNight().getQrcode()).into(qrCodeView);
                dayAllText.setText("" + punchCardInfo.getData().getNight().getDay());
                mottoText.setText(punchCardInfo.getData().getNight().getDesc());
            }

            bgAdapter.setSelectedPosition(picPosition);
            bgAdapter.setList(nightSelected);
            recyclerView.smoothScrollToPosition(picPosition);
        }
        // Shows the chosen background in the large card image, using the list that was just built.
        refreshList();

        if (punchCardInfo != null) {
            timeText.setText(punchCardInfo.getTime());
            dayText.setText(punchCardInfo.getDay() + "");
            // Year and month are joined with a dot into one label.
            yearMonthText.setText(punchCardInfo.getYear() + "." + punchCardInfo.getMonth());
            weekText.setText(punchCardInfo.getWeek());
        }
    }

    private void initViews() {
        contentCard = findViewById(R.id.cv_content);
        placeHolderView = findViewById(R.id.view_placeHolder);

        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        titleText = findViewById(R.id.tv_title);

        bgPicView = findViewById(R.id.iv_bgPic);
        punchCardDesView = findViewById(R.id.iv_punchCardDes);
        qrCodeView = findViewById(R.id.iv_qrCode);
        dayAllText = findViewById(R.id.tv_dayAll);
        timeText = findViewById(R.id.tv_time);
        mottoText = findViewById(R.id.tv_todayMotto);
        dayText = findViewById(R.id.tv_ri);
        yearMonthText = findViewById(R.id.tv_nianYue);
        weekText = findViewById(R.id.tv_week);

        rootLayout = findViewById(R.id.rl_root);
        selectBgLayout = findViewById(R.id.rl_selectBg);

        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Horizontal list of background thumbnails.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        // The adapter starts without data; updateUi supplies the list.
        bgAdapter = new PunchCardSelectBgZZBAdapter(R.layout.item_punch_card_select_bg_zzb, null, this);
        recyclerView.setAdapter(bgAdapter);
        bgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                picPosition = position;
                bgAdapter.setSelectedPosition(picPosition);
                bgAdapter.notifyDataSetChanged();
                refreshList();
            }
        });

        confirmText = findViewById(R.id.tv_confirm);
        confirmText.setOnClickListener(this);
        shareLayout = findViewById(R.id.ll_share);
        shareLayout.setOnClickListener(this);
        shareText = findViewById(R.id.tv_share);

        timeDesText = findViewById(R.id.tv_timeDes);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_confirm:
                // Confirming the picked background switches to share mode; updateUi rebuilds the
                // page and keeps picPosition.
                isShare = true;
                updateUi();
                break;

            case R.id.ll_share:
                // With permission the card is captured at once; otherwise a request is made with
                // this screen's place code, and the capture happens later in onMessageEvent.
                if(EasyPermissions.hasPermissions(PunchCardSelectBgZZBActivity.this, permissions)) {
                    Bitmap viewBitmap = captureView(contentCard);
                    showSaveDialog(viewBitmap);
                }else {
                    PermissionUtils.requestPermissions(PunchCardSelectBgZZBActivity.this,
                            EVENT_PLACE_SHARE_IMAGE,
                            permissions,
                            PunchCardSelectBgZZBActivity.class.getSimpleName(),
                            null);
                }
                break;
        }
    }

    /**
     * Both options share the same bitmap through ShareUtils and differ only in the last argument.
     * Either choice sets shareAfterPermission, so the return to this screen finishes it in
     * onResume.
     */
    private void showSaveDialog(final Bitmap bitmap) {
        ShareDialog saveDialog = new ShareDialog(this,
                new ShareDialog.OnShareListener() {
                    @Override
                    public void onPrimaryShare() {
                        ShareUtils.getInstance().shareBitmap(PunchCardSelectBgZZBActivity.this,
                                bitmap,
                                2,
                                2);
                        shareAfterPermission = true;
                    }

                    @Override
                    public void onSecondaryShare() {
                        ShareUtils.getInstance().shareBitmap(PunchCardSelectBgZZBActivity.this,
                                bitmap,
                                2,
                                3);

                        shareAfterPermission = true;
                    }
                });
        saveDialog.show();
    }

    private void refreshList() {
        // picPosition indexes the list for the current time of day and must stay within its 17
        // entries.
        bgPicView.setImageResource((isMorning ? morningSelected : nightSelected).get(picPosition));
    }

    /**
     * Renders the view's current look into a new bitmap of its size, painting its background
     * first, or white when it has none. RGB_565 stores no alpha, so transparent parts come out
     * opaque. The view must already be laid out, because a width or height of 0 makes createBitmap
     * throw.
     */
    public static Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bitmap);
        // Lays the view out again at its current bounds before drawing.
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        Drawable bgDrawable =view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(c);
        } else {
            c.drawColor(Color.WHITE);
        }
        view.draw(c);
        return bitmap;
    }
}
