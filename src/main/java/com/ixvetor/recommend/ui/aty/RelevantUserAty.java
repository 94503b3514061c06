/*
 * Shows a paged list of members who match a keyword from the launching intent, and lets the user
 * follow or unfollow them. The pull-to-refresh base activity calls getApi for each request. That
 * request carries the keyword, query type "2" and, on load-more, the memberId held in tag.
 * onDataLoaded then replaces or appends the rows and moves tag to the new last row. A follow
 * change goes through FollowPresenter, and both its success and failure callbacks reload the list.
 */
package com.ixvetor.recommend.ui.aty;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixvetor.common.beans.MemberfollowIdBean;
import com.ixvetor.common.callback.StringResultCallback;
import com.ixvetor.common.helper.NavigationUtil;
import com.ixvetor.common.net.CommonApi;
import com.ixvetor.common.presenters.FollowPresenter;
import com.ixvetor.libs.base.ui.BasePullWithRecyclerActivity;
import com.ixvetor.libs.base.ui.adapter.HeaderFooterAdapter;
import com.ixvetor.libs.base.ui.adapter.SparseViewHolder;
import com.ixvetor.libs.net.basehttp.BaseApi;
import com.ixvetor.recommend.R;
import com.ixvetor.recommend.beans.MemberList;
import com.ixvetor.recommend.beans.SeachItemBean;
import com.ixvetor.recommend.net.actionApi.QueryInfoOrMemberListApi;
import com.ixvetor.recommend.ui.search.MemberListAdapter;
import com.socks.library.KLog;

import java.util.List;

public class RelevantUserAty extends BasePullWithRecyclerActivity<SeachItemBean>
        implements StringResultCallback, HeaderFooterAdapter.OnItemClickListener, MemberListAdapter.OnFollowClickListener {

    private List<MemberList> members;
    private MemberListAdapter memberAdapter;
    private FollowPresenter followPresenter;
    private String keywords;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_relevant_users;
    }

    @Override
    public void onFollow(int isFollow, int pos) {
        // Stops here when ensureLoggedIn returns false, so no follow request is sent.
        if (!NavigationUtil.ensureLoggedIn(context)) {
            return;
        }
        MemberfollowIdBean relMemberId = new MemberfollowIdBean();
        relMemberId.setRelMemberId(memberAdapter.getItems().get(pos).getMemberId());
        // An isFollow of 0 from the adapter sends an unfollow; any other value sends a follow.
        if (isFollow == 0) {
            followPresenter.unfollow(relMemberId);
        } else {
            followPresenter.follow(relMemberId);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        NavigationUtil.openPersonalInfo((memberAdapter.getItems().get(position)).getMemberId());
    }

    @Override
    protected void onDataLoaded(@NonNull SeachItemBean seachItemBean) {
        // A load-more page is appended to the current rows, while a refresh replaces them.
        if (isLoadingMore()) {
            memberAdapter.getItems().addAll(seachItemBean.getMemberList());
        } else {
            memberAdapter.setItems(seachItemBean.getMemberList());
        }
        // The last memberId of the page becomes the cursor for the next load-more. An empty page
        // leaves the previous cursor in place.
        if (seachItemBean.getMemberList().size() > 0)
            tag = seachItemBean.getMemberList().get(seachItemBean.getMemberList().size() - 1).getMemberId();
        memberAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(String data) {
        // Either outcome of a follow request reloads the list, so the follow states shown come
        // from the server.
        KLog.a(data);
        loadData();
    }

    @Override
    public void onFailure(String msg) {
        loadData();
    }

    @Override
    protected void initListeners() {
        setTitle2("相关用户");
        followPresenter = new FollowPresenter(this);
    }

    @Override
    protected BaseApi getApi() {
        return buildApi();
    }

    @Override
    public void initParams(Bundle parms) {
        // The keyword is read from the "keywords" extra and is null when the caller did not put
        // one.
        keywords = getIntent().getStringExtra("keywords");
    }

    @Override
    protected RecyclerView.Adapter<SparseViewHolder> getAdapter() {
        // Both listeners point at this activity, so row taps open the member's profile and follow
        // buttons reach onFollow with the row position.
        memberAdapter = new MemberListAdapter(context, members);
        memberAdapter.setOnFollowClickListener(RelevantUserAty.this);
        memberAdapter.setOnItemClickListener(RelevantUserAty.this);
        return memberAdapter;
    }

    protected CommonApi buildApi() {
        QueryInfoOrMemberListApi memberListApi = new QueryInfoOrMemberListApi(observer, this);
        memberListApi.setQueryType("2");
        // Only a load-more request carries the cursor; a refresh asks for the first page.
        if (isLoadingMore())
            memberListApi.setLastId(tag);
        memberListApi.setKeyWord(keywords);
        return memberListApi;
    }
}
