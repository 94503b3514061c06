/*
 * Searches articles and members by keyword, shows the results and keeps a search history. A search
 * starts from the keyboard's search action or a history tap and goes through doSearch, which
 * records the keyword and asks InfosOrMembersPresenter for page "0". Pull-to-refresh and load-more
 * go through reloadFirstPage and loadMore; load-more sends page "1" with the last article's
 * customInfoId as cursor. showSearchItem places the members in a grid at the head of the article
 * list and replaces or appends the articles. Votes and hit counts go through RcmListPresenter and
 * patch single rows.
 */
package com.ixvetor.recommend.ui.aty;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixvetor.common.beans.ArticleBean;
import com.ixvetor.common.beans.VoteResultBean;
import com.ixvetor.common.helper.NavigationUtil;
import com.ixvetor.common.ui.aty.ArticleWebActivity;
import com.ixvetor.editor.R;
import com.ixvetor.libs.base.ui.BaseActivity;
import com.ixvetor.libs.base.ui.PullView;
import com.ixvetor.libs.base.ui.adapter.HeaderFooterAdapter;
import com.ixvetor.libs.widgets.AllClearEditText;
import com.ixvetor.recommend.beans.InfoList;
import com.ixvetor.recommend.beans.MemberList;
import com.ixvetor.recommend.beans.RcmItemBean;
import com.ixvetor.recommend.beans.SeachItemBean;
import com.ixvetor.recommend.beans.SubjectBean;
import com.ixvetor.recommend.history.SearchHistory;
import com.ixvetor.recommend.mvp.presenter.InfosOrMembersPresenter;
import com.ixvetor.recommend.mvp.presenter.RcmListPresenter;
import com.ixvetor.recommend.mvp.view.RcmListView;
import com.ixvetor.recommend.mvp.view.SearchView;
import com.ixvetor.recommend.ui.navigation.Navigator;
import com.ixvetor.recommend.ui.search.HistorySearchAdapter;
import com.ixvetor.recommend.ui.search.InfoAdapter;
import com.ixvetor.recommend.ui.search.MemberHeaderAdapter;
import com.ixvetor.recommend.ui.search.NewListAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 搜索页面
 */

public class SearchActivity extends BaseActivity
        implements View.OnClickListener, HeaderFooterAdapter.OnItemClickListener, SearchView, RcmListView, HistorySearchAdapter.OnDeleteClickListener {


    @BindView(R.id.progressContainer)
    LinearLayout mProgressContainer;
    @BindView(R.id.et_search)
    AllClearEditText etSearch;

    @BindView(R.id.tv_cancle)
    TextView tv_cancle;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.refresh)
    PullView mPullView;

    @BindView(R.id.ll_bottom_history)
    LinearLayout llBottomHistory;
    private InfoAdapter infoAdapter;
    private MemberHeaderAdapter memberHeaderAdapter;
    private List<MemberList> memberList;
    private List<InfoList> infoList;
    /**
     * Set by doSearch, reloadFirstPage and loadMore before each request, and read by
     * showSearchItem to choose between replacing and appending the articles.
     */
    private boolean loadingMore;
    private String keyword;
    /**
     * Cursor for load-more: the customInfoId of the last article row, reset to empty by doSearch.
     */
    private String lastCustomInfoId = "";
    private RcmListPresenter votePresenter;
    /**
     * Row and direction of the vote in flight. The vote listener records them and showVoteSuccess
     * or showCancelSuccess reads them back, so only one pending vote is tracked at a time.
     */
    private int voteIndex;
    private int voteType;

    final String[] serverUrls = {
            "http://www.app-server.example/",
            "http://192.168.0.188:9999",
            "http://192.168.0.180:9999",
            "http://192.168.0.193:9999",
            "http://192.168.0.154:9999",
            "http://192.168.0.111:9999",
            "http://192.168.0.121:9999"
    };

    final String[] cancelLabels = {
            "取消"

    };

    /**
     * Remembers the tapped row and its customInfoId, so that onResume can reload hits and
     * onActivityResult can patch the same row. It then opens the article with request code 1.
     */
    private void openArticle(int position) {

        infoList = infoAdapter.getItems();
        this.clickedPosition = position;
        customInfoId = infoList.get(position).getCustomInfoId();
        String infoContentFullUrl = infoList.get(position).getInfoContentFullUrl();
        Intent intent = new Intent(context, ArticleWebActivity.class);
        intent.putExtra("url", infoContentFullUrl);
        intent.putExtra("customInfoId", infoList.get(position).getCustomInfoId());
        intent.putExtra("memberId", infoList.get(position).getMemberId());
        intent.putExtra("avatarUrl", infoList.get(position).getMemberSmallImg());
        intent.putExtra("key_source", 1);
        startActivityForResult(intent, 1);
    }

    private void initSearchList() {
        searchPresenter = new InfosOrMembersPresenter(this);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action runs a search. Returning false lets the editor go on with
                // its default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                    hideSoftInput();
                }
                return false;
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mPullView.setOnRefreshListener(new PullRefreshListener());
        mRecyclerView.setHasFixedSize(true);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        infoAdapter = new InfoAdapter(context, infoList, keyword);
        infoAdapter.setOnItemClickListener(new HeaderFooterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                openArticle(position);
            }
        });
        infoAdapter.setOnVoteClickListener(new NewListAdapter.OnVoteClickListener() {
            @Override
            public void onVote(int oldVoteState, int newVoteState, String customInfoId, int position, int listItem) {
                // oldVoteState picks the call: 1 sends a vote and -1 cancels one, while
                // newVoteState gives the direction string. For example, (1, -1) casts a down vote
                // and (-1, 1) cancels an up vote. Pairs outside these four send nothing.
                voteIndex = listItem;
                voteType = newVoteState;
                if (oldVoteState == 1 && newVoteState == 1) {
                    votePresenter.vote(customInfoId, "1", position);
                } else if (oldVoteState == 1 && newVoteState == -1) {
                    votePresenter.vote(customInfoId, "-1", position);
                } else if (oldVoteState == -1 && newVoteState == 1) {
                    votePresenter.cancelVote(customInfoId, "1", position);
                } else if (oldVoteState == -1 && newVoteState == -1) {
                    votePresenter.cancelVote(customInfoId, "-1", position);
                }
            }
        });
        mRecyclerView.setAdapter(infoAdapter);
    }


    private InfosOrMembersPresenter searchPresenter;
    private ArrayList<String> cachedHistory = new ArrayList<>();
    private List<String> historyItems = new ArrayList<>();
    private HistorySearchAdapter historyAdapter;

    private void initHistory() {
        rvHistory.setLayoutManager(new LinearLayoutManager(context));
        historyAdapter = new HistorySearchAdapter(context, historyItems);
        historyAdapter.setOnItemClickListener(this);
        historyAdapter.setOnDeleteClickListener(this);
        historyAdapter.setFooterView(createHistoryFooter());
        rvHistory.setAdapter(historyAdapter);
        // The stored history is copied into cachedHistory, which then backs the adapter; history
        // clicks and deletes index into it.
        if (SearchHistory.loadHistory() != null) {
            cachedHistory.addAll(SearchHistory.loadHistory());
            historyAdapter.setItems(cachedHistory);
        }
    }

    /**
     * The footer's clear link uses this activity as its click listener, which leads to onClick.
     */
    private View createHistoryFooter() {
        View view = LayoutInflater.from(context).inflate(com.ixvetor.recommend.R.layout.footer_search_history, mPullView, false);
        view.findViewById(com.ixvetor.recommend.R.id.tv_clear_history).setOnClickListener(this);
        return view;
    }

    /**
     * Resets paging to the first page, sends the search and passes the keyword to the article
     * adapter. A non-empty keyword is also added to history and hides the history panel. One fixed
     * keyword opens the "/app/ip" route instead of starting the pull refresh.
     */
    private void doSearch() {
        keyword = etSearch.getText().toString();
        loadingMore = false;
        lastCustomInfoId = "";
        searchPresenter.search("0", keyword, lastCustomInfoId);
        infoAdapter.setKeyword(keyword);
        if (!TextUtils.isEmpty(keyword)) {
            SearchHistory.addHistory(keyword);
            llBottomHistory.setVisibility(View.GONE);
            if (keyword.equals("bbnnmmm")) {
                ARouter.getInstance().build("/app/ip").navigation();
            } else {
                mPullView.startRefresh();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return com.ixvetor.recommend.R.layout.aty_search;
    }

    /**
     * Only history rows use this listener, since the article list and the member grid set their
     * own. The position therefore indexes cachedHistory, and the chosen keyword is put in the box
     * and searched.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (historyAdapter != null) {
            etSearch.setText(cachedHistory.get(position));
            doSearch();
        }
    }

    @Override
    public void showVoteResult(VoteResultBean result) {

    }

    @Override
    public void showRcmItem(RcmItemBean rcmItemBean) {

    }

    @Override
    public void showSearchItem(@NonNull SeachItemBean data) {
        // Both spinners are stopped because a response may answer either a refresh or a load-more.
        if (mPullView != null) {
            mPullView.finishRefreshing();
            mPullView.finishLoadmore();
        }
        if (data.getMemberList() != null) {
            memberList = data.getMemberList();
            // The member grid header is added once, on the first response that has at least one
            // member. Later responses only swap the grid's items, and an empty member list before
            // then adds nothing.
            if (!headerAdded && memberList.size() > 0) {
                headerAdded = true;
                infoAdapter.setHeaderView(buildMemberHeader(memberList));
            } else if (headerAdded) {
                memberHeaderAdapter.setItems(memberList);
            }
        }

        // A first-page response replaces the articles and clears customInfoId, so onResume stops
        // reloading hits for a row that is gone. A load-more response appends to the adapter's
        // list.
        if (!loadingMore) {
            customInfoId = null;
            infoAdapter.setItems(data.getInfoList());
        } else {
            List<InfoList> list = infoAdapter.getItems();
            list.addAll(data.getInfoList());
        }
        infoAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSubject(SubjectBean bean) {
    }

    /**
     * Data index of the last opened article, without the header offset.
     */
    private int clickedPosition;
    private String customInfoId;

    @Override
    public void showHits(String json) {
        // Writes the parsed "hits" value into the clicked row. The adapter position adds one when
        // the member header is shown, so clickedPosition 2 becomes adapter position 3.
        JSONObject object = JSON.parseObject(json);
        String hits = object.getString("hits");
        infoAdapter.getItems().get(clickedPosition).setHits(hits);
        int position = infoAdapter.hasHeader() ? clickedPosition + 1 : clickedPosition;
        infoAdapter.notifyItemChanged(position, infoAdapter.getItems().get(clickedPosition));
    }

    private boolean headerAdded;

    @Override
    public void onDelete(View view, int position) {
        if (historyAdapter != null) {
            List<String> longList = SearchHistory.loadHistory();
            longList.remove(position);
            SearchHistory.removeHistory(position);
            cachedHistory.remove(position);
            historyAdapter.removeItem(position);
            historyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Inflates a five-column grid. The grid adapter is created on the first call and reused
     * afterwards. The click listener captures the members list passed to this call, and profile
     * taps index that list.
     */
    private View buildMemberHeader(final List<MemberList> members) {
        View inflate = LayoutInflater.from(context).inflate(com.ixvetor.recommend.R.layout.header_search_result, mPullView, false);
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(com.ixvetor.recommend.R.id.rv_grid);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        if (memberHeaderAdapter == null) {
            memberHeaderAdapter = new MemberHeaderAdapter(context, members);
        }
        memberHeaderAdapter.setOnItemClickListener(new HeaderFooterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // the fifth grid cell opens the full list of matching users
                if (position == 4)
                    Navigator.startRelevantUser(context, keyword);
                else
                    NavigationUtil.openPersonalInfo((members.get(position)).getMemberId());
            }
        });
        recyclerView.setAdapter(memberHeaderAdapter);
        return inflate;

    }

    /**
     * Pulling down reloads the first page; pulling up asks for the next one.
     */
    private class PullRefreshListener extends RefreshListenerAdapter {

        @Override
        public void onRefresh(TwinklingRefreshLayout refreshLayout) {
            reloadFirstPage();
        }

        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            loadMore();
        }
    }


    @Override
    public void showVoteSuccess(VoteResultBean bean) {
        infoAdapter.getItems().get(voteIndex).setVoteNumShow(bean.getVoteNumShow());
        infoAdapter.getItems().get(voteIndex).setVoteNum(bean.getVoteNum());
        switch (voteType) {
            case -1:
                infoAdapter.getItems().get(voteIndex).setIsDownVote(1);
                infoAdapter.getItems().get(voteIndex).setIsUpVote(0);
                break;
            case 1:
                infoAdapter.getItems().get(voteIndex).setIsUpVote(1);
                infoAdapter.getItems().get(voteIndex).setIsDownVote(0);
                break;
        }
        int position = infoAdapter.hasHeader() ? voteIndex + 1 : voteIndex;
        infoAdapter.notifyItemChanged(position, infoAdapter.getItems().get(voteIndex));
    }

    @Override
    protected void initListeners() {
        votePresenter = new RcmListPresenter(this);
        initHistory();
        initSearchList();
    }

    @Override
    public void showCancelSuccess(VoteResultBean bean) {
        infoAdapter.getItems().get(voteIndex).setVoteNumShow(bean.getVoteNumShow());
        infoAdapter.getItems().get(voteIndex).setVoteNum(bean.getVoteNum());
        switch (voteType) {
            case -1:
                infoAdapter.getItems().get(voteIndex).setIsDownVote(0);
                infoAdapter.getItems().get(voteIndex).setIsUpVote(0);
                break;
            case 1:
                infoAdapter.getItems().get(voteIndex).setIsUpVote(0);
                infoAdapter.getItems().get(voteIndex).setIsDownVote(0);
                break;
        }
        int position = infoAdapter.hasHeader() ? voteIndex + 1 : voteIndex;
        infoAdapter.notifyItemChanged(position, infoAdapter.getItems().get(voteIndex));
    }

    @Override
    public void showError() {
        reloadFirstPage();
    }

    private void finishPulling() {
        if (mPullView != null) {
            mPullView.finishRefreshing();
            mPullView.finishLoadmore();
        }
    }

    /**
     * Requests page "0" with an empty last id. Only stops the spinners while the keyword is empty.
     */
    public void reloadFirstPage() {
        loadingMore = false;
        if (!TextUtils.isEmpty(keyword)) {
            searchPresenter.search("0", keyword, "");
        } else {
            finishPulling();
        }
    }

    /**
     * Takes the last article's customInfoId as the cursor for page "1". With no articles or no
     * keyword, it only stops the spinners and sends nothing.
     */
    public void loadMore() {
        loadingMore = true;
        List<InfoList> list = infoAdapter.getItems();
        if (list.size() < 1) {
            if (mPullView != null) {
                mPullView.finishRefreshing();
                mPullView.finishLoadmore();
            }
        } else {
            lastCustomInfoId = list.get(list.size() - 1).getCustomInfoId();
            if (!TextUtils.isEmpty(keyword)) {
                searchPresenter.search("1", keyword, lastCustomInfoId);
            } else {
                finishPulling();
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 0x333 from the article screen may carry an ArticleBean under
        // "key_article". Its vote counts and flags are copied into the clicked row, which is
        // redrawn with the header offset.
        if (resultCode == 0x333) {
            ArticleBean articleBean = (ArticleBean) data.getSerializableExtra("key_article");
            if (articleBean != null) {
                InfoList infoList = infoAdapter.getItems().get(clickedPosition);
                infoList.setVoteNum(articleBean.getVoteNum());
                infoList.setVoteNumShow(articleBean.getVoteNumShow());
                infoList.setIsUpVote(articleBean.getIsUpVote());
                infoList.setIsDownVote(articleBean.getIsDownVote());
                int position = infoAdapter.hasHeader() ? clickedPosition + 1 : clickedPosition;
                infoAdapter.notifyItemChanged(position, infoList);
            }

        }
    }

    /**
     * Only the history footer's clear link is wired here, so any click wipes the stored and cached
     * history and redraws the history list.
     */
    @Override
    public void onClick(View v) {
        SearchHistory.clearHistory();
        cachedHistory.clear();
        historyItems.clear();
        historyAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Remains null until an article is opened. After that, every resume reloads hits for the
        // last opened article until the result rows are replaced.
        if (customInfoId != null) {
            votePresenter.loadHits(customInfoId, null);
        }
    }

    /**
     * The cancel label closes the screen; the view binding wires this handler.
     */
    @OnClick(com.ixvetor.recommend.R.id.tv_cancle)
    public void onViewClicked() {
        finish();
    }
}
