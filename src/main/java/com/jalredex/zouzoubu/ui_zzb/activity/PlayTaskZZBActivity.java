/*
 * Builds a three-tab pager screen: initData creates the fixed tab titles and one fragment per
 * title, then initViews gives those fragments to a pager adapter and builds a MagicIndicator tab
 * strip from the same title list. The indicator adapter reads titles by position, so initData must
 * run before initViews. The two lists stay index-aligned, so tab i shows fragments.get(i).
 * ViewPagerHelper.bind links the indicator and the pager, so swipes move the indicator and title
 * taps move the pager, and the back layout's click finishes the activity.
 */
package com.jalredex.zouzoubu.ui_zzb.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SizeUtils;

import com.jalredex.zouzoubu.R;
import com.jalredex.zouzoubu.base.BaseActivity;
import com.jalredex.zouzoubu.ui_zzb.adapter.PlayTaskPagerZZBAdapter;

import java.util.ArrayList;

import standin.sdk.TaskWallFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class PlayTaskZZBActivity extends BaseActivity {


    public LinearLayout backLayout;
    public TextView titleText;

    public MagicIndicator indicator;
    public ViewPager viewPager;

    public ArrayList<String> titles;
    public ArrayList<Fragment> fragments;
    public PlayTaskPagerZZBAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_task_zzb);

        // initData must come first, because initViews passes fragments to the adapter and the
        // navigator reads titles.
        initData();

        initViews();
    }

    /**
     * Fills titles and fragments in the same order, so each fragment's index equals its tab's
     * index; adding a title here adds both a tab and a page.
     */
    private void initData() {
        titles = new ArrayList<>();
        titles.add("普通任务");
        titles.add("额外任务");
        titles.add("高额任务");

        fragments = new ArrayList<>();
        for (String title : titles) {
            // Each page gets its own fragment, built from the tab's title.
            fragments.add(TaskWallFragment.newInstance(title));
        }
    }

    private void initViews() {

        backLayout = findViewById(R.id.ll_backLayout);
        // The activity itself is the click listener; onClick below routes the click by view id.
        backLayout.setOnClickListener(this);
        titleText = findViewById(R.id.tv_tool_bar_title);
        titleText.setText("聚合任务");

        viewPager = findViewById(R.id.vp_playTask);
        indicator = findViewById(R.id.indicator_playTask);
        pagerAdapter = new PlayTaskPagerZZBAdapter(getSupportFragmentManager(), 0, fragments);
        viewPager.setAdapter(pagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs evenly across the strip's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 when titles is null, so the navigator builds no tabs; after initData
                // it is 3.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ColorTransitionPagerTitleView commonPagerTitleView = new ColorTransitionPagerTitleView(context);
                // The title text blends between the normal and selected colors as the pager
                // scrolls; the selected color matches the indicator line below.
                commonPagerTitleView.setNormalColor(Color.parseColor("#333333"));
                commonPagerTitleView.setSelectedColor(Color.parseColor("#FA464F"));
                commonPagerTitleView.setText(titles.get(position));
                commonPagerTitleView.setTextSize(16);
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(position);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Wrap-content mode sizes the underline to the title text width; the 2dp height is
                // converted to pixels for the current screen density.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(SizeUtils.dp2px(2.0F));
                indicator.setColors(Color.parseColor("#FA464F"));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Binding forwards pager scroll and selection events to the indicator, keeping the strip
        // and the pages in step.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    @Override
    public void onClick(View v) {
        // Only the back layout is handled; clicks from any other view fall through the switch and
        // do nothing.
        switch (v.getId()){
            case R.id.ll_backLayout:
                finish();
                break;
        }
    }
}
