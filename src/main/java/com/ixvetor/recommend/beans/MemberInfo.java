/*
 * Holds memberId, memberPetName and memberBigImg as three String fields behind plain getters and
 * setters, all null until set; BannerList nests it as its member object.
 */
package com.ixvetor.recommend.beans;

public class MemberInfo {

    private String memberBigImg;
    private String memberId;
    private String memberPetName;

    public String getMemberBigImg() {
        return memberBigImg;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberPetName() {
        return memberPetName;
    }

    public void setMemberBigImg(String memberBigImg) {
        this.memberBigImg = memberBigImg;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberPetName(String memberPetName) {
        this.memberPetName = memberPetName;
    }
}
