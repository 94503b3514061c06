/*
 * Plain data holder for one custom info record: a title, a head image, background music paths, a
 * channel id, flag-like int fields and a score. Each field is reached through a plain getter and
 * setter with no checks.
 */
package com.ixvetor.common.beans;

public class Custominfo {
	private static final long serialVersionUID = 1698387966537527370L;
	private String backgroundMusicImgPath;
	private String backgroundMusicPath;
	private String channelId;
	private String customInfoId;
	private String custominfoHeadImg;
	private String infoTitle;
	/**
	 * isPublic, isRecommend and isTopHrtt are plain ints; nothing here limits them to 0 or 1.
	 */
	private int isPublic;
	private int isRecommend;
	private int isTopHrtt;
	/**
	 * Stored as given; nothing in the class sorts by it.
	 */
	private int sortScore;
	/**
	 * Text here, while ArticleBean.voteNum is an int, so code that moves counts between the two
	 * must parse or format them.
	 */
	private String voteNum;

	public String getBackgroundMusicImgPath() {
		return this.backgroundMusicImgPath;
	}

	public String getBackgroundMusicPath() {
		return this.backgroundMusicPath;
	}

	public String getChannelId() {
		return this.channelId;
	}

	public String getCustomInfoId() {
		return this.customInfoId;
	}

	public String getCustominfoHeadImg() {
		return this.custominfoHeadImg;
	}

	public String getInfoTitle() {
		return this.infoTitle;
	}

	public int getIsPublic() {
		return this.isPublic;
	}

	public int getIsRecommend() {
		return this.isRecommend;
	}

	public int getIsTopHrtt() {
		return this.isTopHrtt;
	}

	public int getSortScore() {
		return this.sortScore;
	}

	public String getVoteNum() {
		return this.voteNum;
	}

	/**
	 * Setters store the argument unchanged, null included, and the matching getter returns it as
	 * is.
	 */
	public void setBackgroundMusicImgPath(String backgroundMusicImgPath) {
		this.backgroundMusicImgPath = backgroundMusicImgPath;
	}

	public void setBackgroundMusicPath(String backgroundMusicPath) {
		this.backgroundMusicPath = backgroundMusicPath;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public void setCustomInfoId(String customInfoId) {
		this.customInfoId = customInfoId;
	}

	public void setCustominfoHeadImg(String custominfoHeadImg) {
		this.custominfoHeadImg = custominfoHeadImg;
	}

	public void setInfoTitle(String infoTitle) {
		this.infoTitle = infoTitle;
	}

	public void setIsPublic(int isPublic) {
		this.isPublic = isPublic;
	}

	public void setIsRecommend(int isRecommend) {
		this.isRecommend = isRecommend;
	}

	public void setIsTopHrtt(int isTopHrtt) {
		this.isTopHrtt = isTopHrtt;
	}

	public void setSortScore(int sortScore) {
		this.sortScore = sortScore;
	}

	public void setVoteNum(String voteNum) {
		this.voteNum = voteNum;
	}
}
