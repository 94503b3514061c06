/*
 * A RecyclerView adapter that shows an optional header view at position 0 and an optional footer
 * view at the last position, with a list of items between them whose rows subclasses create and
 * bind. onCreateViewHolder passes to createHolder, which wraps the fixed header or footer view or
 * asks createItemViewHolder for an item row. onBindViewHolder passes to bindViewHolder, which
 * skips header and footer rows, subtracts one from the position when there is a header, attaches a
 * click listener, then calls onBindItemViewHolder. The row count and view types are both worked
 * out from whether headerView and footerView are null, and setting either view does not notify the
 * adapter.
 */
package com.ixvetor.libs.base.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvetor.libs.util.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 带头部View和尾部View的RecyclerView.Adapter
 */
public abstract class HeaderFooterAdapter<T> extends RecyclerView.Adapter {

    /**
     * View type values returned by getItemViewType and compared again in createHolder and
     * bindViewHolder.
     */
    protected final int TYPE_HEADER = 0x1111;
    protected final int TYPE_ITEM = 0x2222;
    protected final int TYPE_FOOTER = 0x3333;
    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> items;
    protected ImageLoader util;
    protected View headerView;
    protected View footerView;
    protected OnItemClickListener onItemClickListener;

    public HeaderFooterAdapter(Context context, List<T> items) {
        // A null list becomes an empty mutable list, so getItemCount and setItems can use it
        // directly.
        this.items = items == null ? new ArrayList<T>() : items;
        this.context = context;
        inflater = LayoutInflater.from(context);
        util = new ImageLoader(context);
    }

    public List<T> getItems() {
        return items;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    protected abstract void onBindItemViewHolder(SparseViewHolder holder, int position);

    public void setItems(List<T> items) {
        if (this.items == null) this.items = new ArrayList<T>();
        // Copying before clear keeps the data when the caller passes back the adapter's own list
        // from getItems, which clear would otherwise empty before addAll.
        List<T> copy = new ArrayList<T>(items);
        this.items.clear();
        this.items.addAll(copy);
        this.notifyDataSetChanged();
    }

    public SparseViewHolder createHolder(ViewGroup parent, int viewType) {
        // Header and footer holders wrap the single view that was set, so each can appear in at
        // most one row.
        if (headerView != null && viewType == TYPE_HEADER) {
            return new HeaderViewHolder(headerView);
        } else if (footerView != null && viewType == TYPE_FOOTER) {
            return new FooterViewHolder(footerView);
        }
        return createItemViewHolder(parent,viewType);
    }

    protected abstract SparseViewHolder createItemViewHolder(ViewGroup parent,int viewType);

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    public void bindViewHolder(SparseViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_HEADER || getItemViewType(position) == TYPE_FOOTER) {
            return;
        }
        // Item position without the header row
        final int pos = hasHeader() ? position - 1 : position;
        // The listener is read at click time, so a listener set after binding still receives
        // clicks; pos is fixed when the row is bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, pos);
                }
            }
        });
        onBindItemViewHolder(holder, pos);
    }


    public boolean hasHeader() {
        return headerView != null;
    }

    @Override
    public int getItemCount() {
        // Example: a header, a footer and 5 items give 1 + 1 + 5 = 7 rows.
        int count = (headerView == null ? 0 : 1) + (footerView == null ? 0 : 1);
        if (items != null) {
            return count + items.size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) {
            return TYPE_HEADER;
        }
        // The header test runs first, so with both views and no items, position 0 is the header
        // and position 1 the footer; with a header, a footer and 5 items, position 6 is the
        // footer.
        if (footerView != null && getItemCount() - 1 == position) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder only returns SparseViewHolder instances.
        bindViewHolder((SparseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    class HeaderViewHolder extends SparseViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);

            if (itemView == headerView) {
            }
        }
    }

    class FooterViewHolder extends SparseViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);

            if (itemView == footerView) {

            }
        }
    }

    /**
     * The position passed is the item index without the header row, so it can index getItems
     * directly.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
