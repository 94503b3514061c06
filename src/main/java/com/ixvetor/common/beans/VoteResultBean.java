/*
 * Carries a vote count as a number and as a separate display string; the two are set independently
 * and never kept in step here.
 */
package com.ixvetor.common.beans;

public class VoteResultBean {

    private int voteNum;
    private String voteNumShow;

    public int getVoteNum() {
        return voteNum;
    }

    public void setVoteNum(int voteNum) {
        this.voteNum = voteNum;
    }

    public String getVoteNumShow() {
        return voteNumShow;
    }

    public void setVoteNumShow(String voteNumShow) {
        this.voteNumShow = voteNumShow;
    }
}
