/*
 * A serializable bean for one entry in a fans list, holding the fan's member ID, nickname, avatar,
 * signature and follow state, each stored and returned as is by plain accessors.
 */
package com.ixvetor.mine.entities;

import java.io.Serializable;

/**
 * 粉丝信息
 */
public class FansMsg implements Serializable {

    /**
     * An int, so it reads 0 when never set; no specific value is given a meaning in this class.
     */
    private int followState;
    private String memberId;
    private String memberPetName;
    private String memberSmallImg;
    private String signInfo;

    public int getFollowState() {
        return followState;
    }

    public void setFollowState(int followState) {
        this.followState = followState;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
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

    public String getSignInfo() {
        return signInfo;
    }

    public void setSignInfo(String signInfo) {
        this.signInfo = signInfo;
    }
}
