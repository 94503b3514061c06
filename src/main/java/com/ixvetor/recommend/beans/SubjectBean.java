/*
 * Holds a symposium's header data (title, illustration, share image, share URL, member name and
 * image) together with its image list and a list of NewList items. All fields are plain Strings or
 * lists behind getters and setters that store and return values unchanged. The class is not
 * Serializable, even though its NewList items are.
 */
package com.ixvetor.recommend.beans;

import java.util.List;

public class SubjectBean {

    private String memberPetName;

    private String memberSmallImg;

    /**
     * num is kept as a String, so a count here must be parsed before any arithmetic, and it is not
     * computed from the size of newList.
     */
    private String num;

    private String shareUrl;

    private String symposiumIllustration;

    private String symposiumShareImg;

    private String symposiumTitle;
    
    /**
     * Both lists are stored by reference and returned as they are, so changes made through a
     * getter's result alter this bean's lists.
     */
    private List<String> symposiumImgList;

    private List<NewList> newList;

    public String getMemberPetName() {
        return memberPetName;
    }

    public String getMemberSmallImg() {
        return memberSmallImg;
    }

    public List<NewList> getNewList() {
        return newList;
    }

    public String getNum() {
        return num;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSymposiumIllustration() {
        return symposiumIllustration;
    }

    public List<String> getSymposiumImgList() {
        return symposiumImgList;
    }

    public String getSymposiumShareImg() {
        return symposiumShareImg;
    }

    public String getSymposiumTitle() {
        return symposiumTitle;
    }

    public void setMemberPetName(String memberPetName) {
        this.memberPetName = memberPetName;
    }

    public void setMemberSmallImg(String memberSmallImg) {
        this.memberSmallImg = memberSmallImg;
    }

    public void setNewList(List<NewList> newList) {
        this.newList = newList;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setSymposiumIllustration(String symposiumIllustration) {
        this.symposiumIllustration = symposiumIllustration;
    }

    public void setSymposiumImgList(List<String> symposiumImgList) {
        this.symposiumImgList = symposiumImgList;
    }

    public void setSymposiumShareImg(String symposiumShareImg) {
        this.symposiumShareImg = symposiumShareImg;
    }

    public void setSymposiumTitle(String symposiumTitle) {
        this.symposiumTitle = symposiumTitle;
    }
}
