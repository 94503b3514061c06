/*
 * Recycler adapter for search history strings: each row shows one entry and a delete icon whose
 * tap is reported to the registered OnDeleteClickListener with the row's position, and the owner
 * can then call removeItem.
 */
package com.ixvetor.recommend.ui.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvetor.libs.base.ui.adapter.HeaderFooterAdapter;
import com.ixvetor.libs.base.ui.adapter.SparseViewHolder;
import com.ixvetor.recommend.R;

import java.util.List;

public class HistorySearchAdapter extends HeaderFooterAdapter<String> {

    private OnDeleteClickListener deleteListener;

    public HistorySearchAdapter(Context context, List<String> items) {
        super(context, items);
    }

    @Override
    protected SparseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new HistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_history_search, parent, false));
    }

    class HistoryViewHolder extends SparseViewHolder {

        TextView textView;
        ImageView deleteIcon;

        public HistoryViewHolder(final View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.item_tv_his);
            deleteIcon = itemView.findViewById(R.id.tv_search_delete);
        }

        /**
         * The position is captured when the row is bound, so after removeItem the later rows keep
         * reporting their old positions until they are bound again; the owner must notify the
         * adapter after removing.
         */
        public void bind(final int position) {
            textView.setText(items.get(position));

            deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on the delete icon do nothing until setOnDeleteClickListener has been
                    // called.
                    if (deleteListener != null) {
                        deleteListener.onDelete(v, position);
                    }
                }
            });
        }

    }

    /**
     * Only changes the backing list; it does not notify the adapter itself.
     */
    public void removeItem(int position) {
        items.remove(position);
    }

    @Override
    protected void onBindItemViewHolder(SparseViewHolder holder, int position) {
        ((HistoryViewHolder) holder).bind(position);
    }

    public interface OnDeleteClickListener {
        void onDelete(View view, int position);
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        deleteListener = listener;
    }
}
