/*
 * Sends up-vote, down-vote and hit requests for one content item to CustomInfoVoteModel and routes
 * the results to the VoteView. onVoteSuccesss goes to onVoteResult, onDowmSuccesss goes to
 * onVoteRecorded, and any string result arriving through onResult is reported as onVoteFailed. The
 * constructor registers this presenter for both vote callbacks.
 */
package com.ixvetor.mine.presenter;

import android.text.TextUtils;

import com.ixvetor.common.beans.VoteResultBean;
import com.ixvetor.common.presenters.BasePresenter;
import com.ixvetor.mine.view.VoteView;
import com.ixvetor.mine.models.CustomInfoVoteModel;

/**
 * 顶 踩 点播放数 的Presenter
 */


public class NewsVotePresenter extends BasePresenter<VoteView, CustomInfoVoteModel, String>
        implements CustomInfoVoteModel.IAddNewsVote, CustomInfoVoteModel.IDelNewsVote {
    public NewsVotePresenter(Object object) {
        super(object);
        model.setIAddNewsVote(this);
        model.setIDelNewsVote(this);
    }

    @Override
    public void onResult(String message) {
        view.onVoteFailed(message);
    }

    /**
     * 点播放
     *
     * @param infoId   信息的ID
     * @param memberId 会员ID
     */
    public void loadHits(String infoId, String memberId) {
        // Unlike the vote methods, this passes the IDs to the model without checking for empty
        // values.
        model.getHits(infoId, memberId);
    }

    /**
     * 顶 加一
     *
     * @param infoId   信息的ID
     * @param memberId 会员ID
     */
    public void addNewsVote(String infoId, String memberId, int isvotenum) {

        // Both IDs must be non-empty; a null or "" value sends nothing, and no view callback
        // follows.
        if (TextUtils.isEmpty(infoId) || TextUtils.isEmpty(memberId)) {
            return;
        }

        // isvotenum is passed to the model unchanged.
        model.addVote(infoId, memberId, isvotenum);

    }

    /**
     * 踩
     *
     * @param infoId   信息的ID
     * @param memberId 会员ID
     */
    public void delNewsVote(String infoId, String memberId, int isvotenum) {
        if (TextUtils.isEmpty(infoId) || TextUtils.isEmpty(memberId)) {
            return;
        }


        model.delVote(infoId, memberId, isvotenum);
    }

    @Override
    public void onDowmSuccesss(VoteResultBean bean) {
        view.onVoteRecorded(bean);
    }

    @Override
    public void onVoteSuccesss(VoteResultBean bean) {
        view.onVoteResult(bean);
    }

}
