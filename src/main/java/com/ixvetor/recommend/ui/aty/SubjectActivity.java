/*
 * Drives a subject page that shows a header banner, a title and description, and a paged article
 * list with voting and hit counts. The subject id is read from the intent in prepareWindow, and
 * initListeners then sizes the banner, creates the presenter, requests the first page and wires up
 * the list and the app bar. The presenter answers through the RcmListView callbacks: showSubject
 * fills the header and either replaces or extends the adapter's items, and the vote and hit
 * callbacks update a single row. Scrolling to the end calls loadMore, which passes the last
 * received item id as a cursor. The loadingMore flag decides whether a page is appended or
 * replaces the list. Positions and ids are stored before each request so that the matching
 * callback knows which row to update.
 */
package com.ixvetor.recommend.ui.aty;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.utils.TextUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixvetor.common.beans.VoteResultBean;
import com.ixvetor.common.helper.NavigationUtil;
import com.ixvetor.common.widgets.ShareMenuDialogFragment;
import com.ixvetor.recommend.R;
import com.ixvetor.libs.base.ui.BaseActivity;
import com.ixvetor.libs.base.ui.adapter.HeaderFooterAdapter;
import com.ixvetor.libs.util.AppUtils;
import com.ixvetor.libs.util.ScreenUtils;
import com.ixvetor.recommend.beans.NewList;
import com.ixvetor.recommend.beans.RcmItemBean;
import com.ixvetor.recommend.beans.SubjectBean;
import com.ixvetor.recommend.beans.SymposiumModel;
import com.ixvetor.recommend.mvp.presenter.RcmListPresenter;
import com.ixvetor.recommend.mvp.view.RcmListView;
import com.ixvetor.recommend.ui.holder.StringBannerViewHolder;
import com.ixvetor.recommend.ui.search.NewListAdapter;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.List;

/**
 * 专题列表界面
 */

public class SubjectActivity extends BaseActivity implements HeaderFooterAdapter.OnItemClickListener, RcmListView, NewListAdapter.OnVoteClickListener, NewListAdapter.OnItemClickListener {

    /**
     * Passed to the banner through setDelayedTime in initBanner; because it is static, every
     * instance shares it.
     */
    public static int bannerDelayTime = 5000;
    /**
     * These views are assigned by SubjectActivity_ViewBinding and are set back to null when it
     * unbinds.
     */
    @BindView(R.id.mz_banner) MZBannerView mzBanner;
    @BindView(R.id.tv_title)TextView tvTitle;
    @BindView(R.id.tv_subcontent)TextView tvSubcontent;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar_layout) CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.img_back) ImageView imgBack;
    @BindView(R.id.img_share) ImageView imgShare;
    @BindView(R.id.tv_subject_name) TextView tvSubjectName;
    @BindView(R.id.tv_subject_num)TextView tvSubjectNum;
    @BindView(R.id.ll_title_and_sub)LinearLayout llTitleAndSub;
    @BindView(R.id.appbarlayout)AppBarLayout mAppBarLayout;
    @BindView(R.id.rl_root)RelativeLayout rl_root;


    /**
     * Holds the most recent page after the presenter merges it; showSubject uses it to replace or
     * extend the adapter's items.
     */
    private List<NewList> newList;
    private SymposiumModel symposiumModel;
    private String symposiumId;
    private RcmListPresenter presenter;
    /**
     * Acts as a paging cursor: the custom info id of the last item in the latest non-empty page.
     * It is null on the first request.
     */
    private String lastCustomInfoId;
    private NewListAdapter adapter;
    private int statusBarHeight;

    /**
     * Only one page request may be outstanding at a time. loadMore sets this flag, and showSubject
     * or showError clears it. It also tells showSubject to append rather than replace.
     */
    private boolean loadingMore;
    /**
     * Recorded in onVote so that showVoteSuccess and showCancelSuccess know which item and which
     * direction the reply is for.
     */
    private int votePosition;
    private int voteState;
    /**
     * Set on an item click: onResume reloads hits for selectedInfoId, and showHits writes the
     * result into item clickPosition.
     */
    private int clickPosition;
    private String selectedInfoId;
    private SubjectBean subjectBean;


    /**
     * 显示专题名
     */
    private boolean subjectNameShown;
    /**
     * Slides the view up 100 pixels into place while fading it in, and does so only while the flag
     * is clear. The app bar listener clears the flag when the banner comes back into view, so the
     * animation plays again on the next collapse.
     */
    private synchronized void showSubjectName(View viewToAnimate) {
        if (!subjectNameShown) {
            subjectNameShown = true;
            viewToAnimate.setVisibility(View.VISIBLE);
            TranslateAnimation transAnimation = new TranslateAnimation(0, 0, 100, 0);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
            AnimationSet setAnimation = new AnimationSet(true);
            setAnimation.addAnimation(transAnimation);
            setAnimation.addAnimation(alphaAnimation);
            setAnimation.setDuration(400);
            viewToAnimate.startAnimation(setAnimation);
        }
    }

    /**
     * 显示篇数
     */
    private boolean subjectNumShown;
    /**
     * This is the same animation as showSubjectName but runs 500 instead of 400, so the count
     * settles just after the name.
     */
    private synchronized void showSubjectNum(View viewToAnimate) {
        if (!subjectNumShown) {
            subjectNumShown = true;
            viewToAnimate.setVisibility(View.VISIBLE);
            TranslateAnimation transAnimation = new TranslateAnimation(0, 0, 100, 0);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
            AnimationSet setAnimation = new AnimationSet(true);
            setAnimation.addAnimation(transAnimation);
            setAnimation.addAnimation(alphaAnimation);
            setAnimation.setDuration(500);
            viewToAnimate.startAnimation(setAnimation);
        }
    }

    private List<String> bannerImageList;
    /**
     * A buffer reused by getLocationInWindow, so no array is allocated on every offset change.
     */
    int [] bannerLocation = new int[2];
    private void setupAppBarListener() {
        statusBarHeight = AppUtils.getStatusBarHeight(context);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                mzBanner.getLocationInWindow(bannerLocation);
                // Gives the banner's bottom edge in window coordinates minus the status bar. For
                // example, a height of 432, a top at -300 and a status bar of 72 give 60.
                int locationY = mzBanner.getHeight() + bannerLocation[1] - statusBarHeight;
                // When the banner's bottom reaches the toolbar height, the root turns opaque
                // black. Otherwise it turns transparent, the animation flags are reset and both
                // toolbar texts are hidden.
                if (locationY <= toolbar.getHeight()) {
                    rl_root.setBackgroundColor(Color.parseColor("#000000"));
                } else {
                    subjectNameShown = false;
                    subjectNumShown = false;
                    rl_root.setBackgroundColor(Color.parseColor("#00000000"));
                    tvSubjectName.setVisibility(View.INVISIBLE);
                    tvSubjectNum.setVisibility(View.INVISIBLE);
                }

                // This threshold is stricter than the one above. With a toolbar of 168 and a
                // status bar of 72, the background turns black at 168 or below but the texts
                // animate in only at 96 or below. The 60 in the example above meets both.
                if (locationY <= toolbar.getHeight() - statusBarHeight) {
                    showSubjectName(tvSubjectName);
                    showSubjectNum(tvSubjectNum);
                }
            }
        });
    }

    private void setupRecyclerView() {
        adapter = new NewListAdapter(context, newList);
        adapter.setOnVoteClickListener(this);
        // The casts pick which setOnItemClickListener overload is called; this activity implements
        // both listener interfaces.
        adapter.setOnItemClickListener((NewListAdapter.OnItemClickListener) this);
        adapter.setOnItemClickListener((HeaderFooterAdapter.OnItemClickListener) this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        // 滚动监听，加载更多
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                // A load is triggered when the last visible position is the final item and the
                // user is scrolling down. With 20 items, position 19 reaches 19, and dy > 0 keeps
                // upward scrolls at the end from loading.
                int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                if (lastVisibleItemPosition >= layoutManager.getItemCount() - 1) {
                    if(dy > 0) {
                        loadMore();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        // Hides the soft keyboard as soon as the user starts dragging the list.
                        hideSoftInput();
                        break;
                }
            }
        });
    }

    /**
     * loadingMore is set after the request call, and showSubject or showError clears it again.
     */
    private synchronized void loadMore() {
        if (!loadingMore) {
            presenter.loadSubjects(symposiumModel, lastCustomInfoId);
            loadingMore = true;
        }
    }

    private void initBanner() {
        mzBanner.setPages(bannerImageList, new MZHolderCreator<StringBannerViewHolder>() {
            @Override
            public StringBannerViewHolder createViewHolder() {
                return new StringBannerViewHolder();
            }
        });

        mzBanner.setDelayedTime(bannerDelayTime);
        // Auto-scroll starts only with two or more images, and a single image also hides the
        // indicator. showSubject hides the banner instead of calling this method when the list is
        // null or empty.
        if (bannerImageList.size() > 1) {
            mzBanner.start();
        }
        if (bannerImageList.size() == 1) {
            mzBanner.setIndicatorVisible(false); // 一张图时不显示索引指示器
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_subject;
    }

    @Override
    public void showSubject(SubjectBean subjectBean) {
        // Kept so the share button can read the title, description, image and URL.
        SubjectActivity.this.subjectBean = subjectBean;
        bannerImageList = subjectBean.getSymposiumImgList();
        newList = presenter.mergeNewList(false, subjectBean.getNewList());

        if(TextUtils.isEmpty(subjectBean.getSymposiumIllustration())) {
            tvSubcontent.setVisibility(View.GONE);
        } else {
            tvSubcontent.setText(subjectBean.getSymposiumIllustration());
        }

        tvTitle.setText(subjectBean.getSymposiumTitle());
        tvSubjectName.setText(subjectBean.getSymposiumTitle());
        // Appends the "articles" suffix to the count from the bean.
        tvSubjectNum.setText(subjectBean.getNum() + "篇文章");


        // The cursor moves only when the page has items, so an empty page leaves the previous
        // cursor in place.
        if (newList != null && newList.size() > 0) {
            lastCustomInfoId = newList.get(newList.size() - 1).getCustomInfoId();
        }

        if (bannerImageList != null && bannerImageList.size() > 0) {
            initBanner();
        } else {
            mzBanner.setVisibility(View.GONE);
        }

        // A page that arrives while loadingMore is set was requested by a scroll, so it is
        // appended; any other page, such as the first, replaces the items.
        if (loadingMore) {
            adapter.getItems().addAll(newList);
            loadingMore = false;
        } else {
            adapter.setItems(newList);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError() {
        // A failed page request lets the next scroll ask for it again.
        loadingMore = false;
    }

    @Override
    public void showCancelSuccess(VoteResultBean bean) {
        adapter.getItems().get(votePosition).setVoteNumShow(bean.getVoteNumShow());
        adapter.getItems().get(votePosition).setVoteNum(bean.getVoteNum());
        // After a cancel, both the -1 and 1 branches clear both vote flags; any other voteState
        // leaves the flags alone.
        switch (voteState) {
            case -1:
                adapter.getItems().get(votePosition).setIsDownVote(0);
                adapter.getItems().get(votePosition).setIsUpVote(0);
                break;
            case 1:
                adapter.getItems().get(votePosition).setIsUpVote(0);
                adapter.getItems().get(votePosition).setIsDownVote(0);
                break;
        }
        // votePosition indexes the item list, which excludes the header row, so one is added when
        // there is a header. For example, item 3 with a header is adapter row 4.
        int finalVotePosition = adapter.hasHeader() ? votePosition + 1 : votePosition;
        adapter.notifyItemChanged(finalVotePosition, adapter.getItems().get(votePosition));
    }

    @Override
    public void showRcmItem(RcmItemBean rcmItemBean) {

    }

    @Override
    public void showHits(String result) {
        // Reads the "hits" string field from the JSON reply and stores it on the clicked item.
        JSONObject object = JSON.parseObject(result);
        String hits = object.getString("hits");
        adapter.getItems().get(clickPosition).setHits(hits);
        int finalClickPosition = adapter.hasHeader() ? clickPosition + 1 : clickPosition;
        adapter.notifyItemChanged(finalClickPosition, adapter.getItems().get(clickPosition));
    }

    @Override
    protected void initListeners() {
        // 计算高度
        int height = ScreenUtils.getScreenWidth(this);
        // Makes the banner height the screen width divided by 2.5, so 1080 gives 432. The existing
        // layout params are changed in place.
        height = (int) (height / 2.5);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mzBanner.getLayoutParams();
        params.height = height;


        // The presenter and model must exist before setupRecyclerView, because its scroll listener
        // calls loadMore, which uses both.
        presenter = new RcmListPresenter(this);
        symposiumModel = new SymposiumModel();
        symposiumModel.setSymposiumId(symposiumId);
        presenter.loadSubjects(symposiumModel, lastCustomInfoId);
        setupRecyclerView();
        setupAppBarListener();
    }

    @Override
    public void onVote(int currentState, final int state, String customInfoId, int position, int adapterPosition) {
        // state: 想要更改的状态
        this.votePosition = adapterPosition;
        this.voteState = state;
        // A current state of 1 sends a vote, and -1 sends a cancel; the target state is passed as
        // "1" or "-1". Any other combination sends nothing, although votePosition and voteState
        // are still overwritten.
        if (currentState == 1 && state == 1) {
            presenter.vote(customInfoId, "1", position);
        }else if (currentState == 1 && state == -1) {
            presenter.vote(customInfoId, "-1", position);
        }else if (currentState == -1 && state == 1) {
            presenter.cancelVote(customInfoId, "1", position);
        }else if (currentState == -1 && state == -1) {
            presenter.cancelVote(customInfoId, "-1", position);
        }
    }

    @Override
    public void showVoteSuccess(VoteResultBean bean) {


        adapter.getItems().get(votePosition).setVoteNumShow(bean.getVoteNumShow());
        adapter.getItems().get(votePosition).setVoteNum(bean.getVoteNum());
        switch (voteState) {
            case -1:
                adapter.getItems().get(votePosition).setIsDownVote(1);
                adapter.getItems().get(votePosition).setIsUpVote(0);
                break;
            case 1:
                adapter.getItems().get(votePosition).setIsUpVote(1);
                adapter.getItems().get(votePosition).setIsDownVote(0);
                break;
        }
        int finalVotePosition = adapter.hasHeader() ? votePosition + 1 : votePosition;
        adapter.notifyItemChanged(finalVotePosition, adapter.getItems().get(votePosition));
    }

    @Override
    public void onItemClick(String newList, int position) {
        // position is used directly as an index into the adapter's items, and the stored
        // clickPosition and selectedInfoId drive the hit refresh in onResume.
        NewList list = adapter.getItems().get(position);
        this.clickPosition = position;
        selectedInfoId = list.getCustomInfoId();
        NavigationUtil.openArticleWebWithInfo(SubjectActivity.this, list.getInfoContentFullUrl(), list.getCustomInfoId(), list.getMemberId(), list.getMemberSmallImg(), 1);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Does the same as the other onItemClick, for clicks that arrive through the
        // HeaderFooterAdapter listener.
        NewList list = adapter.getItems().get(position);
        this.clickPosition = position;
        selectedInfoId = list.getCustomInfoId();
        NavigationUtil.openArticleWebWithInfo(SubjectActivity.this, list.getInfoContentFullUrl(), list.getCustomInfoId(), list.getMemberId(), list.getMemberSmallImg(), 1);
    }

    @Override
    protected void prepareWindow() {
        // The intent extra named "customInfoId" carries the subject id that initListeners puts
        // into the model.
        symposiumId = getIntent().getStringExtra("customInfoId");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On returning, for example from an opened article, the hit count of the last clicked item
        // is reloaded. This is skipped until an item has been clicked.
        if (selectedInfoId != null) {
            presenter.loadHits(selectedInfoId, null);
        }
    }

    @OnClick({R.id.img_back, R.id.img_share})
    public void onViewClicked(View view) {
        // The share branch reads subjectBean, which showSubject sets when the first page arrives;
        // both share option callbacks do nothing.
        if (view.getId() == R.id.img_back) {
            finish();
        } else if (view.getId() == R.id.img_share) {
            Bundle params = new Bundle();
            params.putInt("state", 1);
            params.putInt("menu_type", 1);
            params.putString("content", subjectBean.getSymposiumIllustration());
            params.putString("shareImg", subjectBean.getSymposiumShareImg());
            params.putString("url", subjectBean.getShareUrl());
            params.putString("title", subjectBean.getSymposiumTitle());
            params.putBoolean("isShareLongImage", false);

            ShareMenuDialogFragment.newInstance(SubjectActivity.this, params)
                    .setOptionListener(new ShareMenuDialogFragment.ShareOptionListener() {
                        @Override
                        public void onImageAction(boolean needFix) {
                        }

                        @Override
                        public void onClick(int menu_type) {
                        }
                    });
        }
    }
}
