/*
 * Serializable record for one custom info entry: title, cover and head images, content URL,
 * background music, share data, and several flags. It is reached through
 * GetCustomInfoBean.getCustominfo, which AddCustominfoPresenter hands to the view. Every accessor
 * is a plain get or set with no checks or defaults.
 */
package com.ixvetor.showtime.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure.
 * Adding, removing or retyping a field therefore changes the stream identity of stored or
 * transmitted instances.
 */
public class Custominfo implements Serializable{

    /**
     * Held as a String, unlike isPublic and isTopHrtt, which are ints. An unset value here is
     * null, while those two default to 0.
     */
    private String allowreply;
    private String backgroundMusicImgPath;
    private String backgroundMusicName;
    private String backgroundMusicPath;
    private String coverImage;
    private String customInfoId;
    private String custominfoHeadImg;
    private String infoContentUrl;
    private String infoTitle;
    /**
     * Kept as the raw String received. Nothing in this class parses or formats it as a date.
     */
    private String inputTime;
    /**
     * A String flag whose unset value is null, so callers must handle null rather than assume an
     * empty or false value.
     */
    private String isAward;
    /**
     * Primitive int, so a missing value cannot be told apart from an explicit 0.
     */
    private int isPublic;
    /**
     * Primitive int, like isPublic, so an absent value reads as 0.
     */
    private int isTopHrtt;
    private String section;
    /**
     * The three share fields are independent. Setting one does not fill or check the others.
     */
    private String shareDescribe;
    private String shareImg;
    private String shareUrl;

    public String getAllowreply() {
        return allowreply;
    }

    public String getBackgroundMusicImgPath() {
        return backgroundMusicImgPath;
    }

    public String getBackgroundMusicName() {
        return backgroundMusicName;
    }

    public String getBackgroundMusicPath() {
        return backgroundMusicPath;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getCustomInfoId() {
        return customInfoId;
    }

    public String getCustominfoHeadImg() {
        return custominfoHeadImg;
    }

    public String getInfoContentUrl() {
        return infoContentUrl;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public String getInputTime() {
        return inputTime;
    }

    public String getIsAward() {
        return isAward;
    }

    public int getIsPublic() {
        return isPublic;
    }

    public int getIsTopHrtt() {
        return isTopHrtt;
    }

    public String getSection() {
        return section;
    }

    public String getShareDescribe() {
        return shareDescribe;
    }

    public String getShareImg() {
        return shareImg;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setAllowreply(String allowreply) {
        this.allowreply = allowreply;
    }

    public void setBackgroundMusicImgPath(String backgroundMusicImgPath) {
        this.backgroundMusicImgPath = backgroundMusicImgPath;
    }

    public void setBackgroundMusicName(String backgroundMusicName) {
        this.backgroundMusicName = backgroundMusicName;
    }

    public void setBackgroundMusicPath(String backgroundMusicPath) {
        this.backgroundMusicPath = backgroundMusicPath;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setCustomInfoId(String customInfoId) {
        this.customInfoId = customInfoId;
    }

    public void setCustominfoHeadImg(String custominfoHeadImg) {
        this.custominfoHeadImg = custominfoHeadImg;
    }

    public void setInfoContentUrl(String infoContentUrl) {
        this.infoContentUrl = infoContentUrl;
    }

    public void setInfoTitle(String infoTitle) {
        this.infoTitle = infoTitle;
    }

    public void setInputTime(String inputTime) {
        this.inputTime = inputTime;
    }

    public void setIsAward(String isAward) {
        this.isAward = isAward;
    }

    public void setIsPublic(int isPublic) {
        this.isPublic = isPublic;
    }

    public void setIsTopHrtt(int isTopHrtt) {
        this.isTopHrtt = isTopHrtt;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setShareDescribe(String shareDescribe) {
        this.shareDescribe = shareDescribe;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
