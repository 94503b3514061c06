/*
 * Serializable holder for one item's vote data: an id, up and down vote flags, and the vote count
 * both as a number and as display text.
 */
package com.ixvetor.common.beans;

import java.io.Serializable;

public class ArticleBean implements Serializable {
	private String customInfoId;
	private int isDownVote;
	private int isUpVote;
	private int voteNum;
	/**
	 * Kept apart from voteNum; no setter updates one when the other changes, so callers must set
	 * both.
	 */
	private String voteNumShow;

	public String getCustomInfoId() {
		return this.customInfoId;
	}

	public int getIsDownVote() {
		return this.isDownVote;
	}

	public int getIsUpVote() {
		return this.isUpVote;
	}

	public int getVoteNum() {
		return this.voteNum;
	}

	public String getVoteNumShow() {
		return this.voteNumShow;
	}

	public void setCustomInfoId(String customInfoId) {
		this.customInfoId = customInfoId;
	}

	public void setIsDownVote(int isDownVote) {
		this.isDownVote = isDownVote;
	}

	public void setIsUpVote(int isUpVote) {
		this.isUpVote = isUpVote;
	}

	public void setVoteNum(int voteNum) {
		this.voteNum = voteNum;
	}

	public void setVoteNumShow(String voteNumShow) {
		this.voteNumShow = voteNumShow;
	}
}
