/*
 * Lists the user's collected articles and lets the user page through them, vote on them, open them
 * and remove them from the collection. Presenters fetch data and report back through the
 * CollectView and VoteView callbacks, which update the shared list and the adapter. A page load
 * passes an empty cursor for the first page or the last item's id for the next one, and the
 * inherited loading flag tells onCollectListLoaded whether to append or replace. Positions saved
 * before a request are read by the callback that follows it, and EventBus events reload the first
 * page, a login event only on success.
 */
package com.ixvetor.mine.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.ixvetor.common.beans.ArticleBean;
import com.ixvetor.common.beans.VoteResultBean;
import com.ixvetor.common.events.AppActionEvent;
import com.ixvetor.common.events.CollectEvent;
import com.ixvetor.common.helper.NavigationUtil;
import com.ixvetor.libs.base.ui.adapter.SparseViewHolder;
import com.ixvetor.libs.widgets.DividerItemDecoration;
import com.ixvetor.mine.R;
import com.ixvetor.mine.entities.CollectInfo;
import com.ixvetor.mine.events.CollectCancelledEvent;
import com.ixvetor.mine.events.CollectRefreshEvent;
import com.ixvetor.mine.presenter.CollectPresenter;
import com.ixvetor.mine.presenter.NewsVotePresenter;
import com.ixvetor.mine.ui.adapter.CollectAdapter;
import com.ixvetor.mine.view.CollectView;
import com.ixvetor.mine.view.VoteView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectFragment extends BaseListFragment implements VoteView, CollectView, CollectAdapter.OnVoteListener {

    /**
     * Rows as received from the presenter; every change is pushed to the adapter with setData.
     */
    private List<CollectInfo> list;

    private CollectPresenter presenter;
    private NewsVotePresenter votePresenter;
    private CollectAdapter adapter;
    /**
     * voteItemPosition and voteType are set in onVote and read by the vote callbacks,
     * clickedPosition by onActivityResult and onVoteFailed, and deleteInfo by
     * onCollectCancelled. A second action before the first reply overwrites them.
     */
    private int voteItemPosition, voteType, clickedPosition;
    private CollectInfo deleteInfo;

    public static CollectFragment newInstance() {
        CollectFragment pf = new CollectFragment();
        Bundle bundle = new Bundle();
        pf.setArguments(bundle);
        return pf;
    }

    /**
     * Announces the cancellation on the default EventBus, then drops the row by object equality
     * rather than by position.
     */
    @Override
    public void onCollectCancelled() {
        //收藏取消
        EventBus.getDefault().post(new CollectCancelledEvent());
        // Removes the row confirmed in the dialog, since its index may be stale by now.
        list.remove(deleteInfo);
        adapter.setData(list);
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
        // Stored for onVoteResult and onVoteRecorded, which receive only the result bean and so
        // must read the row and direction from these fields.
        voteItemPosition = position;
        this.voteType = direction;
        // Maps state and direction to a request: currentState -1 with direction 1 sends
        // delNewsVote(id, "1", type). Values other than 1 and -1 send nothing.
        if (currentState == 1 && direction == 1) {
            votePresenter.addNewsVote(voteomId, "1", votetype);
        }else if (currentState == 1 && direction == -1) {
            votePresenter.addNewsVote(voteomId, "-1", votetype);
        } else if (currentState == -1 && direction == 1) {
            votePresenter.delNewsVote(voteomId, "1", votetype);
        } else if (currentState == -1 && direction == -1) {
            votePresenter.delNewsVote(voteomId, "-1", votetype);
        }
    }

    /**
     * 投票结果回调
     *
     * @param voteResultBean 投票结果
     */
    @Override
    public void onVoteResult(VoteResultBean voteResultBean) {
        // Updates the row's shown count, then sets the flag for the voted direction and clears the
        // opposite one, so up and down are never both set after this call.
        adapter.getItems().get(voteItemPosition).setVoteNumShow(voteResultBean.getVoteNumShow());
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
        // Passes the item as payload so only that row rebinds; the item index is used unchanged as
        // the adapter position.
        adapter.notifyItemChanged(voteItemPosition,adapter.getItems().get(voteItemPosition));
    }

    /**
     * 更新被点击文章的阅读数
     *
     * @param json 含 hits 字段的结果
     */
    @Override
    public void onVoteFailed(String json) {
        // Expects json to carry an integer hits field; the count is stored as a string on the row
        // last opened.
        int hits = JSON.parseObject(json).getInteger("hits");
        adapter.getItems().get(clickedPosition).setHits(hits + "");
        adapter.notifyItemChanged(clickedPosition,adapter.getItems().get(clickedPosition));
    }

    @Override
    public void onCollectListLoaded(List<CollectInfo> collectInfos) {
        // Hides the paging footer shown by onLoadMore, whether the reply is a first page or a next
        // page.
        adapter.setFooterShown(false);
        // A reply while loading is a next page and is appended; otherwise it is a first page and
        // replaces everything. Example: 8 rows plus a reply of 8 gives 16 while loading, 8
        // otherwise.
        if (isLoading()) {
            setLoading(false);
        } else {
            list.clear();
        }
        list.addAll(collectInfos);
        adapter.setData(list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frg_publish;
    }

    @Override
    public void onVoteRecorded(VoteResultBean voteResultBean) {
        // Clears only the flag for the stored direction, leaving the other flag as it was, and
        // takes the shown count from the reply.
        adapter.getItems().get(voteItemPosition).setVoteNumShow(voteResultBean.getVoteNumShow());
        switch (voteType) {
            case 1:
                adapter.getItems().get(voteItemPosition).setIsUpVote(0);
                break;
            case -1:
                adapter.getItems().get(voteItemPosition).setIsDownVote(0);
                break;
        }
        adapter.notifyItemChanged(voteItemPosition,adapter.getItems().get(voteItemPosition));
    }

    @Override
    protected void initData() {
        // Presenters are created before any load request, since their replies come back through
        // this fragment's view callbacks.
        votePresenter = new NewsVotePresenter(this);
        presenter = new CollectPresenter(this);
        presenter.loadCollectList("");
        onRefresh();

        list = new ArrayList<>();
        setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Paging starts only beyond 5 rows, and the last row's id is the cursor: with 12
                // rows the request asks for items after list.get(11).
                if (list.size() > 5) {
                    // Set before the request so onCollectListLoaded appends the page, and so the
                    // base class blocks further load-more calls until the reply arrives.
                    setLoading(true);
                    adapter.setFooterShown(true);
                    adapter.notifyDataSetChanged();
                    presenter.loadCollectList(list.get(list.size() - 1).getCustomInfoId());
                }
            }
        });

        DividerItemDecoration decoration = new DividerItemDecoration.Builder(context).sizeResId(R.dimen.dy_divider_height).colorResId(R.color.line_color).build();
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(decoration);
        adapter.setVoteListener(this);

        adapter.setItemClickListener(new CollectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                // Kept for onActivityResult and onVoteFailed, which later write into this same
                // row.
                clickedPosition = position;
                //点击查看文章详情
                CollectInfo articleInfo = list.get(position);
                String url = list.get(position).getInfoContentFullUrl();
                NavigationUtil.openArticleWebFromFragment(CollectFragment.this, url,articleInfo.getCustomInfoId(),articleInfo.getMemberId(),articleInfo.getMemberSmallImg(),1);

            }

            @Override
            public void onItemLongClick(final int position) {
                //长按取消收藏
                DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                dialog.dismiss();
                                break;
                            case DialogInterface.BUTTON_POSITIVE:
                                //取消收藏
                                deleteInfo = list.get(position);
                                // The row is stored only on confirm. Cancelling the dialog
                                // leaves deleteInfo unchanged.
                                presenter.cancelCollect(list.get(position).getCustomInfoId());
                                dialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                };
                //取消收藏提醒对话框
                final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(context.getString(R.string.del_collect));
                builder.setPositiveButton(context.getString(R.string.member_quit_ok), clickListener);
                builder.setNegativeButton(context.getString(R.string.cancle), clickListener);
                builder.create().show();
            }
        });

    }

    @Override
    protected RecyclerView.Adapter<SparseViewHolder> createAdapter() {
        adapter = new CollectAdapter(context, list);
        return adapter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on result code 819 with a non-null key_article extra; the size check keeps a
        // list that has shrunk since the click from being read past its end.
        if (resultCode == 819) {
            ArticleBean articleBean = (ArticleBean) data.getSerializableExtra("key_article");
            if (null != articleBean) {
                if (list.size() > 0 && list.size() > clickedPosition) {
                    // Requests a fresh hit count for the row, copies the vote fields from the
                    // returned article into it, then redraws it through updateItem.
                    votePresenter.loadHits(list.get(clickedPosition).getCustomInfoId(), null);
                    CollectInfo infoBean = list.get(clickedPosition);
                    infoBean.setVoteNum(articleBean.getVoteNum());
                    infoBean.setVoteNumShow(articleBean.getVoteNumShow());
                    infoBean.setIsUpVote(articleBean.getIsUpVote());
                    infoBean.setIsDownVote(articleBean.getIsDownVote());
                    adapter.updateItem(list, clickedPosition);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AppActionEvent event) {
        switch (event.type) {
            case LoginAction:
                // Only a successful login, with data true, reloads the first page and scrolls to
                // the top.
                if ((Boolean) event.data) {
                    setLoading(false);
                    presenter.loadCollectList("");
                    recyclerView.scrollToPosition(0);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CollectEvent event) {
        // Clearing loading first makes the reply replace the list rather than append to it.
        setLoading(false);
        presenter.loadCollectList("");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CollectRefreshEvent event) {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Same as the CollectEvent handler: reset loading so the reply replaces the list, then
        // load the first page.
        setLoading(false);
        presenter.loadCollectList("");
    }

}
