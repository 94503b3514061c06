/*
 * Abstract FragmentPagerAdapter base that adds nothing; subclasses still provide getItem and
 * getCount.
 */
package com.ixvetor.mine.ui.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 以 Fragment 为页面的 ViewPager 适配器基类
 */
public abstract class BasePagerAdapter extends FragmentPagerAdapter {

    public BasePagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
