/*
 * Searches online background music by keyword, lists the results page by page, hands a tapped
 * track to the inherited music player and returns the chosen track through EventBus. Each search
 * resets the shared list and page counter and sends page 1 through a fresh presenter; scrolling to
 * the bottom then asks the same presenter for the next page. Replies come back to showOnlineMusic,
 * which appends rows or ends paging, while the loading and noMorePages flags keep requests from
 * overlapping or running past the last page. The top-right button either posts the picked url and
 * name, or opens BGMSelectActivity when nothing was picked, and then closes this screen.
 */
package com.ixvetor.showtime.ui.aty;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvetor.showtime.R;
import com.ixvetor.showtime.bean.MusicItem;
import com.ixvetor.showtime.bean.OnlineMusicBean;
import com.ixvetor.showtime.mvp.presenter.OnlineMusicPresenter;
import com.ixvetor.showtime.mvp.view.OnlineMusicView;
import com.ixvetor.showtime.pair.StringPair;
import com.ixvetor.showtime.ui.aty.base.BaseMusicPlayActivity;
import com.ixvetor.showtime.ui.music.OnlineMusicAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class OnLineMusicSelectActivity extends BaseMusicPlayActivity implements View.OnClickListener, OnlineMusicView {

    private EditText etSearch;
    private TextView tvCancel;
    private ListView listView;

    private OnlineMusicAdapter musicAdapter;
    /**
     * The adapter is built over this same list instance, so every clear or addAll must be followed
     * by notifyDataSetChanged for the rows to match.
     */
    private ArrayList<OnlineMusicBean> musicList = new ArrayList<>();
    private String mp3Url, songName;
    private OnlineMusicPresenter presenter;
    /**
     * 1-based page index, sent to the presenter as a string.
     */
    private int pageNumber = 1;
    /**
     * The view the latest search's presenter answers. A reply that reaches an earlier search's view
     * is dropped.
     */
    private OnlineMusicView latestSearch;
    /**
     * True from the moment a query is sent until showOnlineMusic runs; while set, loadNextPage
     * does nothing.
     */
    private boolean loading;
    /**
     * Set when a page comes back empty and cleared only by a new search.
     */
    private boolean noMorePages;

    private void search() {
        // The list is emptied before the query so rows from the previous key disappear at once
        // rather than when the reply arrives.
        musicList.clear();
        musicAdapter.notifyDataSetChanged();
        // a new search starts again from the first page
        pageNumber = 1;
        noMorePages = false;
        String key = etSearch.getText().toString().trim();
        // The presenter is only created here, so loadNextPage can only run after at least one
        // search. Each search gets its own view, so a late reply for the previous key is dropped.
        latestSearch = new OnlineMusicView() {
            @Override
            public void showOnlineMusic(List<OnlineMusicBean> musics) {
                // Identity check: once a newer search has replaced latestSearch, this older view
                // no longer matches and its reply is ignored.
                if (latestSearch == this) {
                    OnLineMusicSelectActivity.this.showOnlineMusic(musics);
                }
            }
        };
        presenter = new OnlineMusicPresenter(latestSearch);
        loading = true;
        presenter.queryBgmList(pageNumber + "", key);
    }

    private void loadNextPage() {
        if (loading || noMorePages) {
            return;
        }
        String key = etSearch.getText().toString().trim();
        // The counter moves before the request, so after the first search (page "1") the first
        // scroll to the bottom asks for "2".
        pageNumber++;
        loading = true;
        presenter.queryBgmList(pageNumber + "", key);
    }

    private void initList() {
        listView = (ListView) findViewById(R.id.base_list);
        musicAdapter = new OnlineMusicAdapter(this, musicList);
        listView.setAdapter(musicAdapter);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    // The bottom row is on screen when the last visible position is the final
                    // index, e.g. 20 rows and last visible position 19.
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        loadNextPage();
                    }
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Remembered so the finish button can post them later.
                mp3Url = musicList.get(position).getMp3Url();
                songName = musicList.get(position).getSongName();
                // Changing the button text is what switches onClick to its posting branch.
                tvCancel.setText(getString(R.string.finish));
                MusicItem music = new MusicItem(musicList.get(position).getMp3Url(),
                        musicList.get(position).getSong(), "");
                // The track is built from the same row's url and song and handed to loadMusic
                // inherited from BaseMusicPlayActivity.
                loadMusic(music, null);

                // Every flag is cleared before the tapped row is set, so at most one row is marked
                // chosen.
                for (int i = 0; i < musicList.size(); i++) {
                    musicList.get(i).setChoosed(false);
                }

                musicList.get(position).setChoosed(true);
                musicAdapter.notifyDataSetChanged();
            }
        });
    }
    @Override
    public void showOnlineMusic(List<OnlineMusicBean> list) {
        // Each page is appended to the list. An empty or null page, including one past the last
        // result, shows the "not found" toast and stops further paging.
        loading = false;
        if(list != null && list.size()!=0) {
            musicList.addAll(list);
            musicAdapter.notifyDataSetChanged();
        }else{
            noMorePages = true;
            Toast.makeText(getApplicationContext(),"找不到歌曲",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_cancel) {
            // The button text doubles as state: it only reads "finish" after a row was tapped.
            if (tvCancel.getText().toString().equals(getString(R.string.finish))) {
                EventBus.getDefault().post(new StringPair(mp3Url, songName));
            } else {
                // Nothing was picked, so the plain background music picker is opened with an empty
                // backgroundMusicPath.
                Intent intent = new Intent(getApplicationContext(), BGMSelectActivity.class);
                intent.putExtra("backgroundMusicPath", "");
                startActivityForResult(intent, 11);
            }
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_music_select);
        etSearch = (EditText) findViewById(R.id.et_search_clear);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                // Returning false leaves the editor action unconsumed, so the default handling
                // still runs after the search starts.
                return false;
            }
        });
        // ADJUST_RESIZE shrinks the window when the keyboard opens, keeping the result list above
        // it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this);

        initList();
    }
}
