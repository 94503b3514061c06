/*
 * Drives the recommendation and topic screen. Requests go to QueryRcmListModel, and the
 * constructor registers this presenter for every model callback. Each success goes to the matching
 * RcmListView method, and each reported failure goes to showError. mergeNewList keeps a running
 * record of the article ids already shown, so a later page yields only unseen items; passing false
 * resets that record.
 */
package com.ixvetor.recommend.mvp.presenter;

import com.ixvetor.common.beans.VoteResultBean;
import com.ixvetor.common.presenters.BasePresenter;
import com.ixvetor.recommend.beans.NewList;
import com.ixvetor.recommend.beans.RcmItemBean;
import com.ixvetor.recommend.beans.SubjectBean;
import com.ixvetor.recommend.beans.SymposiumModel;
import com.ixvetor.recommend.mvp.models.QueryRcmListModel;
import com.ixvetor.recommend.mvp.view.RcmListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题 Presenter 层
 */
public class RcmListPresenter extends BasePresenter<RcmListView, QueryRcmListModel, RcmItemBean> implements QueryRcmListModel.IAddNewsVote, QueryRcmListModel.IDelNewsVote, QueryRcmListModel.OnGetHitsListener, QueryRcmListModel.OnQuerySubjectList, QueryRcmListModel.onErrorListner {
    /**
     * Holds every item that mergeNewList returned in append mode, matched by getCustomInfoId. It
     * only grows until mergeNewList is called with false.
     */
    List<NewList> loadedItems = new ArrayList<>();//已经显示的数据

    public RcmListPresenter(Object context) {
        super(context);
        model.setIAddNewsVote(this);
        model.setIDelNewsVote(this);
        model.setOnGetHitsListener(this);
        model.setOnErrorListner(this);
        model.setQuerySubjectList(this);
    }

    /**
     * 请求专题资讯列表接口调用
     *
     * @param model
     * @param lastId 不为 null 时表示加载更多
     */
    public void loadSubjects(SymposiumModel model, String lastId) {
        // A non-null lastId marks a load-more request, which is only logged here; the same request
        // is sent either way.
        if (lastId != null) {
            com.socks.library.KLog.a("load more");
        }
        // this.model is the presenter's QueryRcmListModel, which the parameter named model, the
        // topic, shadows.
        this.model.querySubjectList(model, lastId);
    }

    /**
     * Reused buffer: every mergeNewList call clears it, so a list returned by an earlier call
     * changes when the method runs again.
     */
    List<NewList> newItems = new ArrayList<>();

    /**
     * 接口调用，结果由 {@link RcmItemBean } 返回
     */
    @Override
    public void onResult(RcmItemBean result) {
        super.onResult(result);
        view.showRcmItem(result);
    }
    /**
     * 合并不重复的数据
     * @param isClear 为 false 时清空已显示的数据并原样返回 newList
     * @param newList
     * @return 将得到新的未加载的数据
     */
    public List<NewList> mergeNewList(boolean isClear, List<NewList> newList) {
        newItems.clear();
        // Append mode compares each incoming item by getCustomInfoId against every loaded item.
        // For example, loaded ids A and B with incoming B, C, C return C, C: items within one
        // batch are not checked against each other, and both copies of C are then added to
        // loadedItems.
        if (isClear) {
            if (newList != null && newList.size() > 0) {
                for (int i = 0; i < newList.size(); i++) {
                    NewList item = newList.get(i);
                    boolean isShow = false;
                    for (NewList showItem : loadedItems) {
                        // The incoming item's getCustomInfoId must be non-null, because equals is
                        // called on it.
                        if (item.getCustomInfoId().equals(showItem.getCustomInfoId())) {
                            isShow = true;
                            break;
                        }
                    }
                    if (!isShow) {
                        newItems.add(item);
                    }
                }
                loadedItems.addAll(newItems);
            }
            // A null or empty newList returns the cleared, empty buffer and leaves loadedItems
            // unchanged.
            return newItems;
        } else {
            // Reset mode forgets all shown ids and returns the caller's own list, not a filtered
            // copy. None of its items are recorded, so the next append call compares only against
            // items added after this reset.
            loadedItems.clear();
            return newList;
        }
    }

    /**
     * 请求最新阅读次数接口调用
     *
     * @param customInfoId
     * @param symposiumId
     */
    public void loadHits(String customInfoId, String symposiumId) {
        model.getHits(customInfoId, symposiumId);
    }

    /**
     * 点赞接口调用
     *
     * @param customInfoId
     * @param voteNum
     * @param sortScore
     */
    public void vote(String customInfoId, String voteNum, int sortScore) {
        model.addVote(customInfoId, voteNum, sortScore);
    }

    /**
     * 取消接口调用
     *
     * @param customInfoId
     * @param voteNum
     * @param sortScore
     */
    public void cancelVote(String customInfoId, String voteNum, int sortScore) {
        model.delVote(customInfoId, voteNum, sortScore);
    }

    @Override
    public void getSubjectListSuccess(SubjectBean result) {
        view.showSubject(result);
    }

    @Override
    public void onVoteSuccesss(VoteResultBean voteResultBean) {
        view.showVoteSuccess(voteResultBean);
    }

    @Override
    public void onDowmSuccesss(VoteResultBean s) {
        view.showCancelSuccess(s);
    }

    @Override
    public void onGetHitsSuccess(String result) {
        view.showHits(result);
    }

    @Override
    public void onError() {
        // Reached through the model's error callback, which carries no cause to pass on to the
        // view.
        view.showError();
    }


}
