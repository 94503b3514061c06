/*
 * Wraps the unread system-message count as an int; a missing value stays 0, the int default.
 */
package com.ixvetor.mine.entities;

import java.io.Serializable;

/**
 * 未读系统消息数
 */
public class UnReadCount implements Serializable {
    private int membermsgNotReadCount;

    public int getMembermsgNotReadCount() {
        return membermsgNotReadCount;
    }

    public void setMembermsgNotReadCount(int membermsgNotReadCount) {
        this.membermsgNotReadCount = membermsgNotReadCount;
    }
}
