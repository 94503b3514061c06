/*
 * Shows the signed-in member's profile page: a collapsing header with name, signature, counts and
 * images, above a tab strip tied to a three-page ViewPager of drafts, published and collected
 * articles. initData builds the tabs and pages and then wires the scroll, avatar-scale,
 * over-scroll, tab and page listeners. onResume asks MemberPagePresenter for counts and page
 * detail, and its onCustomInfoCount and onPageDetailLoaded callbacks fill the header. The header
 * article count follows the current page: the drafts count comes from the local article database,
 * the other two from the last CustomInfoCount. EventBus events trigger count reloads, tab switches
 * and tip icons, and selecting the drafts page checks local drafts against the server and deletes
 * the ones listed in its reply.
 */
package com.ixvetor.mine;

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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixvetor.common.beans.MemberInfo;
import com.ixvetor.common.events.PublishStartEvent;
import com.ixvetor.common.events.ArticleState;
import com.ixvetor.common.events.DraftSavedEvent;
import com.ixvetor.common.events.IntEvent;
import com.ixvetor.common.events.NewVersionEvent;
import com.ixvetor.common.events.UnreadMessageEvent;
import com.ixvetor.common.storage.UserInfoStore;
import com.ixvetor.libs.util.AppUtils;
import com.ixvetor.libs.base.ui.BaseFragment;
import com.ixvetor.libs.net.NetManager;
import com.ixvetor.libs.util.image.ImageLoader;
import com.ixvetor.mine.events.CollectCancelledEvent;
import com.ixvetor.mine.events.CollectRefreshEvent;
import com.ixvetor.mine.events.DraftDeletedEvent;
import com.ixvetor.mine.events.MemberInfoPageDetailHolder;
import com.ixvetor.mine.events.PublishChangedEvent;
import com.ixvetor.mine.events.PublishRefreshEvent;
import com.ixvetor.mine.chat.Navigator;
import com.ixvetor.mine.view.MemberPageView;
import com.ixvetor.mine.presenter.MemberPagePresenter;
import com.ixvetor.mine.entities.CustomInfoCount;
import com.ixvetor.mine.entities.MemberInfoPageDetail;
import com.ixvetor.mine.ui.adapter.FragmentListAdapter;
import com.ixvetor.mine.ui.fragment.CollectFragment;
import com.ixvetor.mine.ui.fragment.DraftFragment;
import com.ixvetor.mine.ui.fragment.PublishFragment;
import com.ixvetor.mine.widgets.CircleImageView;
import com.ixvetor.mine.widgets.RoundProgressBar;
import com.ixvetor.mine.widgets.behavior.AppBarLayoutOverScrollViewBehavior;
import com.ixvetor.mine.widgets.behavior.CircleImageInUsercBehavior;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.entity.TabEntity;
import com.lib.greendao.base.ArticleDbManager;
import com.lib.greendao.entitys.Article;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心
 */

public class MyFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener ,
        MemberPageView{

    /**
     * Status bar height in pixels, read once in initData and subtracted from the name view's
     * window position so the title distance is measured below the status bar.
     */
    private int               statusBarHeight;
    /**
     * Bottom edge of the name view measured from below the status bar; once it is at or under the
     * toolbar height the header name and count fade in.
     */
    private int               titleDistance;
    /**
     * This flag and headNumShown stop the fade-in animations from restarting on every offset
     * callback; the offset listener clears both when the name scrolls back below the toolbar.
     */
    private boolean           headNameShown;
    private boolean           headNumShown;
    private AppBarLayout         appBarLayout;
    private RoundProgressBar progressBar;
    private CommonTabLayout tabLayout;
    private ViewPager       viewPager;
    private TextView        nameView;
    private TextView        signatureView;
    private TextView        attentionView;
    private TextView        headNameView;
    private TextView        headNumView;
    private TextView        fansView;
    private CircleImageView avatarView;
    private CircleImageView mineAvatar;
    private ImageView       backgroundImage;
    private ImageView       leftTipView;
    private ImageView       rightTipView;
    private Toolbar toolbar;
    /**
     * Titles, tab entities and fragments share one index order: 0 drafts, 1 published, 2
     * collected.
     */
    private String[]                  tabTitles;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private List<Fragment>            fragments;
    /**
     * Set by the background drafts load and later read by onCustomInfoExists to delete drafts;
     * this field and drafts stay null until the drafts page has been selected once.
     */
    private ArticleDbManager articleDbManager;
    private List<Article>    drafts;
    /**
     * Set by NewVersionEvent and handed to the settings screen under key_new_version.
     */
    private boolean          hasNewVersion;
    private MemberPagePresenter memberPresenter;
    private ImageLoader         imageLoader;
    /**
     * Last counts from the presenter; null until the first onCustomInfoCount, and while null the
     * published and collected handlers leave the header count unchanged.
     */
    private CustomInfoCount customInfoCount;
    /**
     * Number of local drafts, refreshed from the database in onCustomInfoCount and
     * DraftDeletedEvent, and taken from the value of an IntEvent.
     */
    private int             draftCount;

    public MyFragment() {
    }

    /**
     * Makes the view visible and plays a 400 ms slide up from 100 px below together with a fade
     * from 0.1 to full alpha; while the flag is set, further calls do nothing.
     */
    private synchronized void showHeadName(final View view) {
        if (!headNameShown) {
            headNameShown = true;
            view.setVisibility(View.VISIBLE);
            TranslateAnimation translateAnimation = new
                    TranslateAnimation(0, 0, 100, 0);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
            AnimationSet    set           = new AnimationSet(true);
            set.addAnimation(translateAnimation);
            set.addAnimation(alphaAnimation);
            set.setDuration(400);
            view.startAnimation(set);
        }
    }

    /**
     * Same slide-and-fade as showHeadName, but over 500 ms, so the count finishes after the name.
     */
    private synchronized void showHeadNum(final View view) {
        if (!headNumShown) {
            headNumShown = true;
            view.setVisibility(View.VISIBLE);
            TranslateAnimation translateAnimation = new
                    TranslateAnimation(0, 0, 100, 0);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
            AnimationSet    set           = new AnimationSet(true);
            set.addAnimation(translateAnimation);
            set.addAnimation(alphaAnimation);
            set.setDuration(500);
            view.startAnimation(set);
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {

    }

    /**
     * Reused buffer for getLocationInWindow; index 1 holds the name view's y position in the
     * window.
     */
    int[] location = new int[2];

    /**
     * Page 1 is selected before bindListeners runs, so neither the tab listener nor the page
     * listener fires for that first selection, and the drafts check does not start at setup.
     */
    private void initTabsAndPages() {
        tabTitles = new String[]{"草稿", "已发布", "收藏"};
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], 0, 0));
        }
        tabLayout.setTabData(tabEntities);

        fragments = new ArrayList<>();
        fragments.add(DraftFragment.newInstance());
        fragments.add(PublishFragment.newInstance(""));
        fragments.add(CollectFragment.newInstance());

        FragmentListAdapter adapter = new FragmentListAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        tabLayout.setCurrentTab(1);
        viewPager.setCurrentItem(1);
        bindListeners();

    }

    /**
     * Does nothing when no one is logged in; otherwise the results come back through
     * onCustomInfoCount and onPageDetailLoaded.
     */
    private void refreshMemberInfo() {
        if (UserInfoStore.isLoggedIn(context)) {
            MemberInfo info = UserInfoStore.getMemberInfo(context);
            memberPresenter.loadCustomInfoCount();
            memberPresenter.loadPageDetail(info.getMemberId());
        }
    }

    /**
     * Registers five listeners. It casts the CoordinatorLayout behaviors of mineAvatar and
     * appBarLayout, so the layout must give those views exactly these behavior classes.
     */
    private void bindListeners() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                TextView name = (TextView) appBarLayout.findViewById(R.id.tv_name);
                // The toolbar is found by its tag on the first offset callback and kept in the
                // field.
                if (null == toolbar) {
                    toolbar = (Toolbar) appBarLayout.findViewWithTag("toolbar");
                }
                name.getLocationInWindow(location);
                // Example: a name 40 px tall at window y 200 with a 60 px status bar gives 180;
                // with a 168 px toolbar the header text stays hidden until the name rises another
                // 12 px.
                titleDistance = name.getHeight() + location[1] - statusBarHeight;
                if (titleDistance <= toolbar.getHeight()) {
                    showHeadName(headNameView);
                    showHeadNum(headNumView);

                } else {
                    // Clearing the flags lets the fade-in run again the next time the header
                    // collapses.
                    headNameShown = false;
                    headNumShown = false;
                    headNameView.setVisibility(View.INVISIBLE);
                    headNumView.setVisibility(View.INVISIBLE);
                }
            }
        });
        CoordinatorLayout.LayoutParams  params   = (CoordinatorLayout.LayoutParams) mineAvatar
                .getLayoutParams();
        // The avatar in the collapsing header is shown only while the behavior reports it scaled
        // large, and hidden when it shrinks.
        CircleImageInUsercBehavior behavior = (CircleImageInUsercBehavior) params.getBehavior();
        behavior.setListener(new CircleImageInUsercBehavior.CircleScaleListener() {
            @Override
            public void onScaleLarge() {
                mineAvatar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onScaleSmall() {
                mineAvatar.setVisibility(View.INVISIBLE);
            }
        });

        params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        AppBarLayoutOverScrollViewBehavior appBarLayoutOverScrollViewBehavior = (AppBarLayoutOverScrollViewBehavior) params
                .getBehavior();
        appBarLayoutOverScrollViewBehavior.setOverScrollListener(new
                                                                         AppBarLayoutOverScrollViewBehavior
                                                                                 .OverScrollListener() {
            @Override
            public void onOverScroll(float scrollPercent, boolean isOnAnimation) {
                // scrollPercent is scaled by 360, so 0.5 gives 180 and a full pull of 1 gives 360.
                progressBar.setProgress((int) (scrollPercent * 360));
                // A refresh needs a full pull (exactly 1), a bar that is not already spinning, and
                // the animation flag set. The published page gets a PublishRefreshEvent and the
                // collected page a CollectRefreshEvent; the drafts page gets none.
                if (scrollPercent == 1F && !progressBar.indeterminate && isOnAnimation) {
                    if (MyFragment.this.viewPager.getCurrentItem() == 1) { //已发布
                        EventBus.getDefault().post(new PublishRefreshEvent());
                    } else if (MyFragment.this.viewPager.getCurrentItem
                            () == 2) { //收藏
                        EventBus.getDefault().post(new CollectRefreshEvent());
                    }
                }
            }
        });
        // Moving the pager here also fires onPageSelected below, which is where the drafts check
        // starts; this handler only sets the header count for the chosen page.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
                if (position == 0) {
                    headNumView.setText(draftCount + "篇文章");
                } else if (position == 1) {
                    if (null != customInfoCount) {
                        headNumView.setText(customInfoCount.getPublishInfoCount() + "篇文章");
                    }
                } else if (position == 2) {
                    if (null != customInfoCount) {
                        headNumView.setText(customInfoCount.getMarkInfoCount() + "篇文章");
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step when the user swipes between pages.
                tabLayout.setCurrentTab(position);
                if (position == 0) {
                    headNumView.setText(draftCount + "篇文章");
                    // Load local drafts off the main thread, then ask the server which of them still exist
                    Observable.create(new ObservableOnSubscribe<List<Article>>() {
                        @Override
                        public void subscribe(ObservableEmitter<List<Article>> e) throws Exception {
                            // Kept in fields so that onCustomInfoExists deletes through the same
                            // manager and list when the server reply arrives.
                            articleDbManager = new ArticleDbManager(UserInfoStore
                                    .getMemberId(NetManager.application),
                                    NetManager.application);
                            drafts = articleDbManager
                                    .getDrafts();
                            e.onNext(drafts);
                            e.onComplete();
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<Article>>() {
                        @Override
                        public void accept(List<Article> articles) throws Exception {
                            if (null != articles) {
                                StringBuilder stringBuilder = new StringBuilder();
                                // Joins the ids with commas and none after the last, so ids a, b,
                                // c become a,b,c.
                                for (int i = 0; i < articles.size(); i++) {
                                    if (i != articles.size() - 1) {
                                        stringBuilder.append(articles.get(i).getCustomInfoId())
                                                .append(",");
                                    } else {
                                        stringBuilder.append(articles.get(i).getCustomInfoId());
                                    }
                                }
                                // An empty draft list gives an empty string, and then no request
                                // is sent.
                                if (stringBuilder.length() > 0) {
                                    memberPresenter.checkCustomInfoExists(stringBuilder.toString());
                                }
                            }
                        }
                    });
                } else if (position == 1) {
                    if (null != customInfoCount) {
                        headNumView.setText(customInfoCount.getPublishInfoCount() + "篇文章");
                    }
                } else if (position == 2) {
                    if (null != customInfoCount) {
                        headNumView.setText(customInfoCount.getMarkInfoCount() + "篇文章");
                    }
                }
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

    /**
     * The two header text views start invisible; the offset listener reveals them as the header
     * collapses.
     */
    @Override
    protected void initViews(View rootView) {

        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.appbar_layout);
        progressBar = (RoundProgressBar) rootView.findViewById(R.id.mine_progressbar);
        tabLayout = (CommonTabLayout) rootView.findViewById(R.id.tl_tab);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        nameView = (TextView) rootView.findViewById(R.id.tv_name);
        signatureView = (TextView) rootView.findViewById(R.id.tv_signature);
        attentionView = (TextView) rootView.findViewById(R.id.tv_attention);
        headNameView = (TextView) rootView.findViewById(R.id.tv_head_name);
        headNumView = (TextView) rootView.findViewById(R.id.tv_head_num);
        fansView = (TextView) rootView.findViewById(R.id.tv_fans);
        avatarView = (CircleImageView) rootView.findViewById(R.id.cimg_avater);
        mineAvatar = (CircleImageView) rootView.findViewById(R.id.mine_avater);
        backgroundImage = (ImageView) rootView.findViewById(R.id.img_zoomiv);
        leftTipView = (ImageView) rootView.findViewById(R.id.left_info_tip);
        rightTipView = (ImageView) rootView.findViewById(R.id.right_info_tip);
        headNameView.setVisibility(View.INVISIBLE);
        headNumView.setVisibility(View.INVISIBLE);
    }

    /**
     * statusBarHeight, the image loader and the presenter must be set before initTabsAndPages,
     * because the listeners it binds use them.
     */
    @Override
    protected void initData() {
        statusBarHeight = AppUtils.getStatusBarHeight(context);
        imageLoader = new ImageLoader(context);
        memberPresenter = new MemberPagePresenter(this);
        initTabsAndPages();
    }

    /**
     * Stores the counts and reads the local drafts again on the thread this callback runs on, then
     * shows the count for the current page: published for 1, collected for 2, drafts otherwise.
     */
    @Override
    public void onCustomInfoCount(CustomInfoCount info) {
        customInfoCount = info;
        ArticleDbManager articleDbManager = new ArticleDbManager(UserInfoStore.getMemberId(context),context);
        draftCount = articleDbManager.getDrafts().size();
        if (viewPager.getCurrentItem() == 1) { //已发布
            headNumView.setText(info.getPublishInfoCount() + "篇文章");
        } else if (viewPager.getCurrentItem() == 2) { //收藏
            headNumView.setText(info.getMarkInfoCount() + "篇文章");
        } else {
            headNumView.setText(draftCount + "篇文章");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counts and page detail are requested again every time the fragment resumes.
        refreshMemberInfo();
    }

    @Override
    public void onPageDetailLoaded(MemberInfoPageDetail detail) {
        // The detail is posted to other EventBus subscribers in a MemberInfoPageDetailHolder
        // before the header is filled.
        MemberInfoPageDetailHolder holder = new MemberInfoPageDetailHolder(detail);
        EventBus.getDefault().post(holder);
        // The left tip shows when either unread count is nonzero and is removed from layout when
        // both are zero.
        if (detail.getMsgcenterUnReadCount() == 0 && detail.getMembermsgUnReadCount() == 0) {
            leftTipView.setVisibility(View.GONE);
        } else {
            leftTipView.setVisibility(View.VISIBLE);
        }
        headNameView.setText(detail.getMemberPetName());
        nameView.setText(detail.getMemberPetName());
        if (!TextUtils.isEmpty(detail.getSignInfo())) {
            signatureView.setText(detail.getSignInfo());
        } else {
            // A null or empty signature falls back to the info_null string.
            signatureView.setText(context.getString(R.string.info_null));
        }
        // The fans and care resources are format strings that take the count.
        fansView.setText(String.format(getResources().getString(R.string.fans), detail
                .getFansCount()));
        attentionView.setText(String.format(getResources().getString(R.string.care), detail
                .getMyFollowCount()));
        // The large avatar falls back to default_avatar and the background to bg_mine; the
        // collapsing avatar uses loadAvatar with the same image.
        imageLoader.loadImage(detail.getMemberSmallImg(), avatarView, R.drawable.default_avatar);
        imageLoader.loadAvatar(detail.getMemberSmallImg(), mineAvatar);
        imageLoader.loadImage(detail.getMemberBackgroundImg(), backgroundImage, R.drawable.bg_mine);
    }

    /**
     * These subscribers run on the main thread; this one shows the right tip and keeps the flag
     * for the settings screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NewVersionEvent event) {
        MyFragment.this.rightTipView.setVisibility(View.VISIBLE);
        hasNewVersion = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublishStartEvent event) {
        // Reloads counts, then switches to the published page only when the tab and pager views
        // already exist; until the reload returns it shows the previous published count.
        memberPresenter.loadCustomInfoCount();
        if (tabLayout != null && viewPager != null) {
            tabLayout.setCurrentTab(1);
            viewPager.setCurrentItem(1);
            if (null != customInfoCount) {
                headNumView.setText(customInfoCount.getPublishInfoCount() + "篇文章");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ArticleState event) {
        // Article state changes, publish changes and cancelled collections all reload the counts
        // through the presenter.
        memberPresenter.loadCustomInfoCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UnreadMessageEvent event) {
        leftTipView.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublishChangedEvent event) {
        memberPresenter.loadCustomInfoCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DraftDeletedEvent event) {
        // Reads the drafts again from the database and shows their count whatever page is current.
        ArticleDbManager articleDbManager = new ArticleDbManager(UserInfoStore
                .getMemberId(context), context);
        List<Article>    drafts           = articleDbManager.getDrafts();
        draftCount = drafts.size();
        headNumView.setText(draftCount + "篇文章");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CollectCancelledEvent event) {
        memberPresenter.loadCustomInfoCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDraftEvent(IntEvent event) {
        // Takes the draft count from the event, shows it whatever page is current, and posts
        // DraftSavedEvent for other subscribers.
        draftCount = event.getValue();
        headNumView.setText(draftCount + "篇文章");
        EventBus.getDefault().post(new DraftSavedEvent());
    }

    @Override
    public void onCustomInfoExists(String message) {
        // If the reply has a customInfoIds key, each listed id that matches a loaded draft's id is
        // deleted locally, then DraftSavedEvent is posted and counts are reloaded; without the key
        // nothing changes. Example: 12,15 splits into 12 and 15, while 12 alone is matched whole.
        JSONObject jsonObject = JSON.parseObject(message);
        if (jsonObject.containsKey("customInfoIds")) {
            String s = jsonObject.getString("customInfoIds");
            if (s.contains(",")){
                List<String> customInfoIds = Arrays.asList(s.split(","));
                for (int i = 0; i < customInfoIds.size(); i++) {
                    // Depends on drafts and articleDbManager being set by the drafts-page load.
                    for (int j = 0; j < drafts.size(); j++) {
                        if (customInfoIds.get(i).equals(drafts.get(j).getCustomInfoId())) {
                            articleDbManager.deleteDraft(drafts.get(j).getCustomInfoId());
                        }
                    }
                }
            }else {
                for (int j = 0; j < drafts.size(); j++) {
                    if (s.equals(drafts.get(j).getCustomInfoId())) {
                        articleDbManager.deleteDraft(drafts.get(j).getCustomInfoId());
                    }
                }
            }
            EventBus.getDefault().post(new DraftSavedEvent());
            memberPresenter.loadCustomInfoCount();
        }
    }

    /**
     * Both avatars, the name and the signature open profile editing; attention and fans open lists
     * for the stored member id; settings receives hasNewVersion.
     */
    @OnClick({R.id.iv_message, R.id.mine_avater, R.id.iv_setting, R.id.tv_attention, R.id
                      .tv_fans, R.id.tv_name, R.id.tv_signature, R.id.cimg_avater})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_avater:
            case R.id.cimg_avater:
                Navigator.openEditInfo(context);
                break;
            case R.id.iv_setting:
                Bundle bundle = new Bundle();
                bundle.putBoolean("key_new_version", hasNewVersion);
                Navigator.openSettings(context, bundle);
                break;
            case R.id.iv_message:
                Navigator.openMessages(context);
                break;
            case R.id.tv_attention:
                Navigator.openFocus(context, UserInfoStore.getMemberId(context));
                break;
            case R.id.tv_fans:
                Navigator.openFans(context, UserInfoStore.getMemberId(context));
                break;
            case R.id.tv_name:
            case R.id.tv_signature:
                Navigator.openEditInfo(context);
                break;

        }
    }
}
