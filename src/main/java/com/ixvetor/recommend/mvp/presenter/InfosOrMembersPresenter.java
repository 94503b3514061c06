/*
 * Drives the search screen. search forwards the query to QueryInfosOrMembersModel, and the
 * constructor registers this presenter as both vote callbacks. Search results reach showSearchItem
 * through onResult, and add-vote results reach showVoteResult.
 */
package com.ixvetor.recommend.mvp.presenter;

import com.ixvetor.common.beans.VoteResultBean;
import com.ixvetor.common.presenters.BasePresenter;
import com.ixvetor.recommend.beans.SeachItemBean;
import com.ixvetor.recommend.mvp.models.QueryInfosOrMembersModel;
import com.ixvetor.recommend.mvp.models.QueryRcmListModel;
import com.ixvetor.recommend.mvp.view.SearchView;

public class InfosOrMembersPresenter extends BasePresenter<SearchView, QueryInfosOrMembersModel, SeachItemBean> implements QueryRcmListModel.IAddNewsVote, QueryRcmListModel.IDelNewsVote {

    public InfosOrMembersPresenter(Object context) {
        super(context);
        // model is already usable after super(context). Registering here means the vote callbacks
        // are in place before any request can be posted.
        model.setIDelNewsVote(this);
        model.setIAddNewsVote(this);
    }

    //入参查询类型、关键词、上次查询的id(查询更多用)
    public void search(String queryType, String keyWord, String LastId) {
        model.query(queryType, keyWord, LastId);
    }

    @Override
    public void onResult(SeachItemBean result) {
        view.showSearchItem(result);
    }

    @Override
    public void onVoteSuccesss(VoteResultBean voteResultBean) {
        view.showVoteResult(voteResultBean);
    }

    @Override
    public void onDowmSuccesss(VoteResultBean s) {

    }
}
