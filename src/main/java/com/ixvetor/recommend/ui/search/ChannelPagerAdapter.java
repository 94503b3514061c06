/*
 * Fragment pager over a channel list: each page is a RecommentListFragment built from one
 * channel's id and titled with that channel's type name.
 */
package com.ixvetor.recommend.ui.search;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.ixvetor.recommend.beans.ChannelBean;
import com.ixvetor.recommend.ui.frg.RecommentListFragment;

import java.util.List;

public class ChannelPagerAdapter extends BaseFragmentPagerAdapter {
    private Context context;
    private Fragment currentFragment;
    private List<ChannelBean> channels;

    public ChannelPagerAdapter(FragmentManager fm, List<ChannelBean> channels) {
        super(fm);
        this.channels = channels;
    }

    @Override
    public Fragment getItem(int position) {
        // currentFragment records the last fragment created, which is not necessarily the page on
        // screen.
        currentFragment = RecommentListFragment.newInstance(channels.get(position).getChannelId());
        return currentFragment;
    }

    public void setData(Context context, List<ChannelBean> channels) {
        this.context = context;
        this.channels = channels;
    }

    @Override
    public int getCount() {
        return channels == null ? 0 : channels.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager drop and recreate every page on the next
        // data-set change, so the pages follow a list swapped in by setData.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return channels.get(position).getTypeName();
    }

}
