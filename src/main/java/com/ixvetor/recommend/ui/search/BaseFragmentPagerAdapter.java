/*
 * Abstract FragmentStatePagerAdapter base with no added code; subclasses supply getItem and
 * getCount.
 */
package com.ixvetor.recommend.ui.search;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * 频道页的Fragment适配器: 页面不保留在内存中, getItemPosition返回POSITION_NONE时整页重建
 */
public abstract class BaseFragmentPagerAdapter extends FragmentStatePagerAdapter {

    public BaseFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
