package com.ixvetor.mine.events;

/**
 * 取消了一篇收藏(我的页重新加载数量)
 */
public class CollectCancelledEvent {
}
