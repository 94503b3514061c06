package com.ixvetor.mine;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixvetor.common.beans.MemberInfo;
import com.ixvetor.common.events.ArticleState;
import com.ixvetor.common.events.DraftSavedEvent;
import com.ixvetor.common.events.IntEvent;
import com.ixvetor.common.events.NewVersionEvent;
import com.ixvetor.common.events.PublishStartEvent;
import com.ixvetor.common.events.UnreadMessageEvent;
import com.ixvetor.common.storage.UserInfoStore;
import com.ixvetor.libs.base.ui.BaseFragment;
import com.ixvetor.libs.net.NetManager;
import com.ixvetor.libs.util.ScreenUtils;
import com.ixvetor.libs.util.image.ImageLoader;
import com.ixvetor.mine.entities.CustomInfoCount;
import com.ixvetor.mine.entities.MemberInfoPageDetail;
import com.ixvetor.mine.entities.UnReadCount;
import com.ixvetor.mine.events.CollectCancelledEvent;
import com.ixvetor.mine.events.DraftDeletedEvent;
import com.ixvetor.mine.events.PublishChangedEvent;
import com.ixvetor.mine.chat.Navigator;
import com.ixvetor.mine.presenter.MemberPagePresenter;
import com.ixvetor.mine.presenter.UnReadPresenter;
import com.ixvetor.mine.ui.adapter.FragmentListAdapter;
import com.ixvetor.mine.ui.fragment.CollectFragment;
import com.ixvetor.mine.ui.fragment.DraftFragment;
import com.ixvetor.mine.ui.fragment.PublishFragment;
import com.ixvetor.mine.view.MemberPageView;
import com.ixvetor.mine.view.UnReadView;
import com.ixvetor.mine.widgets.CircleImageView;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.entity.TabEntity;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lib.greendao.base.ArticleDbManager;
import com.lib.greendao.entitys.Article;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class MineFragment extends BaseFragment implements AppBarLayout.OnOffsetChangedListener, MemberPageView, UnReadView {
    
    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;;
    @BindView(R.id.ll_bottom)
    FrameLayout llBottmo;;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;;
    @BindView(R.id.viewpager)
    ViewPager viewPager;;
    @BindView(R.id.tl_tab)
    CommonTabLayout mTlTab;;
    @BindView(R.id.iv_head)
    ImageView ivHead;;
    @BindView(R.id.tv_mine_nickname)
    TextView tvMineNickname;;
    @BindView(R.id.tv_mine_sign)
    TextView tvMineSign;;
    @BindView(R.id.ll_shade)
    RelativeLayout llShade;;
    @BindView(R.id.tv_mine_focus)
    TextView tvMineFocus;;
    @BindView(R.id.tv_mine_fans)
    TextView tvMineFans;;
    @BindView(R.id.left_info_tip)
    ImageView ivRedTip;;
    @BindView(R.id.right_info_tip)
    ImageView mImgRightTip;;

    /**
     * Set only by NewVersionEvent and never cleared here. It is sent to settings as
     * key_new_version.
     */
    private boolean hasNewVersion;
    private boolean initialized = true;

    private String[] tabTitles;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    private List<Fragment> fragments;

    private ImageLoader imageLoader;
    private MemberPagePresenter customInfoPresenter;   //获取个人主页信息
    private UnReadPresenter unreadPresenter;
    /**
     * These are assigned only when the draft tab is selected, and onCustomInfoExists reads them.
     * That reply therefore depends on the draft tab having been opened first.
     */
    private ArticleDbManager draftManager;
    private List<Article> drafts;

    @Override
    protected int getLayoutId() {
        return R.layout.frg_mine;
    }

    @Override
    protected void initViews() {
        imageLoader = new ImageLoader(context);
        customInfoPresenter = new MemberPagePresenter(this);
        unreadPresenter = new UnReadPresenter(this);

        ViewGroup.LayoutParams params = ivHead.getLayoutParams();
        CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) params;
        // The header height is screen width / 1.9. A 1080 px wide screen gives 568 px. The cast
        // requires ivHead to sit directly in a CollapsingToolbarLayout.
        layoutParams.height = (int) (ScreenUtils.getScreenWidth((Activity) context) / 1.9);
        ivHead.setLayoutParams(layoutParams);
        // The shade reuses the same params object, so it always keeps the image's height.
        llShade.setLayoutParams(layoutParams);

        initTabs();
        appBar.addOnOffsetChangedListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Profile, counts and unread state are requested again on every resume, so changes made on
        // other screens show on return.
        loadMemberInfo();
    }

    private void loadMemberInfo() {
        // When no one is logged in, nothing is requested and the views keep whatever they showed
        // before.
        if (!UserInfoStore.isLoggedIn(context)) {
            return;
        }
        MemberInfo info = UserInfoStore.getMemberInfo(context);
        customInfoPresenter.loadCustomInfoCount();
        customInfoPresenter.loadPageDetail(info.getMemberId());
        unreadPresenter.loadUnReadCount();
    }

    private void initTabs() {
        // These are plain titles until onCustomInfoCount replaces them with counted ones. The
        // order must match the fragments list below.
        tabTitles = new String[]{"草稿", "已发布", "收藏"};
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], 0, 0));
        }
        mTlTab.setTabData(tabEntities);

        fragments = new ArrayList<>();
        fragments.add(DraftFragment.newInstance());
        fragments.add(PublishFragment.newInstance(""));
        fragments.add(CollectFragment.newInstance());

        FragmentListAdapter fragmentAdapter = new FragmentListAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(fragmentAdapter);
        // Tab and pager both start on index 1, the published list.
        mTlTab.setCurrentTab(1);
        viewPager.setCurrentItem(1);

        bindTabListeners();
    }

    private void bindTabListeners() {
        mTlTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting a tab moves the pager, and the page listener below moves the tab back
                // in step.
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
                mTlTab.setCurrentTab(position);
                //第一个 tab 是草稿箱：读取本地草稿的 id，交给后台检查
                if (position == 0) {
                    // The local drafts' ids are sent to the server, and the answer arrives in
                    // onCustomInfoExists.
                    Observable.create(new ObservableOnSubscribe<List<Article>>() {
                        @Override
                        public void subscribe(ObservableEmitter<List<Article>> mObservableEmitter) throws Exception {
                            draftManager = new ArticleDbManager(UserInfoStore.getMemberId(NetManager.application), NetManager.application);
                            drafts = draftManager.getDrafts();
                            mObservableEmitter.onNext(drafts);
                            mObservableEmitter.onComplete();
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<Article>>() {
                        @Override
                        public void accept(List<Article> articles) throws Exception {
                            if (articles != null) {
                                // Ids are joined with commas and no trailing comma: ids 12, 15 and
                                // 20 give "12,15,20". An empty draft list gives an empty string,
                                // and no request is sent.
                                StringBuilder sb = new StringBuilder();
                                for (int i = 0; i < articles.size(); i++) {
                                    if (i != (articles.size() - 1)) {
                                        sb.append(articles.get(i).getCustomInfoId()).append(",");
                                    } else {
                                        sb.append(articles.get(i).getCustomInfoId());
                                    }

                                }
                                if (sb.length() > 0) {
                                    customInfoPresenter.checkCustomInfoExists(sb.toString());
                                }

                            }
                        }
                    });
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onCustomInfoCount(CustomInfoCount count) {

        // The list is rebuilt in full in the order draft, published, collect. Index 0 therefore
        // stays the draft tab that DraftCountChangedEvent replaces.
        tabEntities.clear();
        ArticleDbManager manager = new ArticleDbManager(UserInfoStore.getMemberId(context), context);
        // The draft count comes from the local store. The published and collect counts come from
        // the server reply.
        tabTitles = new String[]{String.format(getResources().getString(R.string.draft), manager.getDrafts().size() + ""), String.format(getResources().getString(R.string.publish), count.getPublishInfoCount()), String.format(getResources().getString(R.string.collect), count.getMarkInfoCount())};
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], 0, 0));
        }
        mTlTab.setTabData(tabEntities);


    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    }

    @Override
    public void onPageDetailLoaded(MemberInfoPageDetail detail) {
        tvMineNickname.setText(detail.getMemberPetName());
        tvMineSign.setText(detail.getSignInfo());
        imageLoader.loadAvatar(detail.getMemberSmallImg(), mIvAvatar);
        imageLoader.loadImage(detail.getMemberBackgroundImg(), ivHead, R.drawable.bg_mine);
        tvMineFans.setText(String.format(getResources().getString(R.string.fans), detail.getFansCount()));//@+id/tv_mine_fans
        tvMineFocus.setText(String.format(getResources().getString(R.string.care), detail.getMyFollowCount()));//@+id/tv_mine_focus
    }

    @Override
    public void onUnReadLoaded(UnReadCount count) {
        // Only a zero count hides the tip. UnreadMessageEvent shows it again without checking any
        // count.
        if (count.getMembermsgNotReadCount() == 0) {
            ivRedTip.setVisibility(View.GONE);
        } else {
            ivRedTip.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 返回的json中 customInfoIds 是逗号分隔的文章id，
     * 下面再循环草稿集合，对应着删除草稿
     */
    @Override
    public void onCustomInfoExists(String json) {
        JSONObject jsonObject = JSON.parseObject(json);
        if (jsonObject.containsKey("customInfoIds")) {
            String ids = jsonObject.getString("customInfoIds");
            // A reply without a comma is treated as one id and compared whole. A draft is deleted
            // when its id equals one of the returned ids.
            if (ids.contains(",")) {
                List<String> idStrings = Arrays.asList(ids.split(","));
                for (int i = 0; i < idStrings.size(); i++) {
                    for (int j = 0; j < drafts.size(); j++) {
                        if (idStrings.get(i).equals(drafts.get(j).getCustomInfoId())) {
                            draftManager.deleteDraft(drafts.get(j).getCustomInfoId());
                        }
                    }
                }
            } else {
                for (int j = 0; j < drafts.size(); j++) {
                    if (ids.equals(drafts.get(j).getCustomInfoId())) {
                        draftManager.deleteDraft(drafts.get(j).getCustomInfoId());
                    }
                }
            }
            EventBus.getDefault().post(new DraftSavedEvent());
            // Counts are requested again so the draft title reflects the deletions.
            customInfoPresenter.loadCustomInfoCount();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NewVersionEvent event) {
        mImgRightTip.setVisibility(View.VISIBLE);
        hasNewVersion = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublishStartEvent event) {
        customInfoPresenter.loadCustomInfoCount();
        // The views may already have been nulled by unbind when the event arrives. In that case
        // the tab switch is skipped, but the count request still goes out.
        if (mTlTab != null && viewPager != null) {
            mTlTab.setCurrentTab(1);
            viewPager.setCurrentItem(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ArticleState event) {
        customInfoPresenter.loadCustomInfoCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UnreadMessageEvent event) {
        ivRedTip.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublishChangedEvent event) {
        customInfoPresenter.loadCustomInfoCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DraftDeletedEvent event) {
        ArticleDbManager manager = new ArticleDbManager(UserInfoStore.getMemberId(context), context);
        String temStr = String.format(getResources().getString(R.string.draft), manager.getDrafts().size() + "");
        // Only the first title is replaced. This relies on tabEntities already holding all three
        // tabs.
        tabEntities.set(0, new TabEntity(temStr, 0, 0));
        mTlTab.setTabData(tabEntities);


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CollectCancelledEvent event) {
        customInfoPresenter.loadCustomInfoCount();
    }


    /**
     * 通知刷新草稿列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDraftEvent(IntEvent event) {
        EventBus.getDefault().post(new DraftSavedEvent());
    }

    @OnClick({R.id.iv_avatar, R.id.iv_setting, R.id.iv_message, R.id.tv_mine_focus, R.id.tv_mine_fans, R.id.tv_mine_nickname, R.id.tv_mine_sign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
            // Avatar, nickname and signature all open the same edit screen.
            case R.id.tv_mine_nickname:
            case R.id.tv_mine_sign:
                Navigator.openEditInfo(context);
                break;
            case R.id.tv_mine_focus:
                Navigator.openFocus(context, UserInfoStore.getMemberId(context));
                break;
            case R.id.tv_mine_fans:
                Navigator.openFans(context, UserInfoStore.getMemberId(context));

                break;
            case R.id.iv_setting:
                Bundle bundle = new Bundle();
                bundle.putBoolean("key_new_version", hasNewVersion);
                Navigator.openSettings(context, bundle);
                break;

            case R.id.iv_message:
                Navigator.openMessages(context);

                break;
        }
    }
}
