package com.ixvetor.mine.events;

/**
 * 下拉刷新已发布列表
 */
public class PublishRefreshEvent {
}
