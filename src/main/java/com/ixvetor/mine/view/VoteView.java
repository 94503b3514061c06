/*
 * Three vote callbacks: a result, a recorded vote, or a failure message string.
 */
package com.ixvetor.mine.view;

import com.ixvetor.common.beans.VoteResultBean;

public interface VoteView {
    void onVoteResult(VoteResultBean voteResultBean);
    void onVoteFailed(String errorMsg);
    void onVoteRecorded(VoteResultBean voteResultBean);
}
