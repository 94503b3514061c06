/*
 * List adapter that shows one cell per image URL plus a trailing add tile. getView fills image
 * cells through ImageLoader and gives each a click handler that opens all URLs in an image viewer
 * at the tapped index, while the add tile forwards taps to OnAddListener. A delete in the viewer
 * removes the URL from the shared list, refreshes the adapter and only then reports the removed
 * position to OnDeleteListener.
 */
package com.ixvetor.mine.ui.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixvetor.common.helper.NavigationUtil;
import com.ixvetor.libs.util.image.ImageLoader;
import com.ixvetor.mine.R;
import com.stfalcon.frescoimageviewer.ImageOverlayView;
import com.stfalcon.frescoimageviewer.ImageViewer;
import com.stfalcon.frescoimageviewer.data.ImageItem;

import java.util.ArrayList;

public class AuxiliaryDataAdapter extends BaseAdapter {
    /**
     * The caller's list itself, not a copy, so deletions made here are visible to the caller and
     * outside changes show after notifyDataSetChanged.
     */
    private ArrayList<String> imageUrls;
    private ImageLoader imageLoader;
    private LayoutInflater inflater;
    private FragmentActivity activity;
    public OnAddListener listener;
    public OnDeleteListener deleteListener;

    public AuxiliaryDataAdapter(FragmentActivity activity, ArrayList<String> imageUrls) {
        this.activity = activity;
        imageLoader = new ImageLoader(activity);
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.imageUrls = imageUrls;
    }

    public void setListener(OnAddListener l) {
        listener = l;
    }

    public void setDeleteListener(OnDeleteListener l) {
        deleteListener = l;
    }

    @Override
    public int getCount() {
        // One extra cell for the add tile: with three URLs the count is 4, positions 0 to 2 show
        // images and position 3 is the add tile.
        return imageUrls.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so no listener bound for
        // an earlier position can linger on a reused view.
        View view = inflater.inflate(R.layout.item_auxiliary_data, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_auxiliary_data);
        // With an empty list the count is 1, so position 0 is the only cell and it becomes the add
        // tile.
        if (imageUrls.size() == 0) {
            if (position == 0) {
                imageView.setImageResource(R.drawable.auxiliary_data);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // setListener must have been called before this tile is tapped, because
                        // listener is used here without a null check.
                        listener.onAddClick();
                    }
                });
            }
        } else if (imageUrls.size() > 0) {
            if (position == this.getCount() - 1) {
                imageView.setImageResource(R.drawable.auxiliary_data);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAddClick();
                    }
                });
            } else {
                String imageUrl = imageUrls.get(position);
                imageLoader.loadImage(imageUrl, imageView);
                setImageClickListener(imageView, position);
            }
        }
        return view;
    }


    /**
     * The viewer list is rebuilt from imageUrls at tap time, so it reflects deletions made since
     * this row was bound.
     */
    private void setImageClickListener(View view, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<ImageItem> images = new ArrayList<>();
                for (String url : imageUrls) {
                    images.add(new ImageItem(url));
                }
                ImageOverlayView overlayView = new ImageOverlayView(activity);
                overlayView.setData(ImageOverlayView.MODE_EDIT, position, images);
                final ImageViewer viewer = NavigationUtil.showImageViewer(activity, overlayView, images, position);
                overlayView.setOnFinishListener(new ImageOverlayView.OnFinishListener() {
                    @Override
                    public void onBack() {
                        viewer.dismiss();
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onDelete() {
                        viewer.dismiss();
                        // Removes by the position captured when the row was bound; the adapter is
                        // refreshed before deleteListener hears that same index.
                        imageUrls.remove(position);
                        notifyDataSetChanged();
                        if (deleteListener != null) {
                            deleteListener.onItemDeleted(position);
                        }
                    }

                    @Override
                    public void onImageClick() {
                        viewer.dismiss();
                    }
                });
            }
        });
    }

    public interface OnAddListener {
        void onAddClick();
    }

    public interface OnDeleteListener {
        void onItemDeleted(int position);
    }
}
