/*
 * A serializable pair of counters for favourites and published items, both held as strings as the
 * samples show, so callers parse them before any arithmetic and must handle null when a counter is
 * unset.
 */
package com.ixvetor.mine.entities;

import java.io.Serializable;

/**
 * 自      发布数、收藏数
 */
public class CustomInfoCount implements Serializable {
    /**
     * markInfoCount : 0
     * publishInfoCount : 1
     */

    private String markInfoCount;
    private String publishInfoCount;

    public String getMarkInfoCount() {
        return markInfoCount;
    }

    public void setMarkInfoCount(String markInfoCount) {
        this.markInfoCount = markInfoCount;
    }

    public String getPublishInfoCount() {
        return publishInfoCount;
    }

    public void setPublishInfoCount(String publishInfoCount) {
        this.publishInfoCount = publishInfoCount;
    }
}
