/*
 * Fragment version of the pull-to-refresh list base. It finds the refresh layout, progress
 * container and list inside the fragment view, and picks a linear, two-column grid or two-column
 * staggered layout. A pull-down refresh waits 1000 ms and then posts getApi() through HttpManager.
 * A load-more starts either from the refresh layout's gesture or from the scroll listener, once
 * the list nears its end while scrolling down. The observer replaces or appends data according to
 * loadingMore, and onLoadFinished stops the matching animation. Here, unlike the activity version,
 * it also clears loadingMore after a load-more, and that reset is what lets the next load-more
 * begin.
 */
package com.ixvetor.libs.base.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.ixvetor.libs.base.ui.adapter.SparseViewHolder;
import com.ixvetor.libs.net.basehttp.BaseApi;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.libs.widgets.RefreshHeadView;
import com.ixvetor.libs.widgets.WrapContentLinearLayoutManager;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lib.cooby.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BasePullWithRecyclerFragment<E> extends ToolBarFragment {
    protected PullView refreshLayout;
    protected LinearLayout progressContainer;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * For list responses this is one ArrayList that is cleared on refresh and appended to on
     * load-more.
     */
    protected E data;
    /**
     * Guards against overlapping load-mores. loadMore sets it, onLoadFinished clears it after the
     * footer finishes, and both the scroll listener and RefreshListener skip loadMore while it is
     * set.
     */
    private boolean loadingMore;
    private int layoutType;
    protected String tag="";
    private boolean scrollPending = false;
    private int scrollPosition = 0;
    /**
     * Shows the progress container on the first loadData only. It is protected, so subclasses can
     * reset it to show the container again.
     */
    protected boolean firstLoad=true;

    protected enum LoadMode { //列表刷新模式
        NONE,
        LOAD_MORE,
        REFRESH,
        BOTH,
    }

    /**
     * Called from onActivityCreated, so it overrides the setAutoLoadMore(true) that initViews
     * sets.
     */
    private void setRefreshMode(LoadMode loadMode) {
        switch (loadMode) {
            case NONE:
                refreshLayout.setAutoLoadMore(false);
                refreshLayout.setEnableRefresh(false);
                refreshLayout.setEnableLoadmore(false);
                break;
            case REFRESH:
                refreshLayout.setAutoLoadMore(false);
                refreshLayout.setEnableRefresh(true);
                refreshLayout.setEnableLoadmore(false);
                break;
            case LOAD_MORE:
                refreshLayout.setAutoLoadMore(true);
                refreshLayout.setEnableRefresh(false);
                refreshLayout.setEnableLoadmore(true);
                break;
            case BOTH:
                refreshLayout.setAutoLoadMore(true);
                refreshLayout.setEnableRefresh(true);
                refreshLayout.setEnableLoadmore(true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        refreshLayout = (PullView) view.findViewById(R.id.refresh);
        progressContainer = (LinearLayout) view.findViewById(R.id.progressContainer);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        layoutType = getLayoutType();
        // 0: 线性, 1: 网格, 2: 瀑布流
        if (layoutType == 0) {
            layoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        } else if (layoutType == 1) {
            // The grid column count is fixed at 2 here; this class has no getSpanCount hook.
            layoutManager = new GridLayoutManager(context, 2);
        } else if (layoutType == 2) {
            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        }
        recyclerView.setLayoutManager(layoutManager);
        refreshLayout.setOnRefreshListener(new RefreshListener());
        if (getAdapter() != null)
            recyclerView.setAdapter(getAdapter());
        RefreshHeadView header = new RefreshHeadView(context);
        refreshLayout.setHeaderHeight(50);
        refreshLayout.setHeaderView(header);
        LoadingView footer = new LoadingView(context);
        refreshLayout.setBottomView(footer);
        // Temporary setting: onActivityCreated later applies getRefreshMode, which sets auto
        // load-more again.
        refreshLayout.setAutoLoadMore(true);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideSoftInput();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll; the staggered layout (type 2) reports one position per span.
                int mFirstVisiblePosition;
                int lastPosition;
                if (layoutManager instanceof StaggeredGridLayoutManager) {
                    int[] firstPositions = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null);
                    int[] lastPositions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
                    // Only the first and last spans are compared. With two spans, first positions
                    // {4, 3} give 3, and last positions {10, 11} give 11.
                    mFirstVisiblePosition = Math.min(firstPositions[0], firstPositions[firstPositions.length - 1]);
                    lastPosition = Math.max(lastPositions[0], lastPositions[lastPositions.length - 1]);
                } else {
                    mFirstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    lastPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                }
                // Example: with 20 items, load-more starts once the last visible position reaches
                // 15 during a downward scroll. The check dy > 0 ignores upward scrolls and layout
                // passes with no vertical movement.
                if (lastPosition >= layoutManager.getItemCount() - 5 && dy > 0) {
                    // Skipped while a load-more runs; onLoadFinished clears loadingMore when it ends.
                    if (!isLoadingMore())
                        loadMore();
                }
                // One-shot: the flag is cleared on the first scroll callback, whether or not the
                // computed child exists.
                if (scrollPending) {
                    scrollPending = false;
                    int scrollTo = scrollPosition - mFirstVisiblePosition;
                    if (scrollTo >= 0 && scrollTo < refreshLayout.getChildCount()) {
                        int top = refreshLayout.getChildAt(scrollTo).getTop();
                        refreshLayout.scrollBy(0, top);
                    }

                }
            }
        });
    }

    protected HttpListener<E> observer = new HttpListener<E>() {
        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(E e) {
            // Example: data [a, b] and response [c] give [a, b, c] on load-more and [c] on
            // refresh. A non-list response goes to onDataLoaded without being stored in data.
            if (e instanceof List) {
                if (data == null) {
                    data = (E) new ArrayList();
                }
                if (loadingMore) {
                    ((List) data).addAll((Collection) e);
                } else {
                    ((List) data).clear();
                    ((List) data).addAll((Collection) e);
                }
                onDataLoaded(data);
            } else {
                onDataLoaded(e);
            }
        }

        @Override
        public void onComplete() {
            super.onComplete();
            // onLoadFinished runs only on completion; the onError handler here does nothing.
            onLoadFinished();
        }
    };

    protected void onDataLoaded(E t){

    }


    /**
     * Lets subclasses or callers set the guard by hand, for example to allow or block the next
     * load-more.
     */
    public void setLoadingMore(boolean loadingMore){
        this.loadingMore=loadingMore;
    }

    protected boolean isLoadingMore(){
        return loadingMore;
    }

    protected int getLayoutType() {
        return 0;
    }



    protected abstract RecyclerView.Adapter<SparseViewHolder> getAdapter();

    /**
     * Clears loadingMore so the result replaces data. A null request stops here, after the
     * progress container may already have been shown.
     */
    public void loadData() {
        if (firstLoad) {
            if (progressContainer != null)
                progressContainer.setVisibility(View.VISIBLE);
            firstLoad=false;
        }
        loadingMore = false;
        BaseApi baseApi=getApi();
        if(baseApi==null)
            return;
        HttpManager.getInstance().postAction(baseApi);
    }

    /**
     * The flag is set before the null check, so the observer appends when the response arrives.
     */
    public void loadMore() {
        loadingMore = true;
        BaseApi baseApi=getApi();
        if(baseApi==null)
            return;
        HttpManager.getInstance().postAction(baseApi);
    }

    /**
     * Called again on every load, so for paging the returned request must already hold the next
     * page's parameters.
     */
    protected abstract <T extends BaseApi> T getApi();

    public void onLoadFinished() {
        if (progressContainer != null)
            progressContainer.setVisibility(View.GONE);
        if (refreshLayout != null) {
            // Clearing the flag only after finishLoadmore keeps the scroll listener from starting
            // another load-more before this one's footer has stopped.
            if (loadingMore) {
                refreshLayout.finishLoadmore();
                loadingMore = false;
            } else {
                refreshLayout.finishRefreshing();
            }
        }
    }


    public boolean shouldAutoRefresh() {
        return true;
    }

    protected LoadMode getRefreshMode() {
        return LoadMode.BOTH;
    }

    /**
     * Manual version of the delayed start in onActivityCreated; startRefresh leads to onRefresh
     * and so to the delayed loadData.
     */
    protected void autoRefresh(){
        refreshLayout.startRefresh();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after initViews, which in a fragment happens while its view is created, so
        // refreshLayout is assigned here.
        setRefreshMode(getRefreshMode());
        if (shouldAutoRefresh()) {
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.startRefresh();
                }
            }, 150);
        }
    }


    private class RefreshListener extends RefreshListenerAdapter {
        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            // Uses the fragment's field rather than the parameter, and waits 1000 ms, so the
            // header stays visible for at least that long before the request is posted.
            BasePullWithRecyclerFragment.this.refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadData();
                }
            }, 1000);
        }

        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            // The refresh layout's own load-more callback and the scroll listener can both fire
            // near the end of the list; this check lets only one of them start a load.
            if (!isLoadingMore())
                loadMore();
        }
    }

}
