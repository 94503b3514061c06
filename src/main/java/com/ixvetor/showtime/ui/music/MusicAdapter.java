/*
 * Lists music items grouped under sticky headers, one for each run of items sharing a
 * musicTypeName. Each row shows the track name and a tick when the name matches selectedName. The
 * row last clicked also reflects the playing state: its cover spins while playing, and the pause
 * icon shows while paused. Clicks on the name or cover call the MusicClickListener first and only
 * then record the clicked position, so the listener can tell a repeat click from a new one.
 * setPlaying only stores the flag; rows change when they are next bound.
 */
package com.ixvetor.showtime.ui.music;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvetor.libs.base.ui.adapter.HeaderFooterAdapter;
import com.ixvetor.libs.base.ui.adapter.SparseViewHolder;
import com.ixvetor.showtime.R;
import com.ixvetor.showtime.bean.MusicItem;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.List;

public class MusicAdapter extends HeaderFooterAdapter<MusicItem> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    private MusicClickListener listener;
    /**
     * -1 means no row has been clicked yet; it changes only in the click handlers and never
     * triggers a refresh itself.
     */
    private int selectedPosition = -1;
    /**
     * Read only during bind, so a change made through setPlaying appears only after the caller
     * refreshes the rows.
     */
    private boolean isPlaying = false;
    private String selectedName;
    /**
     * A single animation instance is shared by every row, which is why bind clears any animation
     * left on a recycled cover.
     */
    private final Animation rotateAnimation;

    public MusicAdapter(Context context, List<MusicItem> items, String selectedName) {
        super(context, items);
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_animation);
        // The linear interpolator keeps the rotation at a constant speed instead of easing in and
        // out.
        LinearInterpolator interpolator = new LinearInterpolator();
        rotateAnimation.setInterpolator(interpolator);
        this.selectedName = selectedName;
    }

    @Override
    protected SparseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ChildViewHolder(LayoutInflater.from(context).inflate(R.layout.listitem_music_child, parent, false), viewType);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((HeadViewHolder) holder).bind(position);
    }

    @Override
    protected void onBindItemViewHolder(SparseViewHolder holder, int position) {
        ((ChildViewHolder) holder).bind(position);
    }

    @Override
    public long getHeaderId(int position) {
        // Adjacent items with the same musicTypeName get the same id and so share one sticky
        // header.
        return items.get(position).musicTypeName.hashCode();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new HeadViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music_head, parent, false));
    }

    public void setOnItemClickListener(MusicClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
        // Every row is rebound so the tick moves to the newly named track.
        notifyDataSetChanged();
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    class HeadViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public HeadViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_group_name);
        }

        public void bind(int position) {
            titleView.setText(items.get(position).musicTypeName);
        }
    }

    class ChildViewHolder extends SparseViewHolder {
        private TextView nameView;
        private ImageView coverView, pauseView;
        private FrameLayout coverContainer;

        public ChildViewHolder(View itemView, int viewType) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_music_name);
            coverView = (ImageView) itemView.findViewById(R.id.img_cover);
            pauseView = itemView.findViewById(R.id.img_pause);
            coverContainer = itemView.findViewById(R.id.fl_cover);
        }

        public void bind(final int position) {
            // The item at position 0 has no cover area.
            if (position == 0) {
                coverContainer.setVisibility(View.GONE);
            } else {
                coverContainer.setVisibility(View.VISIBLE);
            }
            // Clear the tick first so a recycled row does not keep one from an earlier item.
            nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            if (items.get(position).musicName.equals(selectedName)) {
                nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tick_finish, 0);
            }
            pauseView.setVisibility(View.VISIBLE);
            // Remove any rotation left from this view's previous binding before deciding whether
            // to start it again.
            if (coverView.getAnimation() != null) {
                coverView.setAnimation(null);
            }
            // The clicked row always gets the tick; while playing, the pause icon is hidden and
            // the cover rotates, and while paused, the pause icon is shown and the rotation is
            // cancelled.
            if (selectedPosition == position) {
                if (isPlaying) {
                    pauseView.setVisibility(View.GONE);
                    coverView.startAnimation(rotateAnimation);
                    nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tick_finish, 0);
                } else {
                    pauseView.setVisibility(View.VISIBLE);
                    if (coverView.getAnimation() != null) {
                        coverView.getAnimation().cancel();
                    }
                    nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tick_finish, 0);
                }
            }
            nameView.setText(items.get(position).musicName);
            nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // The play argument is true only for a repeat click: with selectedPosition
                        // at -1, the first click on row 3 sends false and stores 3, and a second
                        // click on row 3 sends true.
                        listener.onMusicClick(position, selectedPosition == position, pauseView, coverView);
                    }
                    selectedPosition = position;
                }
            });
            coverContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onMusicClick(position, selectedPosition == position, pauseView, coverView);
                    }
                    selectedPosition = position;
                }
            });
        }
    }

    public interface MusicClickListener {
        /**
         * play is true when the clicked row was already the selected one; playLoadingView receives
         * the cover image view.
         */
        void onMusicClick(int position, boolean play, View pauseView, View playLoadingView);
    }
}
