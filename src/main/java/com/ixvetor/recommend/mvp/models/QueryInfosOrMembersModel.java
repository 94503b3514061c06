/*
 * Sends search and vote requests for the search screen. query reports through the listener given
 * to the constructor. addVote and delVote use the two inner HttpListener fields instead: failures
 * go to that constructor listener, and successes go to whichever QueryRcmListModel vote callbacks
 * have been set. A success that arrives while its callback is still null is not delivered
 * anywhere.
 */
package com.ixvetor.recommend.mvp.models;

import com.ixvetor.common.beans.Custominfo;
import com.ixvetor.common.beans.VoteResultBean;
import com.ixvetor.common.models.BaseModel;
import com.ixvetor.common.net.actionApi.DelNewsVoteApi;
import com.ixvetor.common.net.actionApi.NewsVoteApi;
import com.ixvetor.common.presenters.callback.OnResultListener;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.recommend.net.actionApi.QueryInfoOrMemberListApi;

/**
 * 资讯和会员查询 model
 */
public class QueryInfosOrMembersModel extends BaseModel {
    /**
     * These fields use QueryRcmListModel's callback interfaces, which the presenter implements.
     * Each stays null until its setter runs.
     */
    private QueryRcmListModel.IAddNewsVote mIAddNewsVote;
    private QueryRcmListModel.IDelNewsVote mIDelNewsVote;

    public QueryInfosOrMembersModel(Object rxObject, HttpListener onHttpListener, OnResultListener onResultListener) {
        super(rxObject, onHttpListener, onResultListener);
    }

    /**
     * Each call posts a fresh request. The three arguments are not checked here, so a null or
     * empty value is sent to the request as given.
     */
    public void query(String queryType, String keyWord, String lastId) {
        QueryInfoOrMemberListApi api = new QueryInfoOrMemberListApi(mOnHttpListener, rxObject);
        api.setQueryType(queryType);
        api.setKeyWord(keyWord);
        api.setLastId(lastId);
        HttpManager.getInstance().postAction(api);
    }

    /**
     * Failures are forwarded to the model's HttpListener; a successful response reaches the registered listener.
     */
    HttpListener<VoteResultBean> onAddVoteLis = new HttpListener<VoteResultBean>() {
        @Override
        public void onError(Throwable e) {
            if (mOnHttpListener != null) {
                mOnHttpListener.onError(e);
            }
        }

        @Override
        public void onNext(VoteResultBean result) throws Exception {
            if (mIAddNewsVote != null) {
                mIAddNewsVote.onVoteSuccesss(result);
            }
        }
    };

    /**
     * Counterpart of onAddVoteLis for vote removal: errors go to the constructor listener, and a
     * success goes to the registered delete callback through onDowmSuccesss.
     */
    HttpListener<VoteResultBean> onDelVoteLis = new HttpListener<VoteResultBean>() {
        @Override
        public void onError(Throwable e) {
            if (mOnHttpListener != null) {
                mOnHttpListener.onError(e);
            }
        }

        @Override
        public void onNext(VoteResultBean result) throws Exception {
            if (mIDelNewsVote != null) {
                mIDelNewsVote.onDowmSuccesss(result);
            }
        }
    };

    /**
     * 点赞接口
     *
     * @param customInfoId
     * @param voteNum
     * @param sortScore
     */
    public void addVote(String customInfoId, String voteNum, int sortScore) {
        // Binding the request to onAddVoteLis rather than mOnHttpListener sends the result through
        // the IAddNewsVote callback instead of the constructor listener.
        NewsVoteApi api = new NewsVoteApi(onAddVoteLis, rxObject);
        // A new Custominfo is built for every call and carries only the id, the vote count and the
        // sort score. voteNum stays the caller's string and is not parsed here.
        Custominfo custominfo = new Custominfo();
        custominfo.setCustomInfoId(customInfoId);
        custominfo.setVoteNum(voteNum);
        custominfo.setSortScore(sortScore);
        api.setCustominfo(custominfo);
        HttpManager.getInstance().postAction(api);
    }

    /**
     * 取消点赞接口
     *
     * @param customInfoId
     * @param voteNum
     * @param sortScore
     */
    public void delVote(String customInfoId, String voteNum, int sortScore) {
        // The payload is the same as in addVote, but DelNewsVoteApi with onDelVoteLis reports
        // success through onDowmSuccesss.
        DelNewsVoteApi api = new DelNewsVoteApi(onDelVoteLis, rxObject);
        Custominfo custominfo = new Custominfo();
        custominfo.setCustomInfoId(customInfoId);
        custominfo.setVoteNum(voteNum);
        custominfo.setSortScore(sortScore);
        api.setCustominfo(custominfo);
        HttpManager.getInstance().postAction(api);
    }

    /**
     * 点赞成功回调
     */
    public interface IAddNewsVote {
        void onVoteSuccesss();
    }

    /**
     * 取消点赞成功回调
     */
    public interface IDelNewsVote {
        void onVoteSuccesss();
    }

    //for presenter call
    public void setIAddNewsVote(QueryRcmListModel.IAddNewsVote mIAddNewsVote) {
        this.mIAddNewsVote = mIAddNewsVote;
    }

    public void setIDelNewsVote(QueryRcmListModel.IDelNewsVote mIDelNewsVote) {
        this.mIDelNewsVote = mIDelNewsVote;
    }

}
