/*
 * Holds one list item with content, share, member, vote and symposium fields as a mutable
 * Serializable bean. Each getter returns the stored field and each setter assigns it without
 * checks, so Strings start as null and the int and long fields start as 0. RcmItemBean and
 * SubjectBean each keep lists of these items, so one class serves both.
 */
package com.ixvetor.recommend.beans;

import java.io.Serializable;

public class NewList implements Serializable {

    /**
     * This value is fixed explicitly, so Java serialization keeps the same class identity when
     * fields are added or removed instead of deriving a new one from the structure.
     */
    private static final long serialVersionUID = 5225251491939243668L;

    private String coverImage;

    private String customInfoId;

    private String hits;

    /**
     * Three content URL fields are kept apart: infoContentUrl, infoContentFullUrl and
     * infoMineContentFullUrl are each set on their own, and no method builds one from another.
     */
    private String infoContentFullUrl;

    private String infoContentUrl;

    private String infoImage;

    private String infoMineContentFullUrl;

    private String infoTitle;

    /**
     * The input moment is stored twice, as the String inputDate and the long inputTime, and
     * setting one does not update the other.
     */
    private String inputDate;

    private long inputTime;

    /***
     * 是否取消点赞
     */
    private int isDownVote;
    /**
     * Unlike isSymposium, this flag is an int, so the two flags need different checks: numeric for
     * isRecommend and text for isSymposium.
     */
    private int isRecommend;

    private String isSymposium;

    /***
     * 是否点过赞
     */
    private int isUpVote;

    private String memberCenterUrl;

    /**
     * memberId and the member fields below are stored flat on each item rather than held in a
     * MemberInfo object, as BannerList does.
     */
    private String memberId;

    private String memberPetName;

    private String memberSmallImg;

    /**
     * The share fields are independent Strings; shareUrl and shareFullUrl are not derived from
     * each other here.
     */
    private String shareDescribe;
    
    private String shareFullUrl;

    private String shareImg;

    private String shareUrl;

    /**
     * symposiumId is a String set apart from isSymposium, and nothing here ties the flag to the
     * id, so the two can disagree.
     */
    private String symposiumId;

    /**
     * This int count sits alongside the String voteNumShow, and setVoteNum does not refresh the
     * display value.
     */
    private int voteNum;

    private String voteNumShow;

    public String getCoverImage() {
        return coverImage;
    }

    public String getCustomInfoId() {
        return customInfoId;
    }

    public String getHits() {
        return hits;
    }

    public String getInfoContentFullUrl() {
        return infoContentFullUrl;
    }

    public String getInfoContentUrl() {
        return infoContentUrl;
    }

    public String getInfoImage() {
        return infoImage;
    }

    public String getInfoMineContentFullUrl() {
        return infoMineContentFullUrl;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public String getInputDate() {
        return inputDate;
    }

    public long getInputTime() {
        return inputTime;
    }

    public int getIsDownVote() {
        return isDownVote;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public String getIsSymposium() {
        return isSymposium;
    }

    public int getIsUpVote() {
        return isUpVote;
    }

    public String getMemberCenterUrl() {
        return memberCenterUrl;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberPetName() {
        return memberPetName;
    }

    public String getMemberSmallImg() {
        return memberSmallImg;
    }

    public String getShareDescribe() {
        return shareDescribe;
    }

    public String getShareFullUrl() {
        return shareFullUrl;
    }

    public String getShareImg() {
        return shareImg;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSymposiumId() {
        return symposiumId;
    }

    public int getVoteNum() {
        return voteNum;
    }

    public String getVoteNumShow() {
        return voteNumShow;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setCustomInfoId(String customInfoId) {
        this.customInfoId = customInfoId;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public void setInfoContentFullUrl(String infoContentFullUrl) {
        this.infoContentFullUrl = infoContentFullUrl;
    }

    public void setInfoContentUrl(String infoContentUrl) {
        this.infoContentUrl = infoContentUrl;
    }

    public void setInfoImage(String infoImage) {
        this.infoImage = infoImage;
    }

    public void setInfoMineContentFullUrl(String infoMineContentFullUrl) {
        this.infoMineContentFullUrl = infoMineContentFullUrl;
    }

    public void setInfoTitle(String infoTitle) {
        this.infoTitle = infoTitle;
    }

    public void setInputDate(String inputDate) {
        this.inputDate = inputDate;
    }

    public void setInputTime(long inputTime) {
        this.inputTime = inputTime;
    }

    public void setIsDownVote(int isDownVote) {
        this.isDownVote = isDownVote;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setIsSymposium(String isSymposium) {
        this.isSymposium = isSymposium;
    }

    public void setIsUpVote(int isUpVote) {
        this.isUpVote = isUpVote;
    }

    public void setMemberCenterUrl(String memberCenterUrl) {
        this.memberCenterUrl = memberCenterUrl;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberPetName(String memberPetName) {
        this.memberPetName = memberPetName;
    }

    public void setMemberSmallImg(String memberSmallImg) {
        this.memberSmallImg = memberSmallImg;
    }

    public void setShareDescribe(String shareDescribe) {
        this.shareDescribe = shareDescribe;
    }

    public void setShareFullUrl(String shareFullUrl) {
        this.shareFullUrl = shareFullUrl;
    }
    
    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSymposiumId(String symposiumId) {
        this.symposiumId = symposiumId;
    }

    public void setVoteNum(int voteNum) {
        this.voteNum = voteNum;
    }

    public void setVoteNumShow(String voteNumShow) {
        this.voteNumShow = voteNumShow;
    }
}
