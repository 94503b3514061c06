/*
 * Shows a read-only grid of image paths. Each cell inflates media_item, shows its path through
 * setImageURI, and opens a full-screen viewer on tap. The viewer gets every path in the list in
 * view mode, starting at the tapped index, whereas MediaAdapter opens the same viewer in edit
 * mode.
 */
package com.ixvetor.mine.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.ixvetor.common.helper.NavigationUtil;
import com.ixvetor.libs.util.image.ImageLoader;
import com.ixvetor.mine.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.stfalcon.frescoimageviewer.ImageOverlayView;
import com.stfalcon.frescoimageviewer.data.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

  private ImageLoader imageLoader;
  private LayoutInflater inflater;
  private Activity activity;
  private List<String> imagePaths;

  public ImageGridAdapter(Activity activity, List<String> imagePaths) {
    imageLoader = new ImageLoader(activity);
    inflater = activity.getLayoutInflater();
    this.activity = activity;
    this.imagePaths = imagePaths;
  }

  /**
   * The item list is rebuilt from imagePaths at tap time, so the viewer shows the list as it is
   * then. The position is only the starting index.
   */
  private void bindPreviewClick(View thumbView, final int position) {
    thumbView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        ArrayList<ImageItem> imageItems = new ArrayList<>();
        for (String path : imagePaths) {
          ImageItem item = new ImageItem(path);
          imageItems.add(item);
        }
        ImageOverlayView overlayView = new ImageOverlayView(activity);
        overlayView.setData(ImageOverlayView.MODE_VIEW, position, imageItems);
        NavigationUtil.showImageViewer(activity, overlayView, imageItems, position);
      }
    });
  }

  @Override
  public int getCount() {
    return imagePaths.size();
  }

  @Override
  public Object getItem(int i) {
    return imagePaths.get(i);
  }

  @Override
  public long getItemId(int i) {
    // A cell's id is just its position.
    return i;
  }

  @Override
  public View getView(final int position, View view, ViewGroup viewGroup) {
    View gridView;

    // A new view is inflated on every call and the recycled view is ignored, so nothing from an
    // earlier cell carries over. Inflating with a null parent drops the root's layout_ parameters
    // from the XML.
    gridView = inflater.inflate(R.layout.media_item, null);
    RelativeLayout rootView = (RelativeLayout) gridView.findViewById(R.id.root_view);
    SimpleDraweeView thumbView = (SimpleDraweeView) gridView.findViewById(R.id.media_thumb);

    rootView.setVisibility(View.VISIBLE);
    thumbView.setImageURI(imagePaths.get(position));
    // Each cell's tap opens the viewer at that cell's own index.
    bindPreviewClick(thumbView, position);

    return gridView;
  }
}
