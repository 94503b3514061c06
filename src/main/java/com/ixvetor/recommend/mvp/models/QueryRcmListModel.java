/*
 * Issues the recommendation screen's requests: the recommendation list, a topic's article list,
 * read counts, and adding or removing votes. Only queryRcmList reports through the listener passed
 * to the constructor. The other requests are bound to inner HttpListener fields that forward
 * successes to separate callback interfaces. Failures of the vote and topic-list requests go to
 * one no-argument error callback. The presenter registers its callbacks through the setters, and a
 * response whose callback is still unset is not delivered.
 */
package com.ixvetor.recommend.mvp.models;

import com.ixvetor.common.beans.Custominfo;
import com.ixvetor.common.beans.VoteResultBean;
import com.ixvetor.common.models.BaseModel;
import com.ixvetor.common.net.actionApi.DelNewsVoteApi;
import com.ixvetor.common.net.actionApi.GetHitsApi;
import com.ixvetor.common.net.actionApi.NewsVoteApi;
import com.ixvetor.common.presenters.callback.OnResultListener;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.recommend.beans.SubjectBean;
import com.ixvetor.recommend.beans.SymposiumModel;
import com.ixvetor.recommend.net.actionApi.QueryRcmListApi;
import com.ixvetor.recommend.net.actionApi.QuerySubjectListApi;

/**
 * 专题谍报相关数据请求 model
 */
public class QueryRcmListModel extends BaseModel {
    /**
     * The setters below fill these callback slots. Each inner listener reads its slot only when a
     * response arrives, so a callback set after a request is posted still receives that response.
     */
    private IAddNewsVote mIAddNewsVote;
    private IDelNewsVote mIDelNewsVote;
    private OnGetHitsListener mOnGetHitsListener;
    /**
     * This one slot is shared by the add-vote, remove-vote and topic-list listeners, which report
     * failure without the Throwable.
     */
    private onErrorListner mOnErrorListner;
    private OnQuerySubjectList querySubjectList;

    public QueryRcmListModel(Object rxObject, HttpListener onHttpListener, OnResultListener onResultListener) {
        super(rxObject, onHttpListener, onResultListener);
    }

    /**
     * 点赞接口
     *
     * @param customInfoId
     * @param voteNum
     * @param sortScore
     */
    public void addVote(String customInfoId, String voteNum, int sortScore) {
        // Bound to onAddVoteLis, so a success goes to IAddNewsVote and a failure to
        // onErrorListner, not to the constructor listener.
        NewsVoteApi api = new NewsVoteApi(onAddVoteLis, rxObject);
        // A new Custominfo is built per call and carries only the id, the vote count string and
        // the sort score, all unchanged from the caller.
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
        // The payload is the same as in addVote, but the delete request and onDelVoteLis report
        // through IDelNewsVote.onDowmSuccesss.
        DelNewsVoteApi api = new DelNewsVoteApi(onDelVoteLis, rxObject);
        Custominfo custominfo = new Custominfo();
        custominfo.setCustomInfoId(customInfoId);
        custominfo.setVoteNum(voteNum);
        custominfo.setSortScore(sortScore);
        api.setCustominfo(custominfo);
        HttpManager.getInstance().postAction(api);
    }

    /**
     * 获取阅读次数
     *
     * @param customInfoId
     * @param symposiumId
     */
    public void getHits(String customInfoId, String symposiumId) {
        // Only the article id goes into Custominfo, and the topic id is set on the request itself.
        // The string result is passed on to OnGetHitsListener.
        GetHitsApi api = new GetHitsApi(mOnHitHttpListener, rxObject);
        Custominfo custominfo = new Custominfo();
        custominfo.setCustomInfoId(customInfoId);
        api.setCustominfo(custominfo);
        api.setSymposiumId(symposiumId);
        HttpManager.getInstance().postAction(api);
    }

    /**
     * 请求推荐列表
     */
    public void queryRcmList(Custominfo customInfoId) {
        // The whole Custominfo from the caller is attached unchanged, and the response goes to the
        // listener given to the constructor.
        QueryRcmListApi api = new QueryRcmListApi(mOnHttpListener, rxObject);
        api.setCustominfo(customInfoId);
        HttpManager.getInstance().postAction(api);
    }

    /**
     * 请求专题资讯列表
     *
     * @param model
     * @param lastId
     */
    public void querySubjectList(SymposiumModel model, String lastId) {
        // Results go to onquerySubjectLis and then OnQuerySubjectList, errors to onErrorListner,
        // not the constructor listener.
        QuerySubjectListApi api = new QuerySubjectListApi(onquerySubjectLis, rxObject);
        // lastId is placed on the request through setCustomInfoId without any check. A null lastId
        // is sent as given, and RcmListPresenter treats null as a first load rather than a
        // load-more.
        api.setSymposiumModel(model);
        api.setCustomInfoId(lastId);
        HttpManager.getInstance().postAction(api);
    }

    /**
     * 点赞成功回调
     */
    public interface IAddNewsVote {
        void onVoteSuccesss(VoteResultBean result);
    }

    /**
     * 点赞或取消点赞失败回调
     */
    public interface onErrorListner {
        /**
         * One no-argument callback serves failed add-vote, remove-vote and topic-list requests, so
         * the receiver cannot tell which request failed.
         */
        void onError();
    }

    /**
     * 取消点赞成功回调
     */
    public interface IDelNewsVote {
        void onDowmSuccesss(VoteResultBean result);
    }

    /**
     * 获取阅读次数回调
     */
    public interface OnGetHitsListener {
        /**
         * Receives the read count as the response string, with no parsing done here.
         */
        void onGetHitsSuccess(String result);
    }

    /**
     * 专题资讯回调
     */
    public interface OnQuerySubjectList {
        void getSubjectListSuccess(SubjectBean result);
    }

    /**
     * On failure the Throwable is dropped and the shared error callback is called. On success the
     * VoteResultBean goes to IAddNewsVote, if one is set.
     */
    HttpListener<VoteResultBean> onAddVoteLis = new HttpListener<VoteResultBean>() {
        @Override
        public void onError(Throwable e) {
            if (mOnErrorListner != null) {
                mOnErrorListner.onError();
            }
        }

        @Override
        public void onNext(VoteResultBean result) throws Exception {
            if (mIAddNewsVote != null) {
                mIAddNewsVote.onVoteSuccesss(result);
            }
        }
    };

    HttpListener<VoteResultBean> onDelVoteLis = new HttpListener<VoteResultBean>() {
        @Override
        public void onError(Throwable e) {
            if (mOnErrorListner != null) {
                mOnErrorListner.onError();
            }
        }

        @Override
        public void onNext(VoteResultBean s) throws Exception {
            if (mIDelNewsVote != null) {
                mIDelNewsVote.onDowmSuccesss(s);
            }
        }
    };

    HttpListener<String> mOnHitHttpListener = new HttpListener<String>() {
        @Override
        public void onError(Throwable e) {

        }

        // Only successful responses are forwarded: the read-count string goes to OnGetHitsListener
        // when one is registered.
        @Override
        public void onNext(String result) throws Exception {
            if (mOnGetHitsListener != null) {
                mOnGetHitsListener.onGetHitsSuccess(result);
            }
        }
    };

    HttpListener<SubjectBean> onquerySubjectLis = new HttpListener<SubjectBean>() {

        @Override
        public void onError(Throwable e) {
            if (mOnErrorListner != null) {
                mOnErrorListner.onError();
            }
        }

        @Override
        public void onNext(SubjectBean result) throws Exception {
            if (querySubjectList != null) {
                querySubjectList.getSubjectListSuccess(result);
            }
        }
    };

    //for presenter call
    public void setIAddNewsVote(IAddNewsVote mIAddNewsVote) {
        this.mIAddNewsVote = mIAddNewsVote;
    }

    public void setIDelNewsVote(IDelNewsVote mIDelNewsVote) {
        this.mIDelNewsVote = mIDelNewsVote;
    }

    public void setOnGetHitsListener(OnGetHitsListener mOnGetHitsListener) {
        this.mOnGetHitsListener = mOnGetHitsListener;
    }

    public void setOnErrorListner(onErrorListner mOnErrorListner) {
        this.mOnErrorListner = mOnErrorListner;
    }

    public void setQuerySubjectList(OnQuerySubjectList querySubjectList) {
        this.querySubjectList = querySubjectList;
    }

}
