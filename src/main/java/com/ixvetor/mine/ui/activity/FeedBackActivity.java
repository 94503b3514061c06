/*
 * Two-tab screen pairing a CommonTabLayout with a CustomViewPager. initListeners builds one tab
 * entity per title plus a FAQ fragment and a feedback fragment, and starts both widgets on index
 * 0. bindTabListeners then keeps them in step both ways: tapping a tab moves the pager, and
 * swiping the pager moves the tab indicator.
 */
package com.ixvetor.mine.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvetor.libs.base.ui.BaseActivity;
import com.ixvetor.mine.R;
import com.ixvetor.mine.ui.adapter.FragmentListAdapter;
import com.ixvetor.mine.ui.fragment.FeedbackFragment;
import com.ixvetor.mine.ui.fragment.FaqFragment;
import com.ixvetor.mine.widgets.CustomViewPager;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.entity.TabEntity;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.tl_tab)
    CommonTabLayout mTlTab;
    @BindView(R.id.viewpager)
    CustomViewPager mViewpager;

    /**
     * Tab order must match the fragment order in initListeners: index 0 is the FAQ page and index
     * 1 the feedback page.
     */
    private String[] titles = {"常见问题", "意见反馈"};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.aty_feed_back;
    }

    @Override
    protected void initListeners() {
        for (int i = 0; i < titles.length; i++) {
            tabEntities.add(new TabEntity(titles[i], 0, 0));
        }
        mTlTab.setTabData(tabEntities);
        mTlTab.setCurrentTab(0);
        fragments = new ArrayList<>();
        fragments.add(FaqFragment.newInstance());
        fragments.add(FeedbackFragment.newInstance());
        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        mViewpager.setAdapter(adapter);
        mTlTab.setCurrentTab(0);
        mViewpager.setCurrentItem(0);
        bindTabListeners();
    }

    private void bindTabListeners() {
        //TL监听
        mTlTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Changing the page fires onPageSelected below, which sets the same tab again
                // without effect. Reselecting a tab does nothing.
                mViewpager.setCurrentItem(position);

            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        //VP监听
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // Keeps the indicator on the page reached by swiping.
                mTlTab.setCurrentTab(arg0);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Overridden with an empty body, so this screen does no window setup here.
     */
    @Override
    protected void prepareWindow() {

    }
}
