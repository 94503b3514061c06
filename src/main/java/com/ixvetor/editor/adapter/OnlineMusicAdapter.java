/*
 * Binds a list of OnlineMusicBean items to rows built from item_online_music_child. getView reuses
 * a recycled row when one is passed in and reads its child views from a ViewHolder kept in the
 * view tag. For each row it shows the finish mark only for chosen items, loads the cover as a
 * round image through ImagesManager, and fills the "song - singer" line and the album name. The
 * adapter keeps the caller's list reference, so later changes to that list are what the rows read.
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
import com.ixvetor.editor.bean.OnlineMusicBean;

import java.util.ArrayList;

import net.ixvetor.app.utils.ImagesManager;

public class OnlineMusicAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;
    private ArrayList<OnlineMusicBean> mDatas;
    /**
     * One ImagesManager is created per adapter and shared by all rows for cover loading.
     */
    private ImagesManager mManager;

    public OnlineMusicAdapter(Context context, ArrayList<OnlineMusicBean> datas) {
        mLayoutInflater = LayoutInflater.from(context);
        this.mDatas = datas;
        mManager = new ImagesManager(context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view asks for no rows and getView is not
        // reached.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas == null ? 0 : mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // The row is inflated with no parent, so layout parameters on the layout's root
            // element are not resolved against the list.
            convertView = mLayoutInflater.inflate(R.layout.item_online_music_child, null);
            holder = new ViewHolder(convertView);
            // The holder is stored in the tag so a recycled row skips the four findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches set the visibility because a recycled row may still show the mark from the
        // item it held before.
        if (mDatas.get(position).isChoosed()) {
            holder.finish.setVisibility(View.VISIBLE);
        } else {
            holder.finish.setVisibility(View.GONE);
        }

        mManager.loadRoundImage(mDatas.get(position).getPicUrl(), holder.cover);
        // For song "A" and singer "B" the text is "A - B".
        holder.song_singer.setText(mDatas.get(position).getSong() + " - " + mDatas.get(position).getSonger());
        holder.album.setText(mDatas.get(position).getAlbumName());
        return convertView;
    }

    /**
     * Caches the four child views of one inflated row; one instance lives in each row's tag.
     */
    private class ViewHolder {
        public ImageView cover;
        public ImageView finish;
        public TextView album;
        public TextView song_singer;

        public ViewHolder(View rootView) {
            this.cover = (ImageView) rootView.findViewById(R.id.img_cover);
            this.finish = (ImageView) rootView.findViewById(R.id.img_finish);
            this.album = (TextView) rootView.findViewById(R.id.tv_album);
            this.song_singer = (TextView) rootView.findViewById(R.id.tv_song_singer);
        }
    }

}
