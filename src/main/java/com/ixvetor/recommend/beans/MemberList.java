/*
 * Describes one member entry, which SeachItemBean keeps in its memberList, with four String fields
 * and an int isFollow flag, each behind a plain getter and setter.
 */
package com.ixvetor.recommend.beans;

import java.io.Serializable;

public class MemberList implements Serializable {

    /**
     * This is an int flag, so a member never set reads as 0; the setter does not limit its values
     * and stores any int as given.
     */
    private int isFollow;

    private String memberId;

    private String memberPetName;

    private String memberSmallImg;

    private String signInfo;

    public int getIsFollow() {
        return isFollow;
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

    public String getSignInfo() {
        return signInfo;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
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

    public void setSignInfo(String signInfo) {
        this.signInfo = signInfo;
    }
}
