/*
 * One system-message list row: id, title, an input time held as a long and a read marker, with
 * plain getters and setters; Serializable, so it can travel in an Intent.
 */
package com.ixvetor.mine.entities;

import java.io.Serializable;

/**
 * 系统消息列表的一行
 */
public class SystemMessage implements Serializable {
    private String memberMsgId;
    private String memberMsgTitle;
    private long inputTime;
    /**
     * Read state is a String, not a boolean; callers compare its text, and no values are defined
     * here.
     */
    private String isRead;

    public String getMemberMsgId() {
        return memberMsgId;
    }

    public void setMemberMsgId(String memberMsgId) {
        this.memberMsgId = memberMsgId;
    }

    public String getMemberMsgTitle() {
        return memberMsgTitle;
    }

    public void setMemberMsgTitle(String memberMsgTitle) {
        this.memberMsgTitle = memberMsgTitle;
    }

    public long getInputTime() {
        return inputTime;
    }

    public void setInputTime(long inputTime) {
        this.inputTime = inputTime;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }
}
