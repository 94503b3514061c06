/*
 * Holds one published-article row: text fields for id, title, cover image, date, hit count, member
 * and content link, an int vote count next to a separate display string, and a set of int flags.
 * Getters and setters only read or write their own field, with no checks or conversion. It is
 * Serializable, so a row can be put into an Intent or Bundle and rebuilt on the next screen.
 */
package com.ixvetor.mine.entities;

import java.io.Serializable;

/**
 * 发表的文章(我的发表 / 某会员的发表列表的一行)
 */
public class PersonPublishInfo implements Serializable {
    private String customInfoId;
    private String infoTitle;
    private String coverImage;
    /**
     * Kept as text; nothing here parses or formats the date.
     */
    private String inputDate;
    /**
     * A String, not a number, so any arithmetic needs the caller to parse it first.
     */
    private String hits;
    /**
     * The numeric count; voteNumShow below is a separate display text and is not derived from it.
     */
    private int voteNum;
    private String voteNumShow;
    /**
     * This flag and the ones down to isPublic are plain ints; this class gives no value a meaning.
     */
    private int isUpVote;
    private int isDownVote;
    private int isTop;
    private int isRecommend;
    private int isTopHrtt;
    private int infoState;
    private int isPublic;
    private String memberId;
    private String memberSmallImg;
    private String infoContentFullUrl;

    public String getCustomInfoId() {
        return customInfoId;
    }

    public void setCustomInfoId(String customInfoId) {
        this.customInfoId = customInfoId;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public void setInfoTitle(String infoTitle) {
        this.infoTitle = infoTitle;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getInputDate() {
        return inputDate;
    }

    public void setInputDate(String inputDate) {
        this.inputDate = inputDate;
    }

    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public int getVoteNum() {
        return voteNum;
    }

    /**
     * Does not change voteNumShow, so code that updates the count must set the display text as
     * well.
     */
    public void setVoteNum(int voteNum) {
        this.voteNum = voteNum;
    }

    public String getVoteNumShow() {
        return voteNumShow;
    }

    public void setVoteNumShow(String voteNumShow) {
        this.voteNumShow = voteNumShow;
    }

    public int getIsUpVote() {
        return isUpVote;
    }

    public void setIsUpVote(int isUpVote) {
        this.isUpVote = isUpVote;
    }

    public int getIsDownVote() {
        return isDownVote;
    }

    public void setIsDownVote(int isDownVote) {
        this.isDownVote = isDownVote;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public int getIsTopHrtt() {
        return isTopHrtt;
    }

    public void setIsTopHrtt(int isTopHrtt) {
        this.isTopHrtt = isTopHrtt;
    }

    public int getInfoState() {
        return infoState;
    }

    public void setInfoState(int infoState) {
        this.infoState = infoState;
    }

    public int getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(int isPublic) {
        this.isPublic = isPublic;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberSmallImg() {
        return memberSmallImg;
    }

    public void setMemberSmallImg(String memberSmallImg) {
        this.memberSmallImg = memberSmallImg;
    }

    public String getInfoContentFullUrl() {
        return infoContentFullUrl;
    }

    public void setInfoContentFullUrl(String infoContentFullUrl) {
        this.infoContentFullUrl = infoContentFullUrl;
    }
}
