/*
 * Lets the user search an online music list, preview a track and return its URL as the background
 * music. A search from the keyboard calls setRefreshing, which clears the list and fetches page 1.
 * Stopping a scroll on the last row calls loadMore for the next page. Both append parsed results
 * to mData, the list the adapter shows. searchGeneration tags each request so results from a
 * superseded query are dropped. Tapping a row plays it and marks it chosen, and changes the cancel
 * button to "finish"; the button then either posts a BackgroundMusicEvent with the URL or opens
 * the music selector, and closes this screen in both cases.
 */
package com.ixvetor.editor.ui;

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

import com.alibaba.fastjson.JSON;
import com.ixvetor.editor.R;
import com.ixvetor.editor.adapter.OnlineMusicAdapter;
import com.ixvetor.editor.bean.BackgroundMusicEvent;
import com.ixvetor.editor.bean.MusicItem;
import com.ixvetor.editor.bean.OnlineMusicBean;
import com.ixvetor.editor.common.UIHelper;
import com.ixvetor.editor.network.NetManager;
import com.ixvetor.editor.network.OnOkHttpResponseHandler;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择背景音乐
 */
public class OnLineMusicSelectActivity extends BaseMusicPlayActivity implements View.OnClickListener{

    /**
     * The adapter is built over this same list, so every change here must be followed by
     * notifyDataSetChanged.
     */
    private ArrayList<OnlineMusicBean> mData = new ArrayList<>();

    private ListView mListView;

    private OnlineMusicAdapter mAdapter;

    private EditText etSearch;

    private TextView tv_cancel;
    /**
     * Set only by a row tap; it stays null until then and is what the finish button posts.
     */
    private String backgroundMusicPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_music_select);

        etSearch = (EditText) this.findViewById(R.id.et_search_clear);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    setRefreshing();
                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs after the search starts.
                return false;
            }
        });
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        tv_cancel = (TextView) this.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);

        initView();
    }

    /**
     * Page number sent to the server as a string; setRefreshing resets it to 1.
     */
    private int offset = 1;

    /**
     * Incremented by each new search so responses that belong to an earlier query are dropped.
     */
    private int searchGeneration;

    private void setRefreshing() {
        // Old rows are cleared before the request, so a search with no results leaves an empty
        // list rather than stale entries.
        mData.clear();
        mAdapter.notifyDataSetChanged();
        offset = 1;
        // Example: this search takes generation 3; if the user searches again before the reply
        // arrives, the counter becomes 4 and the reply for 3 is ignored.
        final int generation = ++searchGeneration;
        String song = etSearch.getText().toString().trim();
        NetManager.queryMusicList(this, song, "" + offset, new OnOkHttpResponseHandler(this, true) {

            @Override
            public void onSuccess(String result) {
                if (generation != searchGeneration) {
                    return;
                }
                List<OnlineMusicBean> list = JSON.parseArray(result, OnlineMusicBean.class);
                // An empty first page means nothing matched, so the "can't find" toast is shown
                // instead of rows.
                if (list == null || list.size() == 0) {
                    Toast.makeText(getApplicationContext(), getString(R.string.cannt_find_this_song), Toast.LENGTH_SHORT).show();
                } else {
                    mData.addAll(list);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String errorMessage) {
            }
        });

    }
    private void loadMore(){
        String song = etSearch.getText().toString().trim();
        // offset advances before the request and is not rolled back on failure or an empty page.
        // Each scroll to the bottom therefore asks for the next page number: after page 3 comes
        // back empty, the next scroll asks for page 4.
        offset++;
        // The current generation is captured without incrementing it, so a new search made while
        // this page is loading discards the page.
        final int generation = searchGeneration;
        NetManager.queryMusicList(this, song, "" + offset, new OnOkHttpResponseHandler(this, true) {

            @Override
            public void onSuccess(String result) {
                if (generation != searchGeneration) {
                    return;
                }
                List<OnlineMusicBean> list = JSON.parseArray(result, OnlineMusicBean.class);
                if (list == null || list.size() == 0) {
                    Toast.makeText(getApplicationContext(), getString(R.string.has_not_more), Toast.LENGTH_SHORT).show();
                } else {
                    mData.addAll(list);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String errorMessage) {
            }
        });
    }
    private void initView() {
        mListView = (ListView) findViewById(R.id.base_list);
        mAdapter = new OnlineMusicAdapter(this, mData);
        mListView.setAdapter(mAdapter);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {//listView加载更多监听器
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                //当不滚动时
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    //判断是否滚动到底部
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        loadMore();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mData directly, which matches because the list has no header
                // rows.
                backgroundMusicPath = mData.get(position).getMp3Url();
                tv_cancel.setText(getString(R.string.finish));
                MusicItem musicItem = new MusicItem(mData.get(position).getMp3Url(), mData.get(position).getSong());
                initPlayer(musicItem, null);

                // All flags are cleared first, so exactly one row is marked chosen after the tap.
                for (int i = 0; i < mData.size(); i++) {
                    mData.get(i).setChoosed(false);
                }
                mData.get(position).setChoosed(true);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancel:
                // The button's text serves as the state: "finish" appears only after a row tap has
                // set backgroundMusicPath.
                if(tv_cancel.getText().toString().equals(getString(R.string.finish))){
                    EventBus.getDefault().post(new BackgroundMusicEvent(backgroundMusicPath));
                }else {
                    UIHelper.showMusicSelect(OnLineMusicSelectActivity.this, "");
                }
                finish();
                break;
        }
    }
}
