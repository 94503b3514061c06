package com.ixvetor.common.events;

/**
 * 收到新消息(推送), 显示未读提示
 */
public class UnreadMessageEvent {
}
