/*
 * Lists articles published by the logged-in user, when no memberId argument is given, or by
 * another member, with paging, voting, pinning, deleting and placeholder rows for uploads in
 * progress. Presenter replies arrive through PublishListView and VoteView and update the shared
 * list and the adapter, whose rows sit one position lower when it shows a header. Upload progress
 * comes in over EventBus. An ArticleState with an article adds or marks a "正在上传" row and stores
 * the draft, a ReloadEvent removes those rows, saves the draft locally and posts the upload a
 * second later, and an ArticleState without an article clears them and reloads.
 */
package com.ixvetor.mine.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ixvetor.common.beans.ArticleBean;
import com.ixvetor.common.beans.MemberInfo;
import com.ixvetor.common.beans.VoteResultBean;
import com.ixvetor.common.events.AppActionEvent;
import com.ixvetor.common.events.ArticleState;
import com.ixvetor.common.events.IntEvent;
import com.ixvetor.common.events.ReloadEvent;
import com.ixvetor.common.events.UploadArticleEvent;
import com.ixvetor.common.helper.NavigationUtil;
import com.ixvetor.common.storage.UserInfoStore;
import com.ixvetor.common.widgets.ActionSheetDialog;
import com.ixvetor.common.ui.DialogHelper;
import com.ixvetor.libs.base.ui.adapter.SparseViewHolder;
import com.ixvetor.libs.widgets.DividerItemDecoration;
import com.ixvetor.mine.R;
import com.ixvetor.mine.entities.PersonPublishInfo;
import com.ixvetor.mine.events.PublishChangedEvent;
import com.ixvetor.mine.events.PublishRefreshEvent;
import com.ixvetor.mine.presenter.NewsVotePresenter;
import com.ixvetor.mine.presenter.PublishPresenter;
import com.ixvetor.mine.ui.adapter.PublishAdapter;
import com.ixvetor.mine.view.PublishListView;
import com.ixvetor.mine.view.VoteView;
import com.lib.greendao.base.ArticleDbManager;
import com.lib.greendao.entitys.Article;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublishFragment extends BaseListFragment implements VoteView, PublishListView, PublishAdapter.VoteListener,
        PublishAdapter.ItemClickListener, PublishAdapter.ItemLongClickListener {

    /**
     * Fetched rows plus upload placeholders, whose input date is the text "正在上传"; several methods
     * test that text to tell the two apart.
     */
    private List<PersonPublishInfo> list;

    private PublishPresenter presenter;
    private NewsVotePresenter votePresenter;
    private PublishAdapter adapter;
    /**
     * deletePosition holds the row chosen in the action sheet for pinning; the other fields work
     * as in CollectFragment's vote and click callbacks.
     */
    private int voteItemPosition, voteType, clickedPosition, deletePosition;
    private PersonPublishInfo deleteInfo;
    private String memberId;
    /**
     * Set from the last ArticleState that carried an article, and read by refreshListEvent to
     * decide how the draft is saved and whether it is uploaded.
     */
    private boolean isEditing, isAddArticle;
    private Article draftArticle;
    private ArticleDbManager dbManager;
    /**
     * True while the draft still has to be sent; cleared once refreshListEvent posts the upload.
     */
    private boolean uploadPending;

    public static PublishFragment newInstance(String memberId) {
        PublishFragment pf = new PublishFragment();
        Bundle bundle = new Bundle();
        bundle.putString("memberId", memberId);
        pf.setArguments(bundle);
        return pf;
    }

    /**
     * 已登录时创建草稿数据库管理器
     */
    private void initUploadTab() {
        // Without a login dbManager stays null; refreshListEvent builds its own manager before
        // using it.
        if (UserInfoStore.isLoggedIn(context)) {
            String memberId = UserInfoStore.getMemberId(context);
            dbManager = new ArticleDbManager(memberId, context);
        }
    }

    //item 长按操作
    @Override
    public void onItemLongClick(final int position) {
        // Upload placeholders get no menu. The first entry's label follows isTop: 取消置顶 when the
        // row is pinned, 置顶 otherwise.
        if (!list.get(position).getInputDate().equals("正在上传")) {
            ActionSheetDialog actionSheetDialog = ActionSheetDialog.create(new String[]{list.get(position).getIsTop() == 1 ? "取消置顶" : "置顶", "删除"}, new String[]{"取消"}, 16, R.color.search_gray, R.color.service_black);
            actionSheetDialog.setItemClickListener(new ActionSheetDialog.ItemClickListener() {
                @Override
                public void onClick(int itemIndex) {
                    switch (itemIndex) {
                        case 0://置顶
                            // Stored so onUpSuccess can repeat the pin request for this row after
                            // the user confirms.
                            deletePosition = position;
                            if (list.get(position).getIsTop() == 1) {
                                presenter.cancelCustomInfo(list.get(position).getCustomInfoId());
                            } else {
                                // The first pin request passes -1. onUpSuccess, given status 1,
                                // asks the user and sends the request again with that status, and
                                // given status 2 it reloads the list.
                                presenter.upCustomInfo(list.get(position).getCustomInfoId(), -1);
                            }
                            break;
                        case 1://删除
                            DialogHelper.showConfirmDialog(context, "确定删除", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Stored on confirm so onDeleteSuccess removes this row by
                                    // object, not by an index that may have shifted.
                                    deleteInfo = list.get(position);
                                    presenter.deleteCustomInfo(list.get(position).getCustomInfoId());
                                }
                            }, null);
                            break;
                    }
                }
            });
            // The cast requires the context to be an Activity.
            actionSheetDialog.show((Activity) context);
        }
    }

    /**
     * 点赞或踩
     *
     * @param currentState 1 添加投票，-1 取消投票
     * @param direction    投票方向：1 赞，-1 踩
     * @param voteomId     信息ID
     * @param votetype     投票对象类型
     * @param position     当前列表position
     */
    @Override
    public void onVote(int currentState, int direction, String voteomId, int votetype, int position) {
        // Saved for the vote callbacks, which receive only the result bean.
        voteItemPosition = position;
        voteType = direction;
        // currentState 1 adds and -1 removes a vote in the given direction; any other pair of
        // values sends nothing.
        if (currentState == 1 && direction == 1) {
            votePresenter.addNewsVote(voteomId, "1", votetype);
        } else if (currentState == 1 && direction == -1) {
            votePresenter.addNewsVote(voteomId, "-1", votetype);
        } else if (currentState == -1 && direction == 1) {
            votePresenter.delNewsVote(voteomId, "1", votetype);
        } else if (currentState == -1 && direction == -1) {
            votePresenter.delNewsVote(voteomId, "-1", votetype);
        }
    }

    @Override
    public void onItemClick(int position, PersonPublishInfo info) {
        // Saved even for placeholder rows, so a later onActivityResult or onVoteFailed refers to
        // the last tapped row.
        clickedPosition = position;
        //点击查看文章详情
        if (!list.get(position).getInputDate().equals("正在上传")) {
            String url = info.getInfoContentFullUrl();
            // Rows without a member id open as the logged-in member's own, using the member data
            // from UserInfoStore and last argument 0; other rows use their own author and 1.
            if(TextUtils.isEmpty(info.getMemberId())){
                MemberInfo data = UserInfoStore.getMemberInfo(context);
                NavigationUtil.openArticleWebFromFragment(PublishFragment.this, url, info.getCustomInfoId(), data.getMemberId(), data.getMemberSmallImg(), 0);
            }else {
                NavigationUtil.openArticleWebFromFragment(PublishFragment.this, url, info.getCustomInfoId(), info.getMemberId(), info.getMemberSmallImg(), 1);
            }

        }
    }

    @Override
    public void onVoteResult(VoteResultBean voteResultBean) {
        adapter.getItems().get(voteItemPosition).setVoteNumShow(voteResultBean.getVoteNumShow());
        // Unlike CollectFragment, also copies the numeric vote count into the row.
        adapter.getItems().get(voteItemPosition).setVoteNum(voteResultBean.getVoteNum());
        switch (voteType) {
            case 1:
                adapter.getItems().get(voteItemPosition).setIsUpVote(1);
                adapter.getItems().get(voteItemPosition).setIsDownVote(0);
                break;
            case -1:
                adapter.getItems().get(voteItemPosition).setIsDownVote(1);
                adapter.getItems().get(voteItemPosition).setIsUpVote(0);
                break;
        }
        // Adapter positions include the header row: item 3 is row 4 when a header is shown.
        int position = voteItemPosition;
        if (adapter.hasHeader()) {
            position += 1;
        }

        adapter.notifyItemChanged(position, adapter.getItems().get(voteItemPosition));
    }

    /**
     * Posts PublishChangedEvent only after the local list and adapter are updated.
     */
    @Override
    public void onDeleteSuccess(Object result) {
        // Removes the row confirmed for deletion, since its index may be stale by now.
        list.remove(deleteInfo);
        adapter.setData(list);
        EventBus.getDefault().post(new PublishChangedEvent());
    }

    /**
     * 更新被点击文章的阅读数
     *
     * @param json 含 hits 字段的结果
     */
    @Override
    public void onVoteFailed(String json) {
        // Expects an integer hits field; the adapter row is shifted by one when a header is shown,
        // as in onVoteResult.
        int hits = JSON.parseObject(json).getInteger("hits");
        adapter.getItems().get(clickedPosition).setHits(hits + "");
        adapter.notifyItemChanged(adapter.hasHeader() ? clickedPosition + 1 : clickedPosition, adapter.getItems().get(clickedPosition));
    }

    @Override
    public void onPublishListLoaded(List<PersonPublishInfo> publishInfoList) {
        // The footer shown by onLoadMore is hidden for every reply.
        adapter.setFooterVisible(false);
        if (isLoading()) {
            setLoading(false);
        } else {
            //只保留正在上传的条目，并从新数据中去掉与其重复的条目
            Iterator<PersonPublishInfo> listIterator = list.iterator();
            while (listIterator.hasNext()) {
                PersonPublishInfo uploadingInfo = listIterator.next();
                if (!"正在上传".equals(uploadingInfo.getInputDate())) {
                    listIterator.remove();
                } else {
                    // Example: a kept placeholder with id A and a reply of A, B, C leaves B and C,
                    // so the article being uploaded is not listed twice.
                    Iterator<PersonPublishInfo> publishInfoIterator = publishInfoList.iterator();
                    while (publishInfoIterator.hasNext()) {
                        if (TextUtils.equals(uploadingInfo.getCustomInfoId(), publishInfoIterator.next().getCustomInfoId())) {
                            publishInfoIterator.remove();
                        }
                    }
                }

            }
        }
        // Fetched rows go after the kept placeholders, which stay at the top.
        list.addAll(publishInfoList);
        adapter.setData(list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_publish;
    }


    @Override
    public void onVoteRecorded(VoteResultBean voteResultBean) {
        adapter.getItems().get(voteItemPosition).setVoteNumShow(voteResultBean.getVoteNumShow());
        adapter.getItems().get(voteItemPosition).setVoteNum(voteResultBean.getVoteNum());
        switch (voteType) {
            case 1:
                adapter.getItems().get(voteItemPosition).setIsUpVote(0);
                break;
            case -1:
                adapter.getItems().get(voteItemPosition).setIsDownVote(0);
                break;
        }
        int position = voteItemPosition;
        if (adapter.hasHeader()) {
            position += 1;
        }
        adapter.notifyItemChanged(position, adapter.getItems().get(voteItemPosition));
    }

    @Override
    public void onUpSuccess(String json) {
        // Expects an integer status field; statuses other than 1 and 2 do nothing.
        int status = JSON.parseObject(json).getInteger("status");
        if (status == 1) {
            DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_NEGATIVE:
                            dialog.dismiss();
                            break;
                        case DialogInterface.BUTTON_POSITIVE:
                            //确认置顶
                            presenter.upCustomInfo(list.get(deletePosition).getCustomInfoId(), status);
                            dialog.dismiss();
                            break;
                        default:
                            break;
                    }
                }
            };
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(context.getString(R.string.up_article));
            builder.setPositiveButton(context.getString(R.string.member_quit_ok), clickListener);
            builder.setNegativeButton(context.getString(R.string.cancle), clickListener);
            builder.create().show();
        } else if (status == 2) {
            presenter.loadMyPublish("");
        }
    }

    @Override
    protected void initData() {
        // Runs before the presenters and listeners are set up; needs context to check the login.
        initUploadTab();
        presenter = new PublishPresenter(this);
        votePresenter = new NewsVotePresenter(this);
        // createAdapter has already run, so adapter and memberId are set here.
        adapter.setItemClickListener(this);
        // An empty memberId means the user's own list, which alone gets the long-click menu for
        // pinning and deleting.
        if (TextUtils.isEmpty(memberId)) {
            presenter.loadMyPublish("");
            adapter.setLongClickListener(this);
        } else {
            presenter.loadPublishList(memberId, "");
        }

        list = new ArrayList<>();
        setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Paging starts only beyond 5 rows and uses the last row's id as the cursor, with
                // the same own-or-member split as onRefresh.
                if (list.size() > 5) {
                    // Set before the request so onPublishListLoaded appends the page instead of
                    // replacing the list.
                    setLoading(true);
                    adapter.setFooterVisible(true);
                    adapter.notifyDataSetChanged();
                    if (TextUtils.isEmpty(memberId)) {
                        presenter.loadMyPublish(list.get(list.size() - 1).getCustomInfoId());
                    } else {
                        presenter.loadPublishList(memberId, list.get(list.size() - 1).getCustomInfoId());
                    }
                }
            }
        });

        DividerItemDecoration decoration = new DividerItemDecoration.Builder(context).sizeResId(R.dimen.dy_divider_height).colorResId(R.color.line_color).build();
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(decoration);
        adapter.setVoteListener(this);
        onRefresh();
    }


    @Override
    public void onCancelSuccess(String json) {
        // Unpinning reloads the first page instead of editing the row in place.
        onRefresh();
    }

    @Override
    protected RecyclerView.Adapter<SparseViewHolder> createAdapter() {
        // memberId comes from the arguments set in newInstance; a null value counts as empty for
        // TextUtils.isEmpty, giving the own list.
        memberId = getArguments().getString("memberId");
        adapter = new PublishAdapter(context, list);
        return adapter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on result code 819 with a key_article extra: copies the article's vote fields
        // into the last tapped row and asks for its hit count.
        if (resultCode == 819) {
            ArticleBean articleBean = (ArticleBean) data.getSerializableExtra("key_article");
            if (null != articleBean && list.size() > 0) {
                votePresenter.loadHits(list.get(clickedPosition).getCustomInfoId(), null);
                PersonPublishInfo infoBean = list.get(clickedPosition);
                infoBean.setVoteNum(articleBean.getVoteNum());
                infoBean.setVoteNumShow(articleBean.getVoteNumShow());
                infoBean.setIsUpVote(articleBean.getIsUpVote());
                infoBean.setIsDownVote(articleBean.getIsDownVote());
                adapter.updateItem(list, clickedPosition);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AppActionEvent event) {
        switch (event.type) {
            case LoginAction:
                if ((Boolean) event.data) {
                    // After a successful login the own list is reloaded from its first page one
                    // second later; a member's list is left as it is.
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (TextUtils.isEmpty(memberId)) {
                                setLoading(false);
                                presenter.loadMyPublish("");
                                recyclerView.scrollToPosition(0);
                            }
                        }
                    }, 1000);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ArticleState articleState) {
        // An event without an article ends the upload. Placeholders are dropped, isUploadPending
        // decides whether an upload is still pending, and the list is reloaded.
        if (articleState.getArticle() == null) {
            // This branch has no article to read the pending flag from, so it takes the flag from
            // the event itself.
            uploadPending = articleState.isUploadPending();
            // With placeholders gone and loading cleared, the next onPublishListLoaded keeps
            // nothing and shows only the fetched first page.
            Iterator<PersonPublishInfo> iterator1 = list.iterator();
            while (iterator1.hasNext()) {
                PersonPublishInfo publishInfo = iterator1.next();
                if ("正在上传".equals(publishInfo.getInputDate())) {
                    iterator1.remove();
                }
            }
            adapter.setData(list);
            setLoading(false);
            if (TextUtils.isEmpty(memberId)) {
                presenter.loadMyPublish("");
            } else {
                presenter.loadPublishList(memberId, "");
            }
        } else {
            draftArticle = articleState.getArticle();
            isAddArticle = articleState.isNewArticle();
            isEditing = articleState.isDraft();
            // In this branch the pending flag comes from the article.
            uploadPending = articleState.getArticle().isUpload();
            // isNewArticle marks a new draft, which always gets a new placeholder at the top.
            if (isAddArticle) {//新增加的草稿，显示正在上传
                PersonPublishInfo personPublishInfo = new PersonPublishInfo();
                personPublishInfo.setCoverImage(articleState.getArticle().getCustominfoHeadImg());
                personPublishInfo.setInputDate("正在上传");
                personPublishInfo.setHits("0");
                personPublishInfo.setVoteNumShow("点赞");
                personPublishInfo.setInfoTitle(articleState.getArticle().getInfoTitle());
                personPublishInfo.setMemberId("10086");
                list.add(0, personPublishInfo);
                adapter.setData(list);
            } else {//已有文章，在列表中标记为正在上传
                // Every row with the draft's id is marked and redrawn at its adapter position;
                // found counts them.
                int found = 0;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getCustomInfoId() != null && list.get(i).getCustomInfoId().equals(draftArticle.getCustomInfoId())) {
                        list.get(i).setInputDate("正在上传");
                        adapter.notifyItemChanged(adapter.hasHeader() ? i + 1 : i);
                        found++;
                    }
                }
                // An article with no matching row gets a new placeholder at the top, as a new
                // draft does.
                if (found == 0) {
                    PersonPublishInfo personPublishInfo = new PersonPublishInfo();
                    personPublishInfo.setCoverImage(articleState.getArticle().getCustominfoHeadImg());
                    personPublishInfo.setInputDate("正在上传");
                    personPublishInfo.setHits("0");
                    personPublishInfo.setVoteNumShow("点赞");
                    personPublishInfo.setInfoTitle(articleState.getArticle().getInfoTitle());
                    personPublishInfo.setMemberId("10086");
                    list.add(0, personPublishInfo);
                    adapter.setData(list);
                }

            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublishRefreshEvent event) {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Clearing loading makes the reply replace the list, keeping only upload placeholders.
        setLoading(false);
        //加载我的发表或发表动态
        if (TextUtils.isEmpty(memberId)) {
            presenter.loadMyPublish("");
        } else {
            presenter.loadPublishList(memberId, "");
        }
    }

    /**
     * 移除正在上传的条目，必要时保存草稿
     *
     * @param articleState
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshListEvent(ReloadEvent articleState) {
        KLog.a("refreshListEvent mIsAddArticle:" + isAddArticle);

        // Placeholders are removed first; the change is shown by the notifyDataSetChanged call at
        // the end.
        Iterator<PersonPublishInfo> iterator1 = list.iterator();
        while (iterator1.hasNext()) {//移除正在上传的item
            PersonPublishInfo personPublishInfo = iterator1.next();
            if ("正在上传".equals(personPublishInfo.getInputDate())) {
                iterator1.remove();
            }
        }
        // Drafts are stored only when the last ArticleState marked a new article and the upload is
        // still pending; an edited draft updates an existing entry with the same id, otherwise a
        // new entry is saved.
        if (isAddArticle) {
            dbManager = new ArticleDbManager(UserInfoStore.getMemberId(context), context);
            if (draftArticle != null && uploadPending) {
                if (isEditing) {
                    if (dbManager.getDraftByKey(draftArticle.getCustomInfoId()) == null) {//草稿不存在时保存，否则更新
                        dbManager.saveDraft(draftArticle);
                    } else {
                        dbManager.updateDraft(draftArticle);
                    }
                } else {
                    dbManager.saveDraft(draftArticle);
                }
                KLog.a("保存草稿成功 数量：" + dbManager.getDrafts().size());
            }
            // The draft count is posted whenever isAddArticle is set, even if nothing was saved.
            EventBus.getDefault().post(new IntEvent(dbManager.getDrafts().size()));
        }
        // Runs a second later and checks the flags at that time, so a change in between decides
        // whether the upload is posted.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (draftArticle != null && uploadPending) {
                    String articleJSON = JSON.toJSONString(draftArticle);
                    EventBus.getDefault().post(new UploadArticleEvent(isAddArticle, draftArticle.getCustomInfoId(), articleJSON));
                    // Clearing both flags makes a later ReloadEvent skip the upload unless a new
                    // ArticleState sets them again.
                    draftArticle.setUpload(false);
                    uploadPending = false;
                }
            }
        }, 1000);
        adapter.notifyDataSetChanged();
    }
}
