/*
 * Shows the recommendation channels as tabbed pages. initView creates a ChannelListPresenter and
 * asks it to load channels, then puts a ChannelPagerAdapter over the shared channels list into the
 * ViewPager and attaches the tab strip to that pager. When the presenter delivers channels through
 * showChannels, they are appended to that same list, the adapter is handed the list again, and
 * both the adapter and the tab strip are refreshed. Tapping the search field opens the search
 * screen.
 */
package com.ixvetor.recommend.ui.frg;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvetor.libs.base.ui.BaseFragment;
import com.ixvetor.libs.util.ScreenUtils;
import com.ixvetor.recommend.R;
import com.ixvetor.recommend.beans.ChannelBean;
import com.ixvetor.recommend.mvp.presenter.ChannelListPresenter;
import com.ixvetor.recommend.mvp.view.ChannelListView;
import com.ixvetor.recommend.ui.navigation.Navigator;
import com.ixvetor.recommend.ui.search.ChannelPagerAdapter;
import com.ixvetor.recommend.widgets.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class RecommendFragment extends BaseFragment implements ChannelListView {

    @BindView(R.id.pager)
    ViewPager mPager;
    @BindView(R.id.indicator)
    PagerSlidingTabStrip mIndicator;
    @BindView(R.id.et_search)
    TextView mEtSearch;
    /**
     * Backing list shared with channelAdapter; this class only appends to it, so a second
     * showChannels call adds to the existing tabs rather than replacing them.
     */
    private ArrayList<ChannelBean> channels = new ArrayList<>();
    private ChannelPagerAdapter channelAdapter;
    private ChannelListPresenter presenter;

    /**
     * Both the pager adapter and the tab strip must be notified, otherwise either the pages or the
     * tabs would not reflect the new channels.
     */
    private void addChannels(List<ChannelBean> channelBeen) {
        channels.addAll(channelBeen);
        channelAdapter.setData(context, channels);
        channelAdapter.notifyDataSetChanged();
        mIndicator.notifyDataSetChanged();
    }


    @Override
    public void showChannels(@NonNull List<ChannelBean> channelBeen) {
        addChannels(channelBeen);
    }

    @Override
    protected int layoutId() {
        return R.layout.frg_recommend;
    }

    @Override
    protected void initView() {
        presenter = new ChannelListPresenter(this);
        presenter.loadChannels();
        // 15dp indicator width converted to pixels for this screen's density.
        mIndicator.setIndicatorWidth(ScreenUtils.dp2px(getActivity(),15.0F));
        // Keeps one page on each side of the current one alive.
        mPager.setOffscreenPageLimit(1);
        channelAdapter = new ChannelPagerAdapter(getChildFragmentManager(), channels);
        mPager.setAdapter(channelAdapter);
        mIndicator.setViewPager(mPager);
    }

    @OnClick(R.id.et_search)
    public void onViewClicked() {
        Navigator.startSearch(context);
    }
}
