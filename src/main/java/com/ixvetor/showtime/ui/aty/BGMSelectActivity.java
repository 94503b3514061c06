/*
 * Lets the user pick background music from a server-loaded catalog, preview it, and return the
 * choice. The base class fetches data through QueryBGMListApi and hands it to onDataLoaded, which
 * flattens the grouped lists into the adapter. A sticky header decoration is refreshed whenever
 * that data changes. Row taps drive one shared MediaPlayer and record the chosen path and name,
 * and the Finish button posts them as a StringPair on the default EventBus before closing. The
 * player is released when the screen is destroyed.
 */
package com.ixvetor.showtime.ui.aty;

import android.content.Intent;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixvetor.libs.base.ui.BasePullWithRecyclerActivity;
import com.ixvetor.libs.base.ui.adapter.SparseViewHolder;
import com.ixvetor.libs.net.basehttp.BaseApi;
import com.ixvetor.showtime.R;
import com.ixvetor.showtime.bean.MusicItem;
import com.ixvetor.showtime.bean.MusicList;
import com.ixvetor.showtime.net.actionApi.QueryBGMListApi;
import com.ixvetor.showtime.pair.StringPair;
import com.ixvetor.showtime.ui.music.MusicAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BGMSelectActivity extends BasePullWithRecyclerActivity<List<MusicList>>
        implements View.OnClickListener, MusicAdapter.MusicClickListener {
    /**
     * Path and name of the last tapped track. The path starts as the backgroundMusicPath extra,
     * while the name is set only by a tap.
     */
    private String selectedMusicPath;
    private String selectedMusicName;
    private TextView queryMusicView;

    private List<MusicItem> musicItems = new ArrayList<>();
    private MusicAdapter adapter;
    /**
     * One player shared by every preview. It is reused across tracks through reset and released in
     * onDestroy.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();

    @Override
    protected int getLayoutId() {
        return R.layout.aty_music_select;
    }

    @Override
    public void onMusicClick(int position, boolean is, View imgView, View tvInfo) {
        selectedMusicPath = adapter.getItems().get(position).musicPath;
        selectedMusicName = adapter.getItems().get(position).musicName;

        if (is) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                adapter.setPlaying(false);
            } else {
                mediaPlayer.start();
                adapter.setPlaying(true);
            }
        } else {
            try {
                if (adapter.getItems().get(position).musicPath != null) {
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(adapter.getItems().get(position).musicPath);
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    adapter.setPlaying(true);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The adapter ticks by name, the value its constructor receives as the initial selection.
        adapter.setSelectedName(selectedMusicName);
    }

    @Override
    protected void onDataLoaded(@NonNull List<MusicList> data) {
        super.onDataLoaded(data);
        ArrayList<MusicItem> musicItems = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            List<MusicItem> list = data.get(i).musicList;
            for (int j = 0; j < list.size(); j++) {
                musicItems.add(new MusicItem(list.get(j).musicPath, list.get(j).musicName,
                        data.get(i).musicType.musicTypeName));
            }
        }
        adapter.setItems(musicItems);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected LoadMode getRefreshMode() {
        return BasePullWithRecyclerActivity.LoadMode.REFRESH;
    }

    @Override
    protected BaseApi getApi() {
        return new QueryBGMListApi(observer, this);
    }

    @Override
    protected void prepareWindow() {
        super.prepareWindow();
        // Stored here so that getAdapter can pass it to the adapter as the starting selection.
        selectedMusicPath = getIntent().getStringExtra("backgroundMusicPath");
    }

    @Override
    protected RecyclerView.Adapter<SparseViewHolder> getAdapter() {
        adapter = new MusicAdapter(context, musicItems, selectedMusicPath);
        adapter.setOnItemClickListener(this);
        return adapter;
    }

    @Override
    protected void initListeners() {
        setTitle2(getString(R.string.setting_music));
        queryMusicView = (TextView) findViewById(R.id.tv_query_music_list);
        queryMusicView.setOnClickListener(this);
        setRightText(getString(R.string.finish), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is posted unless a track was tapped, because only onMusicClick sets the
                // name. Either way the screen closes.
                if (!TextUtils.isEmpty(selectedMusicName)) {
                    EventBus.getDefault().post(new StringPair(selectedMusicPath, selectedMusicName));
                    finish();
                } else {
                    finish();
                }
            }
        });
        setupDivider();
        final StickyRecyclerHeadersDecoration divider = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(divider);
        // Headers are invalidated on every full data change, so they are rebuilt after
        // onDataLoaded calls notifyDataSetChanged.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                divider.invalidateHeaders();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Opens the online music picker and closes this screen, so no choice is posted from this
        // path.
        if (v.getId() == R.id.tv_query_music_list) {
            Intent intent = new Intent(this, OnLineMusicSelectActivity.class);
            startActivity(intent);
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
