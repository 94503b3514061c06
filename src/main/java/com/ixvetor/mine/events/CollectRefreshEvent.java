package com.ixvetor.mine.events;

/**
 * 下拉刷新收藏列表
 */
public class CollectRefreshEvent {
}
