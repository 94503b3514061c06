/*
 * Pairs a member ID with a related member ID for follow records. Unlike the other beans it does
 * not implement Serializable, so it cannot be passed through Java serialization as it is.
 */
package com.ixvetor.mine.entities;

public class MemberfollowIdBean {
    private String memberId;//用户ID
    private String relMemberId;//会员关注中间表

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getRelMemberId() {
        return relMemberId;
    }

    public void setRelMemberId(String relMemberId) {
        this.relMemberId = relMemberId;
    }
}
