/*
 * Supplies ViewPager pages from a list of fragments that is held by reference and built by the
 * caller.
 */
package com.jalredex.zouzoubu.ui_zzb.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class PlayTaskPagerZZBAdapter extends FragmentPagerAdapter {

    public final List<Fragment> mFragments;

    public PlayTaskPagerZZBAdapter(@NonNull FragmentManager fm, int behavior, List<Fragment> fragments) {
        super(fm, behavior);
        mFragments = fragments;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so the pager never asks getItem for a position.
        return mFragments != null ? mFragments.size() : 0;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }
}
