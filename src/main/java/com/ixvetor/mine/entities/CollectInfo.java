/*
 * A serializable bean for one item in a member's favourites list. It pairs the item's title, cover
 * image, full content URL and custom info ID with the author's ID, nickname, avatar and center
 * URL, and adds vote and hit figures. Each getter returns and each setter stores its field as is,
 * with no validation. The vote flags and counts are ints, so when they are never set they read 0,
 * while the string fields stay null.
 */
package com.ixvetor.mine.entities;

import java.io.Serializable;

/**
 * 收藏信息
 */

public class CollectInfo implements Serializable {

    private String infoContentFullUrl;
    private String memberId;
    /**
     * A separate string from memberId; neither is derived from the other, so both must be filled
     * on their own.
     */
    private String membermarkId;
    private String infoTitle;
    private String memberCenterUrl;
    /**
     * An int flag rather than a boolean, as is isUpVote; it reads 0 when never set.
     */
    private int isDownVote;
    private int isUpVote;
    /**
     * A display string held apart from the numeric voteNum; nothing keeps the two in step, so
     * update both when a count changes.
     */
    private String voteNumShow;
    private String memberPetName;
    private String memberSmallImg;
    private int voteNum;
    /**
     * Unlike voteNum, the hit count is held as text, so it needs parsing before any arithmetic and
     * may be null.
     */
    private String hits;
    /**
     * The creation time appears twice, as this string and as the long inputTime below; the two are
     * set independently and never checked against each other.
     */
    private String inputDate;
    private long inputTime;
    private String coverImage;
    private String customInfoId;

    public String getInfoContentFullUrl() {
        return infoContentFullUrl;
    }

    public void setInfoContentFullUrl(String infoContentFullUrl) {
        this.infoContentFullUrl = infoContentFullUrl;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMembermarkId() {
        return membermarkId;
    }

    public void setMembermarkId(String membermarkId) {
        this.membermarkId = membermarkId;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public void setInfoTitle(String infoTitle) {
        this.infoTitle = infoTitle;
    }

    public String getMemberCenterUrl() {
        return memberCenterUrl;
    }

    public void setMemberCenterUrl(String memberCenterUrl) {
        this.memberCenterUrl = memberCenterUrl;
    }

    public int getIsDownVote() {
        return isDownVote;
    }

    public void setIsDownVote(int isDownVote) {
        this.isDownVote = isDownVote;
    }

    public int getIsUpVote() {
        return isUpVote;
    }

    public void setIsUpVote(int isUpVote) {
        this.isUpVote = isUpVote;
    }

    public String getVoteNumShow() {
        return voteNumShow;
    }

    public void setVoteNumShow(String voteNumShow) {
        this.voteNumShow = voteNumShow;
    }

    public String getMemberPetName() {
        return memberPetName;
    }

    public void setMemberPetName(String memberPetName) {
        this.memberPetName = memberPetName;
    }

    public String getMemberSmallImg() {
        return memberSmallImg;
    }

    public void setMemberSmallImg(String memberSmallImg) {
        this.memberSmallImg = memberSmallImg;
    }

    public int getVoteNum() {
        return voteNum;
    }

    public void setVoteNum(int voteNum) {
        this.voteNum = voteNum;
    }

    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public String getInputDate() {
        return inputDate;
    }

    public void setInputDate(String inputDate) {
        this.inputDate = inputDate;
    }

    public long getInputTime() {
        return inputTime;
    }

    public void setInputTime(long inputTime) {
        this.inputTime = inputTime;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getCustomInfoId() {
        return customInfoId;
    }

    public void setCustomInfoId(String customInfoId) {
        this.customInfoId = customInfoId;
    }
}
