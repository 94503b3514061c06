/*
 * Shows a member's profile page: a header with avatar, background, name, signature, fan and follow
 * counts, a follow button, and a one-tab pager listing that member's articles. initViews looks up
 * the views, and initListeners uses them to create presenters, read the "memberId" extra and build
 * the tabs and scroll listeners. Every onResume reloads the details, and onPageDetailLoaded fills
 * the header and caches memberDetail. The follow button calls FollowPresenter according to the
 * cached follow flag, and onFollowed and onUnfollowed update that flag and the button style.
 * Collapsing the app bar fades a compact name and article count into the toolbar, and a full
 * over-scroll posts a PublishRefreshEvent.
 */
package com.ixvetor.mine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.ixvetor.common.storage.UserInfoStore;
import com.ixvetor.common.widgets.ShareMenuDialogFragment;
import com.ixvetor.libs.util.image.ImageLoader;
import com.ixvetor.libs.util.AppUtils;
import com.ixvetor.libs.base.ui.BaseActivity;
import com.ixvetor.mine.R;
import com.ixvetor.mine.events.PublishRefreshEvent;
import com.ixvetor.mine.chat.Navigator;
import com.ixvetor.mine.view.FollowView;
import com.ixvetor.mine.view.MemberPageView;
import com.ixvetor.mine.presenter.MemberPagePresenter;
import com.ixvetor.mine.presenter.FollowPresenter;
import com.ixvetor.mine.entities.CustomInfoCount;
import com.ixvetor.mine.entities.MemberInfoPageDetail;
import com.ixvetor.mine.ui.adapter.FragmentListAdapter;
import com.ixvetor.mine.ui.fragment.PublishFragment;
import com.ixvetor.mine.widgets.CircleImageView;
import com.ixvetor.mine.widgets.RoundProgressBar;
import com.ixvetor.mine.widgets.behavior.AppBarLayoutOverScrollViewBehavior;
import com.ixvetor.mine.widgets.behavior.CircleImageInUsercBehavior;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.entity.TabEntity;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PersonalInfoActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener, FollowView, MemberPageView {

    private ImageView backgroundImage;
    private CircleImageView avatarImage;
    private boolean firstLoad = true;
    private TextView nameText;
    private TextView signatureText;
    private TextView fansText;
    private TextView attentionText;
    private TextView followButton;
    private RoundProgressBar progressBar;
    private CommonTabLayout tabLayout;
    private ViewPager viewPager;
    private List<Fragment> fragments;
    private ImageLoader imageLoader;
    private String memberId;
    /**
     * Last loaded page details. It is null until onPageDetailLoaded runs, so every click branch
     * that needs it checks for null.
     */
    private MemberInfoPageDetail memberDetail;
    private MemberPagePresenter infoPresenter;
    private FollowPresenter followPresenter;
    private CircleImageView headAvatarImage;
    private TextView headNameText;
    private AppBarLayout appBarLayout;
    private String[] tabTitles;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private ImageView messageIcon;
    private ImageView settingIcon;
    private Toolbar toolbar;
    /**
     * Each flag lets its fade-in run once per collapse; the offset listener clears both when the
     * name scrolls back below the toolbar.
     */
    private boolean nameAnimShown;
    private boolean headNameAnimShown;
    private int titleOffset;
    /**
     * Reused buffer that getLocationInWindow fills with x and y on every offset change.
     */
    int[] locationInWindow = new int[2];
    /**
     * Subtracted from the window y, so titleOffset is measured from below the status bar.
     */
    private int statusBarHeight;
    private TextView headNumText;

    /**
     * 渐现动画
     */
    private synchronized void fadeInSlide(final View view) {
        // Runs only while the flag is clear. It makes the view visible and, over 400 ms, slides it
        // up from 100 px below while fading it from 0.1 to full opacity.
        if (!nameAnimShown) {
            nameAnimShown = true;
            view.setVisibility(View.VISIBLE);
            TranslateAnimation slideInAnimation = new TranslateAnimation(0, 0, 100f, 0);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1f);
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(slideInAnimation);
            animationSet.addAnimation(alphaAnimation);
            animationSet.setDuration(400);
            view.startAnimation(animationSet);
        }
    }

    /**
     * Same slide and fade as fadeInSlide but lasting 500 ms, with its own flag, so the article
     * count finishes after the name.
     */
    private synchronized void fadeInSlideLong(final View view) {
        if (!headNameAnimShown) {
            headNameAnimShown = true;
            view.setVisibility(View.VISIBLE);
            TranslateAnimation slideInAnimation = new TranslateAnimation(0, 0, 100f, 0);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1f);
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(slideInAnimation);
            animationSet.addAnimation(alphaAnimation);
            animationSet.setDuration(500);
            view.startAnimation(animationSet);
        }
    }

    /**
     * 刷新页面
     */
    private void refreshMemberInfo() {
        // On the user's own page the follow button is hidden. memberId must be set here because
        // equals is called on it.
        if (memberId.equals(UserInfoStore.getMemberId(context))) {
            followButton.setVisibility(View.GONE);
        } else {
            followButton.setVisibility(View.VISIBLE);
        }
        // This activity is the presenter's MemberPageView; the loaded details are applied in
        // onPageDetailLoaded.
        infoPresenter.loadPageDetail(memberId);
    }

    /**
     * 设置tab
     */
    private void setupTabs() {
        // One title and one fragment, so tab index 0 and pager page 0 always refer to the same
        // list.
        tabTitles = new String[]{"全部文章"};
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], 0, 0));
        }
        tabLayout.setTabData(tabEntities);
        tabLayout.setCurrentTab(0);
        fragments = new ArrayList<>();
        // The fragment receives memberId, which is why initListeners reads the extra before
        // calling setupTabs.
        fragments.add(PublishFragment.newInstance(memberId));

        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        tabLayout.setCurrentTab(0);
        viewPager.setCurrentItem(0);

        bindListeners();
    }

    private void bindListeners() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The name view is looked up on each offset change. The toolbar is found once by
                // its "toolbar" tag and then cached.
                TextView tv_name = (TextView) appBarLayout.findViewById(R.id.tv_name);
                if (null == toolbar) {
                    toolbar = (Toolbar) appBarLayout.findViewWithTag("toolbar");
                }
                tv_name.getLocationInWindow(locationInWindow);
                // Bottom edge of the name below the status bar. For example, a height of 60, a
                // window y of 200 and a status bar of 72 give 188. With a 168 px toolbar the
                // header texts stay hidden, and once the y drops to 180 the offset is 168 and they
                // fade in.
                titleOffset = (tv_name.getHeight() + locationInWindow[1] - statusBarHeight);
                if (titleOffset <= toolbar.getHeight()) {
                    fadeInSlide(headNameText);
                    fadeInSlideLong(headNumText);
                } else {
                    // Resetting the flags lets the animations play again on the next collapse.
                    // INVISIBLE hides the texts but keeps their layout space.
                    nameAnimShown = false;
                    headNameAnimShown = false;
                    headNameText.setVisibility(View.INVISIBLE);
                    headNumText.setVisibility(View.INVISIBLE);
                }

            }
        });

        // Assumes the layout gives the head avatar a CircleImageInUsercBehavior; that behavior's
        // scale callbacks show or hide the small avatar.
        CircleImageInUsercBehavior behavior = (CircleImageInUsercBehavior) ((CoordinatorLayout.LayoutParams) headAvatarImage.getLayoutParams()).getBehavior();
        behavior.setListener(new CircleImageInUsercBehavior.CircleScaleListener() {
            @Override
            public void onScaleLarge() {
                headAvatarImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onScaleSmall() {
                headAvatarImage.setVisibility(View.INVISIBLE);
            }
        });

        AppBarLayoutOverScrollViewBehavior overScrollViewBehavior = (AppBarLayoutOverScrollViewBehavior)
                ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        overScrollViewBehavior.setOverScrollListener(new AppBarLayoutOverScrollViewBehavior.OverScrollListener() {
            @Override
            public void onOverScroll(float overScrollPercent, boolean finishDragged) {
                // Maps the over-scroll fraction to 0–360; for example, 0.5 gives 180.
                progressBar.setProgress((int) (360 * overScrollPercent));
                // Refreshes only on a full pull (exactly 1), after the drag has ended, while the
                // bar is not indeterminate and the article page is showing.
                if (overScrollPercent == 1 && !progressBar.indeterminate && finishDragged) {
                    if (viewPager.getCurrentItem() == 0) {
                        EventBus.getDefault().post(new PublishRefreshEvent());
                    }
                }
            }
        });

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab and pager update each other, so selecting either one keeps them in step.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_mine;
    }


    @Override
    public void onCustomInfoCount(CustomInfoCount infoCount) {

    }

    @Override
    public void onPageDetailLoaded(MemberInfoPageDetail pageDetail) {
        // The same pet name goes into both the compact toolbar title and the large header name.
        headNameText.setText(pageDetail.getMemberPetName());
        nameText.setText(pageDetail.getMemberPetName());
        // A null or empty signature falls back to the info_null string.
        if (!TextUtils.isEmpty(pageDetail.getSignInfo())) {
            signatureText.setText(pageDetail.getSignInfo());
        } else {
            signatureText.setText(context.getString(R.string.info_null));
        }
        fansText.setText(String.format(getResources().getString(R.string.fans), pageDetail.getFansCount()));
        attentionText.setText(String.format(getResources().getString(R.string.care), pageDetail.getMyFollowCount()));
        // The avatar URL fills both the large and the small avatar. The large one and the
        // background use default drawables as placeholders.
        imageLoader.loadImage(pageDetail.getMemberSmallImg(), avatarImage, R.drawable.default_avatar);
        imageLoader.loadAvatar(pageDetail.getMemberSmallImg(), headAvatarImage);
        imageLoader.loadImage(pageDetail.getMemberBackgroundImg(), backgroundImage, R.drawable.bg_mine);
        // Cached for the click handlers and for the follow callbacks, which change its follow
        // flag.
        memberDetail = pageDetail;
        // Only "0" shows the unfollowed style; any other value, null included, shows the followed
        // style.
        if ("0".equals(pageDetail.getIsFollow())) {
            followButton.setText("+关注");
            followButton.setSelected(false);
            followButton.setTextColor(context.getResources().getColor(R.color.service_black));
        } else {
            followButton.setText("已关注");
            followButton.setSelected(true);
            followButton.setTextColor(context.getResources().getColor(R.color.focus_gray));
        }
        headNumText.setText(pageDetail.getMemberInfoCount() + "篇文章");


    }

    @Override
    public void onCustomInfoExists(String infoId) {

    }

    @Override
    public void onFollowed(String s) {
        // Updating the cached flag makes the next tap on the button call removeFollow.
        memberDetail.setIsFollow("1");
        followButton.setText("已关注");
        followButton.setSelected(true);
        followButton.setTextColor(context.getResources().getColor(R.color.focus_gray));
    }

    @Override
    protected void initListeners() {
        // Read once here and reused in every offset calculation.
        statusBarHeight = AppUtils.getStatusBarHeight(context);
        // The message and setting slots are reused as back and share icons; their clicks close the
        // page and open the share menu.
        messageIcon.setImageResource(R.drawable.back_light);
        settingIcon.setImageResource(R.drawable.ic_share);
        imageLoader = new ImageLoader(context);
        infoPresenter = new MemberPagePresenter(this);
        followPresenter = new FollowPresenter(this);
        // Must be read before setupTabs, which passes it to PublishFragment, and before
        // refreshMemberInfo runs in onResume.
        memberId = getIntent().getStringExtra("memberId");
        setupTabs();

    }

    @Override
    public void onUnfollowed(String s) {
        memberDetail.setIsFollow("0");
        followButton.setText("+关注");
        followButton.setSelected(false);
        followButton.setTextColor(context.getResources().getColor(R.color.service_black));
    }

    @Override
    protected void initViews() {
        // The views found here are used by initListeners and by the presenter callbacks, so this
        // lookup has to happen first.
        appBarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);
        progressBar = (RoundProgressBar) findViewById(R.id.mine_progressbar);
        tabLayout = (CommonTabLayout) findViewById(R.id.tl_tab);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        nameText = (TextView) findViewById(R.id.tv_name);
        signatureText = (TextView) findViewById(R.id.tv_signature);
        attentionText = (TextView) findViewById(R.id.tv_attention);
        followButton = (TextView) findViewById(R.id.tv_mine_focus);
        headNameText = (TextView) findViewById(R.id.tv_head_name);
        headNumText = (TextView) findViewById(R.id.tv_head_num);
        fansText = (TextView) findViewById(R.id.tv_fans);
        avatarImage = (CircleImageView) findViewById(R.id.cimg_avater);
        headAvatarImage = (CircleImageView) findViewById(R.id.mine_avater);
        backgroundImage = (ImageView) findViewById(R.id.img_zoomiv);
        messageIcon = (ImageView) findViewById(R.id.iv_message);
        settingIcon = (ImageView) findViewById(R.id.iv_setting);

    }

    /**
     * Left empty; the header behavior on scroll lives in the listener added in bindListeners.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume brings in follow and count changes made on the screens opened
        // from this page.
        refreshMemberInfo();
    }

    @OnClick({R.id.tv_attention, R.id.fl_setting, R.id.tv_fans, R.id.tv_mine_focus, R.id.fl_message})
    public void onViewClicked(View view) {
        // Every branch except fl_message needs the loaded details and does nothing while they are
        // null.
        switch (view.getId()) {
            case R.id.tv_attention:
                if (memberDetail != null) {
                    Navigator.openFocus(context, memberDetail.getMemberId());
                }
                break;
            case R.id.tv_fans:
                if (memberDetail != null) {
                    Navigator.openFans(context, memberDetail.getMemberId());
                }
                break;
            case R.id.tv_mine_focus:
                if (memberDetail != null) {
                    // Toggles according to the cached flag: "0" follows, and any other value
                    // unfollows.
                    if ("0".equals(memberDetail.getIsFollow())) {
                        followPresenter.addFollow(memberDetail.getMemberId());
                    } else {
                        followPresenter.removeFollow(memberDetail.getMemberId());
                    }
                }
                break;
            case R.id.fl_setting:
                if (memberDetail != null) {
                    // Share data taken from the loaded details is handed to
                    // ShareMenuDialogFragment under the keys it reads.
                    Bundle bundle = new Bundle();
                    bundle.putInt("state", 1);
                    bundle.putInt("menu_type", 1);
                    bundle.putString("content", memberDetail.getShareDescribe());
                    bundle.putString("imageUrl", memberDetail.getShareImg());
                    bundle.putString("url", memberDetail.getShareMemberFullUrl());
                    bundle.putString("title", memberDetail.getShareTitle());
                    ShareMenuDialogFragment fragment = ShareMenuDialogFragment.newInstance(PersonalInfoActivity.this, bundle);
                    fragment.showFromActivity((Activity) context);

                }
                break;
            case R.id.fl_message:
                // fl_message shows the back icon set in initListeners, so a tap simply closes the
                // page.
                finish();
                break;
        }

    }
}
