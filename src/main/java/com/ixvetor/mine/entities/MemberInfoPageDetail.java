/*
 * A serializable bean for a member's personal-center page. It holds the profile (ID, nickname,
 * avatar, background image, signature), the share data, the follow state and several counters. The
 * counts differ in type: the fans, follow and info counts are strings, which need parsing and read
 * null when unset, while the favourites count and both unread counts are ints, which read 0. The
 * accessors store and return values unchanged.
 */
package com.ixvetor.mine.entities;

import java.io.Serializable;

/**
 * 会员个人中心详情
 */
public class MemberInfoPageDetail implements Serializable {

    private String fansCount;// 粉丝总数
    private String memberBackgroundImg;// 个人中心的背景图片
    private String isFollow;// 是否被关注 ( 1:是 0:否)
    private String memberPetName;// 会员昵称
    private String memberSmallImg;// 头像图片路径
    /**
     * This and the following share fields are independent strings; none is derived from the
     * profile fields, so a share preview needs each one filled.
     */
    private String shareDescribe;// 分享描述
    private String shareImg;// 分享图片
    private String shareMemberFullUrl;// 个人中心的分享全路径地址
    private String shareTitle;// 分享标题
    private String signInfo;// 签名信息
    private String myFollowCount;// 关注数
    private String memberInfoCount;// 自媒体信息量
    private int markInfoCount;// 我的收藏数量
    /**
     * This count and the system-message total below are separate values, and the class never sums
     * them, so any combined badge must add them itself.
     */
    private int membermsgUnReadCount;// 查询我的消息中心未读消息数量
    private int msgcenterUnReadCount;// 系统消息总和

    public int getMembermsgUnReadCount() {
        return membermsgUnReadCount;
    }

    public void setMembermsgUnReadCount(int membermsgUnReadCount) {
        this.membermsgUnReadCount = membermsgUnReadCount;
    }

    public int getMsgcenterUnReadCount() {
        return msgcenterUnReadCount;
    }

    public void setMsgcenterUnReadCount(int msgcenterUnReadCount) {
        this.msgcenterUnReadCount = msgcenterUnReadCount;
    }

    public int getMarkInfoCount() {
        return markInfoCount;
    }

    public void setMarkInfoCount(int markInfoCount) {
        this.markInfoCount = markInfoCount;
    }

    public String getMyFollowCount() {
        return myFollowCount;
    }

    public void setMyFollowCount(String myFollowCount) {
        this.myFollowCount = myFollowCount;
    }

    public String getMemberInfoCount() {
        return memberInfoCount;
    }

    public void setMemberInfoCount(String memberInfoCount) {
        this.memberInfoCount = memberInfoCount;
    }

    public String getMemberBackgroundImg() {
        return memberBackgroundImg;
    }

    public void setMemberBackgroundImg(String memberBackgroundImg) {
        this.memberBackgroundImg = memberBackgroundImg;
    }


    public String getFansCount() {
        return fansCount;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public String getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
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

    public String getShareDescribe() {
        return shareDescribe;
    }

    public void setShareDescribe(String shareDescribe) {
        this.shareDescribe = shareDescribe;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public String getShareMemberFullUrl() {
        return shareMemberFullUrl;
    }

    public void setShareMemberFullUrl(String shareMemberFullUrl) {
        this.shareMemberFullUrl = shareMemberFullUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getSignInfo() {
        return signInfo;
    }

    public void setSignInfo(String signInfo) {
        this.signInfo = signInfo;
    }


    /**
     * Declared after the accessors, but it is an ordinary instance field and is serialized with
     * the rest.
     */
    private String memberId;// 会员ID

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
