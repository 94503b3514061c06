package com.ixvetor.mine.event;

/**
 * 客服会话有变化, 消息中心重新加载
 */
public class MessageRefreshEvent {
}
