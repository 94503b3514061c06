/*
 * Hosts the home screen: a pager holds the fragments found by route path for the recommend and
 * mine tabs, and two tab icons switch between them. After the first layout pass it asks
 * VersionPresenter for a version check and shows UpdateDialog when an update is reported. On each
 * resume it fetches a logged-in user's unread count, which drives the red dot; an
 * UnreadMessageEvent also turns the dot on. The publish button sends a logged-in user to a picture
 * picker, and the picker's result opens the new-article editor.
 */
package com.ixvetor.editor.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;

import com.ixvetor.common.callback.UpdateListener;
import com.ixvetor.common.events.Update;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvetor.common.events.UnreadMessageEvent;
import com.ixvetor.common.helper.NavigationUtil;
import com.ixvetor.common.presenters.VersionPresenter;
import com.ixvetor.common.storage.UserInfoStore;
import com.ixvetor.common.widgets.UpdateDialog;
import com.ixvetor.editor.R;
import com.ixvetor.editor.widgets.TabLayout;
import com.ixvetor.libs.base.ui.BaseActivity;
import com.ixvetor.libs.widgets.NoScrollViewPager;
import com.ixvetor.mine.entities.UnReadCount;
import com.ixvetor.mine.presenter.UnReadPresenter;
import com.ixvetor.mine.view.UnReadView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页: 推荐、我的两个标签页; 启动时检查新版本, 每次回到首页查询未读消息数(我的标签上的红点)
 */
public class MainActivity extends BaseActivity implements UnReadView, UpdateListener {

    /** 首页选图后新建文章 */
    private static final int REQUEST_NEW_ARTICLE = 18;

    NoScrollViewPager mViewpager;
    TabLayout mTabLayout;
    ImageView mImgRecommend;
    ImageView mImgMine;
    ImageView mIvRedTip;

    /**
     * Filled once in initViews and read by position in the adapter. A route that yields no
     * fragment shifts later tabs down: if "/recommend/main" returns null, "/mine/my" becomes page
     * 0 and selectTab(1) then switches no page.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * onResume uses it without a null check, so initViews must create it before the first resume.
     */
    private UnReadPresenter unReadPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_main;
    }

    @Override
    protected void initViews() {
        // The order of this array is the page order that selectTab's positions refer to.
        for (String path : new String[]{"/recommend/main", "/mine/my"}) {
            Fragment fragment = NavigationUtil.getFragment(path);
            if (fragment != null) {
                fragments.add(fragment);
            }
        }
        // With two pages, a limit of 1 keeps the page not on screen alive as well.
        mViewpager.setOffscreenPageLimit(1);
        mViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Starts on the recommend tab, jumping to it without a scroll animation.
        selectTab(0);
        unReadPresenter = new UnReadPresenter(this);
        // 页面建好之后再检查, 我的页面才能收到NewVersionEvent
        mViewpager.post(new Runnable() {
            @Override
            public void run() {
                // Receives this activity, which implements UpdateListener, so results come back
                // through onUpdateAvailable and onVersionChecked.
                new VersionPresenter(MainActivity.this).checkVersion();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged-out users skip the request, so the red dot keeps whatever state it already had.
        if (UserInfoStore.isLoggedIn(this)) {
            unReadPresenter.loadUnReadCount();
        }
    }

    @Override
    public void onUnReadLoaded(UnReadCount unReadCount) {
        // A count of zero hides the dot; any other count, including a negative one, shows it.
        mIvRedTip.setVisibility(unReadCount.getMembermsgNotReadCount() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onUpdateAvailable(Update update) {
        // showIfNotAdded keeps a second dialog from opening when one tagged "updatedialog" is
        // already present.
        UpdateDialog.newInstance(update).showIfNotAdded(this);
    }

    /**
     * Left empty: this screen reacts only when an update is available.
     */
    @Override
    public void onVersionChecked(Update update) {
    }

    @Override
    protected void initListeners() {
        mImgRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(0);
            }
        });
        mImgMine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);
            }
        });
        findViewById(R.id.img_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When ensureLoggedIn returns false, no picker opens here.
                if (NavigationUtil.ensureLoggedIn(MainActivity.this)) {
                    // The selection comes back to onActivityResult under REQUEST_NEW_ARTICLE.
                    NavigationUtil.openMultiSelectorSimple(MainActivity.this, 20, true, true, false, REQUEST_NEW_ARTICLE, true);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (requestCode == REQUEST_NEW_ARTICLE && resultCode == RESULT_OK) {
            // 选中的图片依次成为新文章的图片段落, 第一张为封面
            ArrayList<String> selectedImgs = new ArrayList<>();
            for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                // Uses the compressed file when the picker produced one, otherwise the original
                // path.
                selectedImgs.add(media.isCompressed() ? media.getCompressPath() : media.getPath());
            }
            // An empty selection opens nothing.
            if (!selectedImgs.isEmpty()) {
                ARouter.getInstance().build("/showtime/main/normal")
                        .withStringArrayList("selectedImgs", selectedImgs)
                        .withBoolean("isVideo", false)
                        .navigation();
            }
        }
    }

    /**
     * The icons' selected state changes even for a position with no fragment; the page switches
     * only for an existing index, and without smooth scrolling.
     */
    private void selectTab(int position) {
        mImgRecommend.setSelected(position == 0);
        mImgMine.setSelected(position == 1);
        if (position < fragments.size()) {
            mViewpager.setCurrentItem(position, false);
        }
    }

    /**
     * Delivered on the main thread, so it can touch the view directly. It only shows the dot;
     * hiding it waits for the next unread-count load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UnreadMessageEvent event) {
        mIvRedTip.setVisibility(View.VISIBLE);
    }
}
