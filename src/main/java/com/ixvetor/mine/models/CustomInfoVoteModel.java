/*
 * Sends vote, unvote and hit-count requests for a custom info item, each built as a Custominfo
 * payload and posted through HttpManager under rxObject. Vote and unvote have their own inner
 * listeners that pass the returned VoteResultBean to IAddNewsVote or IDelNewsVote, when those are
 * set. These two listeners have empty onError bodies, so failures do not reach the caller. getHits
 * reports both its result and its errors through the constructor's listener.
 */
package com.ixvetor.mine.models;

import com.ixvetor.common.beans.Custominfo;
import com.ixvetor.common.beans.VoteResultBean;
import com.ixvetor.common.models.BaseModel;
import com.ixvetor.common.net.actionApi.DelNewsVoteApi;
import com.ixvetor.common.net.actionApi.GetHitsApi;
import com.ixvetor.common.net.actionApi.NewsVoteApi;
import com.ixvetor.common.presenters.callback.OnResultListener;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpListener;

public class CustomInfoVoteModel extends BaseModel {


    public CustomInfoVoteModel( Object objectForSubscription, HttpListener mOnHttpListener, OnResultListener onResultListener) {
        super( objectForSubscription, mOnHttpListener, onResultListener);

    }

    /**
     * Receives the server's VoteResultBean after a successful addVote, and is registered with
     * setIAddNewsVote.
     */
    public interface IAddNewsVote{
        void onVoteSuccesss(VoteResultBean bean);
    }

    private IAddNewsVote mIAddNewsVote;
    public void setIAddNewsVote(IAddNewsVote voteListener){
        this.mIAddNewsVote=voteListener;
    }

    /**
     * onError does nothing, so a failed vote gives no callback at all, neither here nor on the
     * constructor's listener.
     */
    HttpListener<VoteResultBean> onAddVoteLis=new HttpListener<VoteResultBean>() {
        @Override
        public void onError(Throwable e) {

        }
        @Override
        public void onNext(VoteResultBean bean) throws Exception {
            if (mIAddNewsVote!=null){
                mIAddNewsVote.onVoteSuccesss(bean);
            }
        }
    };
    /**
     * Builds a fresh Custominfo carrying the id, vote count string and sort score, which the
     * server is sent as given, for example id "42", voteNum "3", sortScore 10.
     */
    public void addVote(String customInfoId,String voteNum,int sortScore) {
        NewsVoteApi api=new NewsVoteApi(onAddVoteLis,rxObject);
        Custominfo custominfo=new Custominfo();
        custominfo.setCustomInfoId(customInfoId);
        custominfo.setVoteNum(voteNum);
        custominfo.setSortScore(sortScore);
        api.setCustominfo(custominfo);
        HttpManager.getInstance().postAction(api);
    }

    public interface IDelNewsVote{
        void onDowmSuccesss(VoteResultBean bean);
    }

    private IDelNewsVote mIDelNewsVote;
    public void setIDelNewsVote(IDelNewsVote delVoteLis){
        this.mIDelNewsVote=delVoteLis;
    }

    /**
     * Mirrors onAddVoteLis for unvoting. Errors are swallowed, and success reaches IDelNewsVote
     * only when it is set.
     */
    HttpListener<VoteResultBean> onDelVoteLis=new HttpListener<VoteResultBean>() {
        @Override
        public void onError(Throwable e) {

        }
        @Override
        public void onNext(VoteResultBean bean) throws Exception {
            if (mIDelNewsVote!=null){
                mIDelNewsVote.onDowmSuccesss(bean);
            }
        }
    };



    //取消投票
    public void delVote(String customInfoId,String voteNum,int sortScore) {
        // The payload has the same shape as addVote. The action type decides that this removes the
        // vote, and the result returns through onDelVoteLis.
        DelNewsVoteApi api=new DelNewsVoteApi(onDelVoteLis,rxObject);
        Custominfo custominfo=new Custominfo();
        custominfo.setCustomInfoId(customInfoId);
        custominfo.setVoteNum(voteNum);
        custominfo.setSortScore(sortScore);
        api.setCustominfo(custominfo);
        HttpManager.getInstance().postAction(api);
    }


    /**
     * Only the custom info id is placed in the Custominfo, and the sid is set separately on the
     * action as the symposium id.
     */
    public void getHits(String customInfoId,String sid) {
        GetHitsApi api=new GetHitsApi(mOnHttpListener,rxObject);
        Custominfo custominfo=new Custominfo();
        custominfo.setCustomInfoId(customInfoId);
        api.setCustominfo(custominfo);
        api.setSymposiumId(sid);
        HttpManager.getInstance().postAction(api);
    }

}
