/*
 * Adapter for a grid of VideoInfo thumbnails, with rows built from item_video_grid. Each getView
 * call inflates a new row, fills it with the duration label and thumbnail, and stores its holder
 * in the tag. A tap on the thumbnail image calls OnItemSelectListener.onSelect with the row
 * position. The list passed to the constructor is held by reference and read directly by getCount,
 * getItem and getView.
 */
package com.ixvetor.editor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvetor.editor.R;
import com.ixvetor.editor.bean.VideoInfo;

import java.util.ArrayList;

import net.ixvetor.app.utils.ImagesManager;

public class VideoAdapter extends BaseAdapter {

    private ArrayList<VideoInfo> datas;
    private final int CAMERA_TYPE = 0;
    private final int DATA_TYPE = 1;
    private final int TYPE_COUNT = 1;
    private final LayoutInflater mInflater;
    /**
     * Receives thumbnail taps; it must not be null, because the click handler calls it without a
     * check.
     */
    private final OnItemSelectListener mListener;
    private Context mContext;
    private ImagesManager utils;

    public VideoAdapter(Context context, ArrayList<VideoInfo> items, OnItemSelectListener listener) {
        mContext = context;
        mListener = listener;
        mInflater = LayoutInflater.from(context);
        datas = items;
        utils = new ImagesManager(context);
    }

    /**
     * Callback for the grid's owner; onSelect receives the adapter position of the tapped
     * thumbnail.
     */
    public interface OnItemSelectListener {
        void onCamera();

        void onSelect(int position);
    }

    public void setDatas(ArrayList<VideoInfo> items) {
        for (int i = 0; i < items.size(); i++) {
            VideoInfo v = items.get(i);

        }
    }

    @Override
    public int getCount() {
        // The list from the constructor must not be null, since size() is called on it directly.
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder dataItemHolder;
        View dataItemView = null;
        if (dataItemView == null) {
            // Inflating against the parent with attachToRoot false lets the grid's layout
            // parameters apply to the row without adding it twice.
            dataItemView = mInflater.inflate(R.layout.item_video_grid, parent, false);
            dataItemHolder = new ViewHolder();
            dataItemHolder.mImageView = (ImageView) dataItemView.findViewById(R.id.id_item_image);
            dataItemHolder.mTextView = (TextView) dataItemView.findViewById(R.id.id_item_duration);
            dataItemHolder.mImageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The position is captured when the row is built, so each row's listener
                    // reports its own index.
                    mListener.onSelect(position);
                }
            });
            VideoInfo v = datas.get(position);
            // The division truncates, so a getDuration of 65400 gives 65 and the label reads "65
            // s".
            int time = (int) (v.getDuration() / 1000);
            dataItemHolder.mTextView.setText(time + " s");
            // image_loading is the placeholder passed for the thumbnail load.
            utils.loadLocalImage(v.getThumbnail(), dataItemHolder.mImageView, R.drawable.image_loading);
            dataItemView.setTag(dataItemHolder);
        }

        return dataItemView;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? CAMERA_TYPE : DATA_TYPE;
    }

    private class CemeraHolder {
        public View media_thumb;
    }

    /**
     * Holds the thumbnail and duration views of one row; it is stored as the row's tag.
     */
    private class ViewHolder {
        public ImageView mImageView;
        public TextView mTextView;
    }
}
