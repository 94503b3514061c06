/*
 * Shows an editable grid of media paths followed by one extra add cell at index size(). The add
 * cell shows an icon chosen by mediaType, calls addListener when tapped, and is hidden once the
 * list reaches maxCount. The other cells load their path through ImageLoader and open the
 * full-screen viewer in edit mode. Deleting there removes the path from the list passed in by the
 * caller, redraws the grid and tells removeListener which index was removed. The adapter and its
 * caller share that list, so both see the same contents.
 */
package com.ixvetor.mine.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixvetor.common.helper.NavigationUtil;
import com.ixvetor.libs.util.image.ImageLoader;
import com.ixvetor.mine.R;
import com.stfalcon.frescoimageviewer.ImageOverlayView;
import com.stfalcon.frescoimageviewer.data.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class MediaAdapter extends BaseAdapter {

  private ImageLoader imageLoader;
  private LayoutInflater inflater;
  private Activity activity;
  /**
   * The default of 9 is always replaced by the constructor argument.
   */
  private int maxCount = 9;
  /**
   * "1" and "2" select the add-cell icon. Any other value leaves the layout's own image.
   */
  private String mediaType;
  private List<String> mediaPaths;

  public MediaAdapter(Activity activity, ArrayList<String> mediaPaths, int maxCount,
                      String mediaType) {
    this.activity = activity;
    imageLoader = new ImageLoader(activity);
    inflater = activity.getLayoutInflater();
    this.maxCount = maxCount;
    this.mediaType = mediaType;
    // The caller's list is kept, not copied, so deletions made here change it too.
    this.mediaPaths = mediaPaths;
  }

  private void bindPreviewClick(View thumbView, final int position) {
    thumbView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The viewer list is built at tap time from the current paths, so earlier deletions are
        // already reflected.
        ArrayList<ImageItem> imageItems = new ArrayList<>();
        for (String path : mediaPaths) {
          ImageItem item = new ImageItem(path);
          imageItems.add(item);
        }
        ImageOverlayView overlayView = new ImageOverlayView(activity);
        overlayView.setData(ImageOverlayView.MODE_EDIT, position, imageItems);
        final com.stfalcon.frescoimageviewer.ImageViewer imageViewer = NavigationUtil.showImageViewer
            (activity, overlayView, imageItems, position);
        // The first callback refreshes the grid, the second removes the tapped entry, and the
        // third only closes the viewer.
        overlayView.setOnFinishListener(new ImageOverlayView.OnFinishListener() {
          @Override
          public void onBack() {
            // Back closes the viewer and redraws the grid in case the viewer changed what should
            // be shown.
            imageViewer.dismiss();
            notifyDataSetChanged();
          }

          @Override
          public void onDelete() {
            imageViewer.dismiss();
            // Later paths shift down by one. For example, deleting index 1 of [a, b, c] leaves [a,
            // c], redraws the grid so the handlers pick up the new indexes, and reports
            // onRemove(1).
            mediaPaths.remove(position);
            notifyDataSetChanged();
            if (removeListener != null) removeListener.onRemove(position);
          }

          @Override
          public void onImageClick() {
            imageViewer.dismiss();
          }
        });
      }
    });
  }

  public MediaAddListener addListener;

  public void setAddListener(MediaAddListener addListener) {
    this.addListener = addListener;
  }

  /**
   * Public with no setter in this class, so it is assigned directly. While it is null, deletions
   * are not reported.
   */
  public MediaRemoveListener removeListener;

  // One extra cell for the add button
  @Override
  public int getCount() {
    // For example, 3 paths give 4 cells, and index 3 is the add cell.
    return mediaPaths.size() + 1;
  }

  @Override
  public Object getItem(int i) {
    return mediaPaths.get(i);
  }

  @Override
  public long getItemId(int i) {
    return i;
  }

  @Override
  public View getView(final int position, View view, ViewGroup viewGroup) {
    View gridView;

    gridView = inflater.inflate(R.layout.media_item, null);
    RelativeLayout rootView = (RelativeLayout) gridView.findViewById(R.id.root_view);
    ImageView thumbView = (ImageView) gridView.findViewById(R.id.media_thumb);

    // A position equal to the list size marks the add cell, which has no path.
    if (position == mediaPaths.size()) {
      if (mediaType.equals("1")) {
        thumbView.setImageResource(R.drawable.auxiliary_data);
      } else if (mediaType.equals("2")) {
        thumbView.setImageResource(R.drawable.ic_add_advice);
      }
      thumbView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (addListener != null) addListener.onAdd();
        }
      });
      // For example, with maxCount 9 and 9 paths the add cell is hidden, so only the nine images
      // show.
      if (mediaPaths.size() >= maxCount) rootView.setVisibility(View.GONE);
      thumbView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          if (addListener != null) addListener.onAdd();
        }
      });
      if (mediaPaths.size() >= maxCount) {
        rootView.setVisibility(View.GONE);
      }
    } else {
      rootView.setVisibility(View.VISIBLE);
      String url = mediaPaths.get(position);
      if (!url.contains("http")) {
        imageLoader.loadImage(url, thumbView);
      } else {
        imageLoader.loadImage(url, thumbView);
      }
      // Only real media cells get the preview handler. The add cell keeps its add action.
      bindPreviewClick(thumbView, position);
    }

    return gridView;
  }

  public interface MediaAddListener {
    void onAdd();
  }

  public interface MediaRemoveListener {
    void onRemove(int position);
  }
}
