/*
 * Holds one banner entry as a mutable JavaBean. Each private field has a plain getter and setter
 * with no checks, so a caller fills values one at a time and any field left unset keeps its Java
 * default. The type is Serializable, RcmItemBean holds it in lists, and it carries a nested
 * MemberInfo for the banner's member data.
 */
package com.ixvetor.recommend.beans;

import java.io.Serializable;

/**
 * No explicit serialVersionUID is declared, so Java serialization derives one from the class
 * structure, and adding, removing or retyping a field changes that value.
 */
public class BannerList implements Serializable {
    /**
     * This is a long, like bannerStratTime and inputTime, so an unset value reads as 0 rather than
     * null; nothing here checks that it comes after bannerStratTime.
     */
    private long   bannerEndTime;
    private String bannerExplain;
    private String bannerId;
    private String bannerImg;
    private String bannerRelId;
    private String bannerRelType;
    private long   bannerStratTime;
    private String bannerTitle;
    private String bannerTypeId;
    private String bannerUrl;
    private long   inputTime;
    private String inputer;
    /**
     * The is-prefixed flags here are Strings, not booleans, so each reads as null until set and
     * any test of it must compare its text.
     */
    private String isDelete;
    private String isExtBrowsers;
    private String isOuter;
    private String isShowDomestic;
    /**
     * The getter returns and the setter stores this same MemberInfo object by reference, so a
     * change made through either side is seen by both.
     */
    private MemberInfo memberInfo;

    /**
     * Because this is an int, a bean whose setter was never called reports 0 from getOrderCode.
     */
    private int orderCode;

    public long getBannerEndTime() {
        return bannerEndTime;
    }

    public String getBannerExplain() {
        return bannerExplain;
    }

    public String getBannerId() {
        return bannerId;
    }

    public String getBannerImg() {
        return bannerImg;
    }

    public String getBannerRelId() {
        return bannerRelId;
    }

    public String getBannerRelType() {
        return bannerRelType;
    }

    public long getBannerStratTime() {
        return bannerStratTime;
    }

    public String getBannerTitle() {
        return bannerTitle;
    }

    public String getBannerTypeId() {
        return bannerTypeId;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public long getInputTime() {
        return inputTime;
    }

    public String getInputer() {
        return inputer;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public String getIsExtBrowsers() {
        return isExtBrowsers;
    }

    public String getIsOuter() {
        return isOuter;
    }

    public String getIsShowDomestic() {
        return isShowDomestic;
    }

    public MemberInfo getMemberInfo() {
        return memberInfo;
    }

    public int getOrderCode() {
        return orderCode;
    }

    public void setBannerEndTime(long bannerEndTime) {
        this.bannerEndTime = bannerEndTime;
    }

    public void setBannerExplain(String bannerExplain) {
        this.bannerExplain = bannerExplain;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public void setBannerImg(String bannerImg) {
        this.bannerImg = bannerImg;
    }

    public void setBannerRelId(String bannerRelId) {
        this.bannerRelId = bannerRelId;
    }

    public void setBannerRelType(String bannerRelType) {
        this.bannerRelType = bannerRelType;
    }

    public void setBannerStratTime(long bannerStratTime) {
        this.bannerStratTime = bannerStratTime;
    }

    public void setBannerTitle(String bannerTitle) {
        this.bannerTitle = bannerTitle;
    }

    public void setBannerTypeId(String bannerTypeId) {
        this.bannerTypeId = bannerTypeId;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setInputTime(long inputTime) {
        this.inputTime = inputTime;
    }

    public void setInputer(String inputer) {
        this.inputer = inputer;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsExtBrowsers(String isExtBrowsers) {
        this.isExtBrowsers = isExtBrowsers;
    }

    public void setIsOuter(String isOuter) {
        this.isOuter = isOuter;
    }

    public void setIsShowDomestic(String isShowDomestic) {
        this.isShowDomestic = isShowDomestic;
    }

    public void setMemberInfo(MemberInfo memberInfo) {
        this.memberInfo = memberInfo;
    }

    public void setOrderCode(int orderCode) {
        this.orderCode = orderCode;
    }
}
