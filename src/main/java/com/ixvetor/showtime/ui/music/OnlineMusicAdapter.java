/*
 * Backs a ListView of online music results, with each row showing a cover image loaded through
 * ImageLoader, "song - singer", the album name, and a finish mark for chosen tracks. Row views are
 * reused by storing a ViewHolder in the view's tag.
 */
package com.ixvetor.showtime.ui.music;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvetor.libs.util.image.ImageLoader;
import com.ixvetor.showtime.R;
import com.ixvetor.showtime.bean.OnlineMusicBean;

import java.util.ArrayList;

public class OnlineMusicAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<OnlineMusicBean> musics;
    private ImageLoader imageLoader;

    public OnlineMusicAdapter(Context context, ArrayList<OnlineMusicBean> musics) {
        inflater = LayoutInflater.from(context);
        this.musics = musics;
        imageLoader = new ImageLoader(context);
    }

    @Override
    public int getCount() {
        return musics == null ? 0 : musics.size();
    }

    @Override
    public Object getItem(int i) {
        // When the list is null this returns a boxed 0 rather than an item.
        return musics == null ? 0 : musics.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as its id.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A new row is inflated only when there is no view to reuse, and its holder is stored in
        // the tag so a reused view skips the findViewById lookups.
        if (view == null) {
            view = inflater.inflate(R.layout.item_online_music_child, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Visibility is set in both branches because a reused row may still show the mark from a
        // previously chosen track.
        if (musics.get(position).isChoosed()) {
            holder.finishView.setVisibility(View.VISIBLE);
        } else {
            holder.finishView.setVisibility(View.GONE);
        }
        imageLoader.loadImage(musics.get(position).getPicUrl(), holder.coverView);
        // Song and singer share one line, for example "Song - Singer".
        holder.songSingerView.setText(musics.get(position).getSong() + " - " + musics.get(position).getSonger());
        holder.albumView.setText(musics.get(position).getAlbumName());
        return view;
    }

    private class ViewHolder {
        public ImageView coverView, finishView;
        public TextView albumView, songSingerView;

        public ViewHolder(View itemView) {
            coverView = itemView.findViewById(R.id.img_cover);
            finishView = itemView.findViewById(R.id.img_finish);
            albumView = itemView.findViewById(R.id.tv_album);
            songSingerView = itemView.findViewById(R.id.tv_song_singer);
        }
    }
}
