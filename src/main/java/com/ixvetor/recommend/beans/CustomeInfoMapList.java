/*
 * Holds one image-bearing info record as a mutable bean with nine String fields. Each field is
 * read and written by a plain getter and setter with no conversion or checks, so every field is
 * null until its setter is called. Unlike several beans beside it, it does not implement
 * Serializable.
 */
package com.ixvetor.recommend.beans;

/**
 * 文件描述：研讨会的图片
 */
public class CustomeInfoMapList {

    /**
     * 头部图片
     */
    private String coverImage;

    /**
     * customInfoId
     */
    private String customInfoId;

    /**
     * Like the other image fields, this is stored as an unparsed String, and no URL or path format
     * is checked.
     */
    private String headImg;

    /**
     * 点击量
     */
    private String hits;

    /**
     * 标题
     */
    private String infoTitle;

    private String inputer;

    private String shareImg;

    /**
     * This is a String, whereas InfoList and NewList keep voteNum as an int, so code that moves
     * values between these beans must convert it.
     */
    private String voteNum;

    private String weiShareImg;

    public String getCoverImage() {
        return coverImage;
    }

    public String getCustomInfoId() {
        return customInfoId;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getHits() {
        return hits;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public String getInputer() {
        return inputer;
    }

    public String getShareImg() {
        return shareImg;
    }

    public String getVoteNum() {
        return voteNum;
    }

    public String getWeiShareImg() {
        return weiShareImg;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setCustomInfoId(String customInfoId) {
        this.customInfoId = customInfoId;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public void setInfoTitle(String infoTitle) {
        this.infoTitle = infoTitle;
    }

    public void setInputer(String inputer) {
        this.inputer = inputer;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public void setVoteNum(String voteNum) {
        this.voteNum = voteNum;
    }

    public void setWeiShareImg(String weiShareImg) {
        this.weiShareImg = weiShareImg;
    }
}
