/*
 * A RecyclerView view holder used for every header, footer and item row made by
 * HeaderFooterAdapter; its SparseArray starts empty.
 */
package com.ixvetor.libs.base.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class SparseViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> views = new SparseArray<>();

    public SparseViewHolder(View itemView) {
        super(itemView);
    }
}
