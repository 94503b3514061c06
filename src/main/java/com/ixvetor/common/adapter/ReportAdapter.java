/*
 * Turns a list of Report objects into item_report rows. createItemViewHolder inflates a row into a
 * ReportViewHolder, which finds its child views once. onBindItemViewHolder passes the position to
 * bindData, which reads the inherited items list. The last item gets a different look, and because
 * holders are reused, each branch resets what the other one changes.
 */
package com.ixvetor.common.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvetor.common.R;
import com.ixvetor.common.beans.Report;
import com.ixvetor.libs.base.ui.adapter.HeaderFooterAdapter;
import com.ixvetor.libs.base.ui.adapter.SparseViewHolder;
import com.ixvetor.libs.util.ScreenUtils;

import java.util.List;

public class ReportAdapter extends HeaderFooterAdapter<Report> {

	public ReportAdapter(Context context, List<Report> items) {
		super(context, items);
	}

	@Override
	protected SparseViewHolder createItemViewHolder(ViewGroup parent, int pos) {
		// attachToRoot is false: the list attaches the row itself, while parent still supplies the
		// layout params.
		return new ReportViewHolder(LayoutInflater.from(context).inflate(R.layout.item_report, parent, false));
	}

	@Override
	protected void onBindItemViewHolder(SparseViewHolder viewHolder, int position) {
		// The cast relies on createItemViewHolder returning a ReportViewHolder for item rows.
		ReportViewHolder holder = (ReportViewHolder) viewHolder;
		holder.bindData(position);
	}

	class ReportViewHolder extends SparseViewHolder {
		private ImageView icon;
		private View divider;
		private TextView title;
		private View root;

		public ReportViewHolder(View itemView) {
			super(itemView);
			icon = (ImageView) itemView.findViewById(R.id.img_ic);
			title = (TextView) itemView.findViewById(R.id.tv_title);
			divider = itemView.findViewById(R.id.view_divide);
			root = itemView.findViewById(R.id.ll_root);
		}

		public void bindData(int position) {
			Report report = items.get(position);
			title.setText(report.getDataName());
			// 最后一项为“其他”：隐藏左侧图标和分隔线，在标题右侧显示图标
			if (position == items.size() - 1) {
				// With 5 items, only position 4 gets here. INVISIBLE keeps the divider's space,
				// unlike the GONE used for the icon below.
				divider.setVisibility(View.INVISIBLE);
				// Resets the image to r0 before hiding the icon, so the hidden view does not keep
				// r10 from an earlier bind.
				icon.setImageResource(R.drawable.r0);
				icon.setVisibility(View.GONE);
				Drawable other = context.getResources().getDrawable(R.drawable.ic_other);
				title.setCompoundDrawablePadding(ScreenUtils.dpToPx(context, 10.0F));
				title.setCompoundDrawablesWithIntrinsicBounds(null, null, other, null);
			} else {
				divider.setVisibility(View.VISIBLE);
				icon.setVisibility(View.VISIBLE);
				// Clears the right-hand drawable that a reused holder may still carry from showing
				// the last item.
				title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				// State 0 shows r0; any other value, negative ones included, shows r10.
				if (report.getState() == 0) {
					icon.setImageResource(R.drawable.r0);
				} else {
					icon.setImageResource(R.drawable.r10);
				}
			}
		}
	}
}
