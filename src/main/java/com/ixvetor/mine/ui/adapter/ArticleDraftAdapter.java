/*
 * Shows a list of Article drafts as rows with a cover image, a title and a time, and shows a
 * single placeholder row with the no-drafts text when the list is empty. getItemCount and
 * getItemViewType choose between the two modes: a non-empty list gives one type-1 row per article,
 * and an empty list gives exactly one type-2 row. Tapping a cover opens that article through
 * Navigator, and a long press hands the row position to the listener registered with
 * setLongClickListener. setArticles swaps in a new list and redraws every row.
 */
package com.ixvetor.mine.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvetor.libs.base.ui.adapter.HeaderFooterAdapter;
import com.ixvetor.libs.base.ui.adapter.SparseViewHolder;
import com.ixvetor.libs.util.ScreenUtils;
import com.ixvetor.mine.chat.Navigator;
import com.ixvetor.mine.R;
import com.lib.greendao.entitys.Article;

import java.util.List;

public class ArticleDraftAdapter extends HeaderFooterAdapter<Article> {

  /**
   * Optional. While it is null, long presses are still consumed but nobody is told about them.
   */
  private ItemLongClickListener longClickListener;
  public ArticleDraftAdapter(Context context, List<Article> items) {
    super(context, items);
  }

  @Override
  protected SparseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
    // Type 1 is returned only while items is non-empty, so the placeholder holder is built only
    // for the empty-list row.
    return viewType == 1 ? new ArticleHolder(LayoutInflater.from(context).inflate(R.layout
        .item_draft, parent, false)) : new NullHolder(LayoutInflater.from(context).inflate(R.layout
        .item_null, parent, false));
  }

  @Override
  protected void onBindItemViewHolder(SparseViewHolder holder, int position) {
    // The placeholder row carries no data, so only article rows are bound.
    if (holder instanceof ArticleHolder) ((ArticleHolder) holder).bindData(position);
  }

  public void setLongClickListener(ItemLongClickListener listener) {
    this.longClickListener = listener;
  }

  public void setArticles(List<Article> articles) {
    // Keeps the caller's list reference as is. A null list would make getItemCount throw.
    this.items = articles;
    notifyDataSetChanged();
  }

  // An empty list still shows one placeholder row
  @Override
  public int getItemCount() {
    return items.size() > 0 ? items.size() : 1;
  }

  @Override
  public int getItemViewType(int position) {
    // Every position gets the same type, because the list shows either all articles or the single
    // placeholder.
    return items.size() > 0 ? 1 : 2;
  }

  public class NullHolder extends SparseViewHolder {

    public NullHolder(View itemView) {
      // The placeholder text is set once here, so a recycled placeholder needs no binding.
      super(itemView);
      ((TextView) itemView.findViewById(R.id.tv_no_message)).setText(context.getString(R.string
          .draft_null));
    }
  }

  class ArticleHolder extends SparseViewHolder {

    private final ImageView coverImage;
    private final TextView titleView;
    private final TextView timeView;

    ArticleHolder(View itemView) {
      super(itemView);
      coverImage = itemView.findViewById(R.id.img_content);
      // The cover height is the screen width divided by 2.3 and rounded. For example, 1080 px
      // gives 469.57 + 0.5 = 470.07, which truncates to 470. The context must be an Activity or
      // this cast throws.
      coverImage.getLayoutParams().height = (int) (ScreenUtils.getScreenWidth((Activity) context) / 2.3 + 0.5);
      titleView = itemView.findViewById(R.id.tv_content);
      timeView = itemView.findViewById(R.id.tv_time);
    }

    public void bindData(final int position) {
      // The position indexes items directly, which is valid because article holders exist only
      // when the list is non-empty.
      final Article article = items.get(position);
      util.loadImage(article.getCoverImage(), coverImage, R.drawable.dft_banner);
      // A null or empty title hides the title view, so the row shrinks to cover and time.
      if (!TextUtils.isEmpty(article.getInfoTitle())) {
        titleView.setText(article.getInfoTitle());
        titleView.setVisibility(View.VISIBLE);
      } else {
        titleView.setVisibility(View.GONE);
      }
      timeView.setText(article.getInputTime());
      // Listeners are set again on every bind, so a recycled holder acts on its current article
      // and position.
      coverImage.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          Navigator.openShowtimeMain(article.getCustomInfoId(), true);
        }
      });
      coverImage.setOnLongClickListener(new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
          if (longClickListener != null) longClickListener.onItemLongClick(position);
          // Returning true consumes the long press, so no click on the cover follows on release.
          return true;
        }
      });
    }
  }

  public interface ItemLongClickListener {
    void onItemLongClick(int position);
  }
}
