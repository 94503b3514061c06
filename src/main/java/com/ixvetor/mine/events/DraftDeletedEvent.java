package com.ixvetor.mine.events;

/**
 * 删除了一篇草稿(我的页重新统计草稿数)
 */
public class DraftDeletedEvent {
}
