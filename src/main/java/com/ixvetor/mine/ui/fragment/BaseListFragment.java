/*
 * Vertical RecyclerView list base whose subclasses supply the adapter and the data, and get a
 * load-more callback when scrolling stops at the last row. onViewCreated finds the list view,
 * installs the layout manager and the adapter from createAdapter, and adds a scroll listener.
 * onScrolled records the last visible position, and onScrollStateChanged compares it with the item
 * count. The loading flag, which subclasses set and clear through setLoading, holds back further
 * callbacks while a page request is open.
 */
package com.ixvetor.mine.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvetor.libs.base.ui.BaseFragment;
import com.ixvetor.libs.base.ui.adapter.SparseViewHolder;
import com.ixvetor.libs.widgets.WrapContentLinearLayoutManager;
import com.ixvetor.mine.R;

public abstract class BaseListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private WrapContentLinearLayoutManager layoutManager;
    protected RecyclerView recyclerView;
    private RecyclerView.Adapter<SparseViewHolder> adapter;
    private boolean loading = false;
    private int lastVisiblePosition;
    private OnLoadMoreListener loadMoreListener;

    @Override
    protected void onViewCreated(View root) {
        super.onViewCreated(root);
        recyclerView = (RecyclerView) root.findViewById(R.id.recyclerview);
        // Asks getExtraLayoutSpace for 6000 px of layout beyond the visible area, so rows just off
        // screen are prepared ahead of scrolling.
        layoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            protected int getExtraLayoutSpace(RecyclerView.State state) {
                return 6000;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        adapter = createAdapter();
        if (adapter != null) {
            //再次创建适配器，子类字段持有的是最后创建的实例
            recyclerView.setAdapter(createAdapter());
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // While a subclass has a page request open, idle scrolls never trigger another
                // one.
                if (loading) return;
                //滚动停止且最后一项可见时加载更多
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == layoutManager.getItemCount()
                        && loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Updated on every scroll so the idle check above compares against the latest
                // value.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    abstract protected RecyclerView.Adapter<SparseViewHolder> createAdapter();

    @Override
    abstract protected int getLayoutId();

    @Override
    abstract protected void initData();

    public boolean isLoading() {
        return loading;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void onRefresh() {

    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

}
