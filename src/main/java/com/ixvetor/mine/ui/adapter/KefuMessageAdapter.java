/*
 * Shows KefuMessage list entries as message rows with an optional title, the content, the member
 * name, the time and an optional grid of attached images. The background and divider colour are
 * picked from the entry's role type. The image grid gets a new ImageGridAdapter on each bind, so
 * tapping a picture opens the full-screen viewer over that message's images.
 */
package com.ixvetor.mine.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvetor.libs.base.ui.adapter.HeaderFooterAdapter;
import com.ixvetor.libs.base.ui.adapter.SparseViewHolder;
import com.ixvetor.libs.widgets.MGridLayout;
import com.ixvetor.mine.R;
import com.ixvetor.mine.entities.KefuMessage;

import java.util.List;

public class KefuMessageAdapter extends HeaderFooterAdapter<KefuMessage.ListBean> {

  public KefuMessageAdapter(Context context, List<KefuMessage.ListBean> items) {
    super(context, items);
  }

  @Override
  protected SparseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
    return new KefuMessageHolder(LayoutInflater.from(context).inflate(R.layout
        .item_info_kefu_message, parent, false));
  }

  @Override
  protected void onBindItemViewHolder(SparseViewHolder holder, int position) {
    ((KefuMessageHolder) holder).bindData(position);
  }

  class KefuMessageHolder extends SparseViewHolder {
    private final TextView titleView;
    private final TextView contentView;
    private final TextView timeView;
    private final TextView nicknameView;
    private final TextView lineView;
    private final LinearLayout itemLayout;
    private final MGridLayout photoGrid;/////图片
    private final LinearLayout titleLayout;

    KefuMessageHolder(View itemView) {
      super(itemView);
      titleView = itemView.findViewById(R.id.tv_title);
      contentView = itemView.findViewById(R.id.tv_content);
      timeView = itemView.findViewById(R.id.tv_time);
      lineView = itemView.findViewById(R.id.tv_line);

      nicknameView = itemView.findViewById(R.id.tv_nickname);
      photoGrid = itemView.findViewById(R.id.gv_photos);
      titleLayout = itemView.findViewById(R.id.ll_title);
      itemLayout = itemView.findViewById(R.id.ll_item);
    }

    public void bindData(int position) {
      KefuMessage.ListBean msg = items.get(position);
      // A null or empty title hides the whole title block, not just the text.
      if (TextUtils.isEmpty(msg.getTitle())) titleLayout.setVisibility(View.GONE);
      else {
        titleLayout.setVisibility(View.VISIBLE);
        titleView.setText(msg.getTitle());
      }
      contentView.setText(msg.getContent());
      nicknameView.setText(msg.getMemberName());
      // A null or empty image list hides the grid. Otherwise a new grid adapter wraps that
      // message's list, which requires the context to be an Activity.
      if (msg.getImgUrl() != null && msg.getImgUrl().size() > 0) {
        ImageGridAdapter imgAdapter = new ImageGridAdapter((Activity) context, msg.getImgUrl());
        photoGrid.setAdapter(imgAdapter);
        photoGrid.setVisibility(View.VISIBLE);
      } else photoGrid.setVisibility(View.GONE);

      // Role type "0" gets the plain background and line colour, and every other value gets the
      // gray background with a white line. A null role type throws here.
      if (msg.getRoleType().equals("0")) {
        itemLayout.setBackgroundResource(R.drawable.ic_bg_message);
        lineView.setBackgroundResource(R.color.line_color);
      } else {
        itemLayout.setBackgroundResource(R.drawable.ic_bg_message_gray);
        lineView.setBackgroundResource(R.color.white);
      }

      timeView.setText(msg.getInputTime());
    }
  }
}
