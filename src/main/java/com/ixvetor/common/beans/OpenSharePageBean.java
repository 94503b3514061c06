/*
 * Holds the settings for opening a shared page: a relation type, an info id, an external URL and
 * how to open it, the member's id, name, nickname and avatar, a title, and flags for the title bar
 * and keyboard. It is a mutable holder with paired getters and setters and no checks. Every field
 * starts as null except adRelType, which starts at 0.
 */
package com.ixvetor.common.beans;

public class OpenSharePageBean {

    /**
     * adRelType is the only numeric field, so an unset bean reads 0 here and a caller cannot tell
     * 0 from never set.
     */
    private int adRelType;

    /**
     * 信息id
     */
    private String customInfoId;

    /**
     * 外部链接
     */
    private String url;

    /**
     * 外部链接打开方式
     */
    private String isExtBrowsers;

    /**
     * 会员Id
     */
    private String memberId;
    /**
     * 会员名称
     */
    private String memberName;
    /**
     * 会员昵称
     */
    private String memberPetName;
    /**
     * 显示标题
     */
    private String navTitle;

    public int getAdRelType() {
        return adRelType;
    }

    public void setAdRelType(int adRelType) {
        this.adRelType = adRelType;
    }

    public String getCustomInfoId() {
        return customInfoId;
    }

    public void setCustomInfoId(String customInfoId) {
        this.customInfoId = customInfoId;
    }

    public String getIsExtBrowsers() {
        return isExtBrowsers;
    }

    public void setIsExtBrowsers(String isExtBrowsers) {
        this.isExtBrowsers = isExtBrowsers;
    }

    /**
     * The flag fields (isExtBrowsers, isSetKeyboard, showTitleBar) are stored as text, and the
     * bean returns exactly the string it was given, without turning it into a boolean.
     */
    public String getIsSetKeyboard() {
        return isSetKeyboard;
    }

    public void setIsSetKeyboard(String isSetKeyboard) {
        this.isSetKeyboard = isSetKeyboard;
    }

    /**
     * 是否设置键盘
     */
    private String isSetKeyboard;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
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

    /**
     * 头像
     */
    private String  memberSmallImg;

    public String getNavTitle() {
        return navTitle;
    }

    public void setNavTitle(String navTitle) {
        this.navTitle = navTitle;
    }

    public String getShowTitleBar() {
        return showTitleBar;
    }

    public void setShowTitleBar(String showTitleBar) {
        this.showTitleBar = showTitleBar;
    }

    /**
     * 是否显示导航栏
     */
    private String showTitleBar;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
