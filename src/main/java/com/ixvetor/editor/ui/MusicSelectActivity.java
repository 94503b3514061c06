/*
 * Lets the user pick a background music track from a server list grouped by music type, then
 * returns the chosen path to the caller. The current selection comes in as the
 * `backgroundMusicPath` extra. It is changed by tapping a track, which also starts playback
 * through the inherited `initPlayer`. The tick button returns it with `RESULT_OK`. The adapter
 * reads `mData` and `backgroundMusicPath` directly, so every change to either is followed by a
 * refresh of the list. All groups are expanded once loaded and cannot be collapsed.
 */
package com.ixvetor.editor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ixvetor.editor.R;
import com.ixvetor.editor.bean.MusicItem;
import com.ixvetor.editor.bean.MusicList;
import com.ixvetor.editor.bean.MusicType;
import com.ixvetor.editor.network.NetManager;
import com.ixvetor.editor.network.OnOkHttpResponseHandler;
import com.ixvetor.editor.widget.RoundProgressBar;

import java.util.ArrayList;
import java.util.List;

public class MusicSelectActivity extends BaseMusicPlayActivity implements View.OnClickListener {
    private ExpandableListView mListView;
    private LifeServiceAdapter mAdapter;
    private ImageView action_bar_back, iv_right2;
    /**
     * Groups of tracks, filled once by the list request. The adapter indexes into this same list.
     */
    private List<MusicList> mData = new ArrayList<>();
    /**
     * Path of the selected track. It starts as the caller's extra and may be null or empty, which
     * matches a track whose path is also empty.
     */
    private String backgroundMusicPath;
    private TextView tv_query_music;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_select);
        ((TextView) findViewById(R.id.head_title)).setText(getString(R.string.select_background_muisc));
        action_bar_back = (ImageView) findViewById(R.id.action_bar_back);
        iv_right2 = (ImageView) findViewById(R.id.iv_right2);
        tv_query_music = (TextView) findViewById(R.id.tv_query_music_list);

        iv_right2.setVisibility(View.VISIBLE);
        action_bar_back.setImageResource(R.drawable.ic_bar_back_del);
        iv_right2.setImageResource(R.drawable.ic_tick_finish);

        action_bar_back.setOnClickListener(this);
        iv_right2.setOnClickListener(this);
        findViewById(R.id.rl_query_music_list).setOnClickListener(this);
        initView();
    }

    private void initView() {
        backgroundMusicPath = getIntent().getStringExtra("backgroundMusicPath");
        mListView = (ExpandableListView) findViewById(R.id.base_list);
        mListView.setGroupIndicator(null);
        mAdapter = new LifeServiceAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes group clicks, so the groups expanded after loading stay
                // open.
                return true;
            }
        });
        NetManager.queryBackgroundMusicList(this, new OnOkHttpResponseHandler(this, true) {
            @Override
            public void onSuccess(String result) {
                List<MusicList> list = JSON.parseArray(result, MusicList.class);
                // Every group is expanded after the data is added, because the list starts with no
                // groups and expansion needs group positions that exist.
                mData.addAll(list);
                for (int i = 0; i < mData.size(); i++) {
                    mListView.expandGroup(i);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String errorMessage) {
                // If the list cannot be loaded, the screen closes without setting a result.
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.rl_query_music_list:
                // The online music screen replaces this one, so any selection made here is not
                // returned.
                startActivity(new Intent(this, OnLineMusicSelectActivity.class));
                finish();
                break;
            case R.id.iv_right2:
                Intent intent = new Intent();
                // Returns whatever is selected now, which is the caller's original path if no
                // track was tapped.
                intent.putExtra("backgroundMusicPath", backgroundMusicPath);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    public class LifeServiceAdapter extends BaseExpandableListAdapter {

        protected LayoutInflater listContainer;

        public LifeServiceAdapter() {
            listContainer = LayoutInflater.from(MusicSelectActivity.this);
        }

        @Override
        public int getGroupCount() {
            return mData.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Assumes each group's `musicList` is non-null.
            return mData.get(groupPosition).musicList.size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return mData.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return mData.get(groupPosition).musicList.get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Child ids are positions within their group, and group ids are group positions.
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ItemViewHolder holder = null;
            if (convertView == null) {
                holder = new ItemViewHolder();
                convertView = listContainer.inflate(R.layout.listitem_music_child, null);
                holder.pb = (RoundProgressBar) convertView.findViewById(R.id.pb);
                holder.tv_music_name = (TextView) convertView.findViewById(R.id.tv_music_name);
                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }
            final MusicItem musicItem = mData.get(groupPosition).musicList.get(childPosition);
            final ItemViewHolder finalHolder = holder;
            holder.tv_music_name.setText(musicItem.musicName);
            // A new listener is attached on every bind, because recycled rows are reused for
            // different tracks.
            convertView.setOnClickListener(playMusic(musicItem, finalHolder));
            // The tick is drawn when the track is the selected one: either both paths are empty,
            // or the two paths are equal. For example, with no selection (null) a track whose path
            // is "" gets the tick, while a track with path "a.mp3" does not.
            if (!(TextUtils.isEmpty(backgroundMusicPath) && TextUtils.isEmpty(musicItem.musicPath))
                    && !TextUtils.equals(backgroundMusicPath, musicItem.musicPath)) {
                holder.tv_music_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                holder.tv_music_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tick_finish, 0);
            }
            // A track without a path has nothing to play, so its progress ring is hidden.
            if (TextUtils.isEmpty(musicItem.musicPath)) {
                holder.pb.setVisibility(View.GONE);
            } else {
                holder.pb.setVisibility(View.VISIBLE);
            }
            // The ring shows the playback position stored on the item, so redraws after
            // `notifyDataSetChanged` reflect the player's progress.
            holder.pb.setMax(musicItem.maxDuration);
            holder.pb.setProgress(musicItem.curDuration);
            return convertView;
        }

        private View.OnClickListener playMusic(final MusicItem musicItem, final ItemViewHolder finalHolder) {
            return new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Selecting a track records its path before playback starts. The refresh then
                    // moves the tick to this row.
                    backgroundMusicPath = musicItem.musicPath;
                    initPlayer(musicItem, finalHolder);
                    notifyDataSetChanged();
                }
            };
        }

        class ItemViewHolder {
            public RoundProgressBar pb;
            public TextView tv_music_name;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Group rows reuse views through the tag holder, the same way child rows do, and show
            // only the type name.
            HeaderViewHolder holder = null;
            if (convertView == null) {
                holder = new HeaderViewHolder();
                convertView = listContainer.inflate(R.layout.listitem_music_group, null);
                holder.tv_group_name = (TextView) convertView.findViewById(R.id.tv_group_name);
                convertView.setTag(holder);
            } else {
                holder = (HeaderViewHolder) convertView.getTag();
            }
            MusicType musicType = mData.get(groupPosition).musicType;
            holder.tv_group_name.setText(musicType.musicTypeName);
            return convertView;
        }

        class HeaderViewHolder {
            public TextView tv_group_name;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

    }
}
