/*
 * Shows one channel's recommendation feed as a pull-to-refresh list with an optional banner
 * header. The base class fetches pages through getApi. That request carries channelId and, when
 * loading more, the last item's id held in tag as the cursor. Results arrive in onDataLoaded,
 * which merges them through the presenter, replaces or extends the adapter's items, and adds or
 * updates the banner. Vote taps and item taps record an item index (votePosition or
 * clickPosition). Later presenter callbacks and onActivityResult use that index to patch and
 * redraw that row alone, shifted by one when the banner header is present.
 */
package com.ixvetor.recommend.ui.frg;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixvetor.common.beans.ArticleBean;
import com.ixvetor.common.beans.Custominfo;
import com.ixvetor.common.beans.VoteResultBean;
import com.ixvetor.common.events.TabRefreshEvent;
import com.ixvetor.common.helper.NavigationUtil;
import com.ixvetor.common.net.CommonApi;
import com.ixvetor.libs.base.ui.BasePullWithRecyclerFragment;
import com.ixvetor.libs.base.ui.adapter.HeaderFooterAdapter;
import com.ixvetor.libs.base.ui.adapter.SparseViewHolder;
import com.ixvetor.libs.net.basehttp.BaseApi;
import com.ixvetor.recommend.R;
import com.ixvetor.recommend.beans.BannerList;
import com.ixvetor.recommend.beans.NewList;
import com.ixvetor.recommend.beans.RcmItemBean;
import com.ixvetor.recommend.beans.SubjectBean;
import com.ixvetor.recommend.mvp.presenter.RcmListPresenter;
import com.ixvetor.recommend.mvp.view.RcmListView;
import com.ixvetor.recommend.net.actionApi.QueryRcmListApi;
import com.ixvetor.recommend.ui.holder.BannerImageViewHolder;
import com.ixvetor.recommend.ui.navigation.Navigator;
import com.ixvetor.recommend.ui.search.NewListAdapter;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecommentListFragment extends BasePullWithRecyclerFragment implements HeaderFooterAdapter.OnItemClickListener, RcmListView,
        NewListAdapter.OnVoteClickListener, NewListAdapter.OnItemClickListener {

    private NewListAdapter adapter;
    private List<NewList> newsList;
    private String channelId;
    @BindView(R.id.iv_main_bg)
    ImageView mIvMainBg;
    private RcmListPresenter presenter;
    /**
     * Item index, not adapter position, of the row that the pending vote or cancel reply applies
     * to.
     */
    private int votePosition;
    /**
     * Direction of that vote, 1 for up and -1 for down, read by the reply handlers to set the
     * row's flags.
     */
    private int voteType;
    private List<BannerList> bannerList;
    /**
     * Makes sure the header is inflated only once; later loads only replace its pages.
     */
    private boolean bannerAdded;
    MZBannerView bannerView;
    /**
     * Item index of the last tapped row, used by showHits and onActivityResult.
     */
    private int clickPosition;
    /**
     * Id of the last opened item, sent with symposiumId by onResume to reload its hit count;
     * symposiumId is null when that item was not a subject.
     */
    private String customInfoId;
    private String symposiumId;
    /**
     * Milliseconds between banner page flips; being static, a change applies to every instance
     * that builds a header afterwards.
     */
    public static int bannerDelay = 5000;

    /**
     * The channel id travels in the arguments bundle so initArguments can read it back, including
     * after the fragment is recreated.
     */
    public static RecommentListFragment newInstance(String channelId) {
        RecommentListFragment fragment = new RecommentListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("channelId", channelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Inflates the header using refreshLayout only for layout params, without attaching it, fills
     * it from bannerList and starts auto-scroll; bannerList must be set before this is called.
     */
    private View createBannerHeader() {
        View view = LayoutInflater.from(context).inflate(R.layout.header_banner, refreshLayout, false);
        bannerView = (MZBannerView) view.findViewById(R.id.mz_banner);
        bannerView.getLayoutParams();
        bannerView.setIndicatorAlign(MZBannerView.IndicatorAlign.CENTER);
        bannerView.setPages(bannerList, new MZHolderCreator<BannerImageViewHolder>() {
            @Override
            public BannerImageViewHolder createViewHolder() {
                return new BannerImageViewHolder();
            }
        });
        bannerView.setDelayedTime(bannerDelay);
        bannerView.start();
        return view;
    }


    @Override
    public void onItemClick(View v, int position) {
    }


    /**
     * type 1 casts a vote and -1 withdraws one; voteType 1 is up and -1 is down, sent as "1" or
     * "-1". For example, type -1 with voteType 1 calls cancelVote with "1". Any other combination
     * sends nothing but still overwrites votePosition and voteType.
     */
    @Override
    public void onVote(int type, int voteType, String tag, int isHot, int position) {
        votePosition = position;
        this.voteType = voteType;
        if (type == 1 && voteType == 1) {
            presenter.vote(tag, "1", isHot);

        } else if (type == 1 && voteType == -1) {
            presenter.vote(tag, "-1", isHot);

        } else if (type == -1 && voteType == 1) {
            presenter.cancelVote(tag, "1", isHot);

        } else if (type == -1 && voteType == -1) {
            presenter.cancelVote(tag, "-1", isHot);

        }
    }

    @Override
    protected void onDataLoaded(@NonNull Object data) {
        // The base class is expected to deliver an RcmItemBean here; anything else throws
        // ClassCastException.
        onRecommendLoaded((RcmItemBean) data);

    }

    @Override
    public void showRcmItem(final RcmItemBean rcmItemBean) {
        // 在onRecommendLoaded处理
    }


    @Override
    public void showSubject(SubjectBean subjectBean) {
    }


    @Override
    public void showHits(String hits) {
        // The reply is JSON, and only its hits field is kept, replacing the count on the last
        // tapped row.
        hits = JSON.parseObject(hits).getString("hits");
        adapter.getItems().get(clickPosition).setHits(hits);
        // Adapter positions are one past item indexes when the banner header exists; for example,
        // item 3 is position 4. The item passed as payload allows a partial rebind.
        int position = adapter.hasHeader() ? clickPosition + 1: clickPosition;
        adapter.notifyItemChanged(position, adapter.getItems().get(clickPosition) );
    }

    @Override
    public void onItemClick(String isSymposium, int position) {
        // The isSymposium argument is not used; the bean's own flag decides. "1" opens the subject
        // screen and remembers its id; otherwise the article page opens from this fragment with
        // the row's ids, and symposiumId is cleared.
        NewList bean = adapter.getItems().get(position);
        clickPosition = position;
        customInfoId = bean.getCustomInfoId();
        if ("1".equals(bean.getIsSymposium())) {
            Navigator.startSubject(context, bean.getSymposiumId());
            symposiumId = bean.getSymposiumId();
        } else {
            NavigationUtil.openArticleWebFromFragment(this, bean.getInfoContentFullUrl(), bean.getCustomInfoId(), bean.getMemberId(), bean.getMemberSmallImg(), 1);
            symposiumId = null;
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.frg_recommend_list;
    }

    @Override
    public void showVoteSuccess(VoteResultBean article) {
        // Server counts are copied into the row, and the switch then leaves exactly one of the up
        // and down flags at 1 for the chosen direction; any other voteType leaves the flags
        // unchanged.
        adapter.getItems().get(votePosition).setVoteNumShow(article.getVoteNumShow());
        adapter.getItems().get(votePosition).setVoteNum(article.getVoteNum());
        switch (voteType) {
            case -1:
                adapter.getItems().get(votePosition).setIsDownVote(1);
                adapter.getItems().get(votePosition).setIsUpVote(0);
                break;
            case 1:
                adapter.getItems().get(votePosition).setIsUpVote(1);
                adapter.getItems().get(votePosition).setIsDownVote(0);
                break;
        }
        int position = adapter.hasHeader() ? votePosition + 1: votePosition;
        adapter.notifyItemChanged(position, adapter.getItems().get(votePosition));
    }

    @Override
    public void showCancelSuccess(VoteResultBean article) {
        // A successful cancel clears both flags whichever direction was withdrawn, while the
        // counts still come from the server.
        adapter.getItems().get(votePosition).setVoteNumShow(article.getVoteNumShow());
        adapter.getItems().get(votePosition).setVoteNum(article.getVoteNum());
        switch (voteType) {
            case -1:
                adapter.getItems().get(votePosition).setIsDownVote(0);
                adapter.getItems().get(votePosition).setIsUpVote(0);
                break;
            case 1:
                adapter.getItems().get(votePosition).setIsUpVote(0);
                adapter.getItems().get(votePosition).setIsDownVote(0);
                break;
        }
        int position = adapter.hasHeader() ? votePosition + 1: votePosition;
        adapter.notifyItemChanged(position, adapter.getItems().get(votePosition));
    }

    @Override
    public void showError() {
        // Reacts to an error by asking the base class to load again.
        loadData();
    }

    protected void onRecommendLoaded(@NonNull RcmItemBean rcmItemBean) {
        // Hides the animated placeholder once data arrives.
        mIvMainBg.setVisibility(View.GONE);
        List<NewList> below = presenter.mergeNewList(isLoadingMore(), rcmItemBean.getNewList());
        // The last item's id becomes the cursor that buildApi sends on the next load-more; an
        // empty page keeps the previous cursor.
        if (below.size() > 0) tag =  below.get(below.size() - 1).getCustomInfoId();
        // A missing or empty banner list leaves the current header as it is.
        if (rcmItemBean.getBannerList() != null && rcmItemBean.getBannerList().size() > 0) {
            bannerList = rcmItemBean.getBannerList();
            if (!bannerAdded) {
                adapter.setHeaderView(createBannerHeader());
                bannerAdded = true;
            } else {
                // The header already exists, so only its pages are swapped.
                bannerView.setPages(bannerList, new MZHolderCreator<BannerImageViewHolder>() {
                    @Override
                    public BannerImageViewHolder createViewHolder() {
                        return new BannerImageViewHolder();
                    }

                });
            }
        }
        // Load-more appends and ends the footer spinner; a refresh replaces all items.
        if (isLoadingMore()) {
            adapter.getItems().addAll(below);
            refreshLayout.finishLoadmore();
            setLoadingMore(false);
        } else {
            adapter.setItems(below);
        }
        // Full redraw, because the item count and the header may both have changed.
        adapter.notifyDataSetChanged();

    }

    @Override
    protected void initView() {
        // Plays the placeholder GIF into mIvMainBg. Both listener paths return false, so Glide
        // still sets the image on the view itself.
        Glide.with(this)
                .asGif()
                .load(Integer.valueOf(R.drawable.main_bg))
                .listener(new RequestListener<GifDrawable>() {
                    public boolean onGifReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        return onGifReady(resource, model, target, dataSource, isFirstResource);
                    }
                })
                .into(mIvMainBg);
        // The presenter exists only from here on, which is why onResume checks it for null.
        presenter = new RcmListPresenter(this);

        recyclerView.setHasFixedSize(true);

    }


    @Override
    protected RecyclerView.Adapter<SparseViewHolder> getAdapter() {
        // The adapter starts from newsList and receives real items later through setItems or
        // getItems in onRecommendLoaded.
        adapter = new NewListAdapter(context, newsList);
        // The casts choose between setter overloads, since this class implements both listener
        // interfaces.
        adapter.setOnVoteClickListener((NewListAdapter.OnVoteClickListener) this);
        adapter.setOnItemClickListener((NewListAdapter.OnItemClickListener) this);
        adapter.setOnItemClickListener((HeaderFooterAdapter.OnItemClickListener) this);

        return adapter;
    }

    @Override
    protected BaseApi getApi() {
        return buildApi();
    }

    @Override
    protected void initArguments() {
        // Relies on the bundle written by newInstance.
        channelId = getArguments().getString("channelId");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 819 carries the updated article under key_article. Its vote counts and flags
        // are copied onto the last clicked row, and only that row is redrawn.
        if (resultCode == 819) {
            ArticleBean article = (ArticleBean) data.getSerializableExtra("key_article");
            if (article == null) return;
            NewList bean = adapter.getItems().get(clickPosition);
            bean.setVoteNum(article.getVoteNum());
            bean.setVoteNumShow(article.getVoteNumShow());
            bean.setIsUpVote(article.getIsUpVote());
            bean.setIsDownVote(article.getIsDownVote());
            int position = adapter.hasHeader() ? clickPosition + 1 : clickPosition;
            adapter.notifyItemChanged(position, bean);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops banner auto-scroll while the fragment is paused; onResume restarts it.
        if (bannerView != null) {
            bannerView.pause();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(TabRefreshEvent event) {
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
        autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            // Reloads the hit count for the last opened article or subject.
            presenter.loadHits(customInfoId, symposiumId);
        }
        if (bannerView != null) {
            // Auto-scroll restarts only when there is more than one page to rotate.
            if (bannerList != null && bannerList.size() > 1) {
                bannerView.start();

            }
        }
    }



    /**
     * Each call builds a new request; the tag cursor is attached only while loading more, so a
     * refresh starts from the top of the channel.
     */
    protected CommonApi buildApi() {
        QueryRcmListApi api = new QueryRcmListApi(observer, this);
        final Custominfo custominfo = new Custominfo();
        custominfo.setChannelId(channelId);
        if (isLoadingMore()) custominfo.setCustomInfoId(tag);
        api.setCustominfo(custominfo);

        return api;
    }
}
