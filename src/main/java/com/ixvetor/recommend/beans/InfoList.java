/*
 * Carries one item of a result list: String fields for the item and its member, int vote fields,
 * and a list of tag words. Every getter returns the stored field and every setter assigns it with
 * no copying or validation, so an unset String or list reads as null and an unset int reads as 0.
 * SeachItemBean holds these items in its infoList.
 */
package com.ixvetor.recommend.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 文件描述：最新资讯返回
 */
public class InfoList implements Serializable{
    private String coverImage;
    private String customInfoId;
    /**
     * hits is a String, not a number, so any arithmetic on it needs parsing first.
     */
    private String hits;
    private String infoContentFullUrl;
    private String infoImage;
    private String infoTitle;
    //是否取消点赞
    private int isDownVote;
    //是否点过赞
    private int isUpVote;
    private String memberId;
    private String memberPetName;
    private String memberSmallImg;
    /**
     * The vote count is kept in two forms side by side: voteNum as an int and voteNumShow as a
     * String. Nothing in this class keeps them in step, so calling the setter for one leaves the
     * other unchanged.
     */
    private int voteNum;
    private String voteNumShow;
    //标签
    private List<String> words;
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

    public String getInfoImage() {
        return infoImage;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public int getIsDownVote() {
        return isDownVote;
    }

    public int getIsUpVote() {
        return isUpVote;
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

    public int getVoteNum() {
        return voteNum;
    }

    public String getVoteNumShow() {
        return voteNumShow;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes words changes this bean's
     * list.
     */
    public List<String> getWords() {
        return words;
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

    public void setInfoImage(String infoImage) {
        this.infoImage = infoImage;
    }

    public void setInfoTitle(String infoTitle) {
        this.infoTitle = infoTitle;
    }

    public void setIsDownVote(int isDownVote) {
        this.isDownVote = isDownVote;
    }

    public void setIsUpVote(int isUpVote) {
        this.isUpVote = isUpVote;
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

    public void setVoteNum(int voteNum) {
        this.voteNum = voteNum;
    }

    public void setVoteNumShow(String voteNumShow) {
        this.voteNumShow = voteNumShow;
    }

    public void setWords(List<String> words) {
        this.words = words;
    }
}
