/*
 * Base activity for a pull-to-refresh RecyclerView screen backed by one HTTP request. initViews
 * finds the refresh layout, progress container and list, and picks a layout manager from
 * getLayoutType. onAttachedToWindow applies the LoadMode and can start a refresh after 150 ms. A
 * pull or load-more gesture calls loadData or loadMore, which post getApi() through HttpManager.
 * The observer then merges list results into data and calls onLoadFinished to stop the header or
 * footer animation. The loadingMore flag ties these steps together: it decides whether results
 * append or replace, and which animation is finished.
 */
package com.ixvetor.libs.base.ui;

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
import com.ixvetor.libs.util.ScreenUtils;
import com.ixvetor.libs.widgets.DividerItemDecoration;
import com.ixvetor.libs.widgets.RefreshHeadView;
import com.ixvetor.libs.widgets.WrapContentLinearLayoutManager;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lib.cooby.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BasePullWithRecyclerActivity<E> extends ToolBarActivity {
    protected PullView refreshLayout;
    protected LinearLayout progressContainer;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    protected String tag;
    /**
     * Holds the accumulated result; for list responses it is a single ArrayList that is cleared or
     * appended in place, so references handed to onDataLoaded stay current.
     */
    protected E data;
    /**
     * Set to true by loadMore and back to false only by loadData; the observer and onLoadFinished
     * both read it.
     */
    private boolean loadingMore;
    private int layoutType;
    private boolean scrollPending = false;
    private int scrollPosition = 0;
    /**
     * Makes the progress container appear only on the first loadData call; later refreshes rely on
     * the pull header alone.
     */
    private boolean firstLoad = true;

    public enum LoadMode { //列表刷新模式
        NONE,
        LOAD_MORE,
        REFRESH,
        BOTH,
    }

    /**
     * Maps each mode onto the three refresh-layout switches. For example, LOAD_MORE disables
     * pull-down refresh but enables load-more, and sets automatic load-more when the list reaches
     * its end.
     */
    private void setRefreshMode(LoadMode loadMode) {
        switch (loadMode) {
            case NONE:
                refreshLayout.setEnableRefresh(false);
                refreshLayout.setEnableLoadmore(false);
                refreshLayout.setAutoLoadMore(false);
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


    /**
     * Receives the response of the request that getApi supplies; the response type E must match
     * what that request emits.
     */
    protected HttpListener<E> observer = new HttpListener<E>() {
        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(E e) {
            // Example: with data [a, b] and response [c], a load-more leaves data as [a, b, c],
            // while a refresh leaves it as [c]. A non-list response is passed to onDataLoaded
            // without being stored in data.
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
            // The spinner and header or footer animation are stopped only here, on completion;
            // onError on its own does not call onLoadFinished.
            onLoadFinished();
        }
    };

    protected void onDataLoaded(E data) {
    }

    /**
     * Read only when getLayoutType returns 1 (grid); the staggered layout always uses two columns.
     */
    protected int getSpanCount() {
        return 2;
    }


    protected boolean isLoadingMore() {
        return loadingMore;
    }


    @Override
    protected void initViews() {
        super.initViews();
        refreshLayout = (PullView) findViewById(R.id.refresh);
        progressContainer = (LinearLayout) findViewById(R.id.progressContainer);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // Values other than 0, 1 or 2 leave layoutManager null, and that null is then passed to
        // setLayoutManager.
        layoutType = getLayoutType();
        // 0: 线性, 1: 网格, 2: 瀑布流
        if (layoutType == 0) {
            layoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        } else if (layoutType == 1) {
            layoutManager = new GridLayoutManager(this, getSpanCount());
        } else if (layoutType == 2) {
            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        }
        recyclerView.setLayoutManager(layoutManager);
        RefreshHeadView header = new RefreshHeadView(this);
        // The header height is passed as the plain number 50, and the header and footer views are
        // created here in code rather than taken from the layout.
        refreshLayout.setHeaderHeight(50);
        refreshLayout.setHeaderView(header);
        LoadingView footer = new LoadingView(this);
        refreshLayout.setBottomView(footer);
        // getAdapter is called twice, so a subclass should return the same adapter instance each
        // time; returning null leaves the list without an adapter.
        if (getAdapter() != null)
            recyclerView.setAdapter(getAdapter());
        refreshLayout.setOnRefreshListener(new RefreshListener());
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Closes the keyboard as soon as the user starts dragging the list.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideSoftInput();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // One-shot adjustment: the flag is cleared on the first scroll callback, whether
                // or not the offset is applied.
                if (scrollPending) {
                    scrollPending = false;
                    int mFirstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    int scrollTo = scrollPosition - mFirstVisiblePosition;
                    if (scrollTo >= 0 && scrollTo < refreshLayout.getChildCount()) {
                        int top = refreshLayout.getChildAt(scrollTo).getTop();
                        refreshLayout.scrollBy(0, top);
                    }

                }
            }
        });
    }

    protected int getLayoutType() {
        return 0;
    }

    /**
     * Bound to the pull-down refresh gesture. It clears loadingMore so the next result replaces
     * data, and it posts nothing when getApi returns null.
     */
    public void loadData() {
        if (firstLoad) {
            if (progressContainer != null)
                progressContainer.setVisibility(View.VISIBLE);
            firstLoad = false;
        }
        loadingMore = false;
        if (getApi() != null) {
            HttpManager.getInstance().postAction(getApi());
        }
    }

    /**
     * Bound to the load-more gesture; setting the flag first makes the observer append and makes
     * onLoadFinished finish the footer instead of the header.
     */
    public void loadMore() {
        loadingMore = true;
        HttpManager.getInstance().postAction(getApi());
    }

    /**
     * Called again on every load, so for paging the returned request must already hold the
     * parameters of the page to fetch.
     */
    protected abstract <T extends BaseApi> T getApi();

    public void onLoadFinished() {
        if (progressContainer != null)
            progressContainer.setVisibility(View.GONE);
        if (refreshLayout != null) {
            // Uses the mode of the most recent load call to decide whether the footer or the
            // header animation stops.
            if (loadingMore) {
                refreshLayout.finishLoadmore();
            } else {
                refreshLayout.finishRefreshing();
            }
        }
    }


    /**
     * Not called in this class; subclasses call it after initViews, because it needs recyclerView.
     * It adds a divider with 15 dp margins on both sides.
     */
    protected void setupDivider() {
        float dividerMargin = ScreenUtils.dpToPx(context, 15);
        DividerItemDecoration itemDecoration = new DividerItemDecoration.Builder(this).sizeResId(R.dimen.default_divider_height)
                .marginLeft(dividerMargin).marginRight(dividerMargin).colorResId(R.color.gray).build();
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(itemDecoration);
    }

    protected abstract RecyclerView.Adapter<SparseViewHolder> getAdapter();


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs after onCreate has called initViews, so refreshLayout is already assigned.
        setRefreshMode(getRefreshMode());
        if (shouldAutoRefresh()) {
            // The 150 ms delay lets the layout attach before startRefresh; startRefresh triggers
            // onRefresh, which in turn calls loadData.
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.startRefresh();
                }
            }, 150);
        }
    }

    public boolean shouldAutoRefresh() {
        return true;
    }

    protected LoadMode getRefreshMode() {
        return LoadMode.BOTH;
    }


    /**
     * Connects the refresh layout's gestures to loadData and loadMore.
     */
    private class RefreshListener extends RefreshListenerAdapter {
        @Override
        public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
            loadData();
        }

        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            loadMore();
        }
    }


}
