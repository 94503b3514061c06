package com.ixvetor.common.events;

/**
 * 开始发布文章
 */
public class PublishStartEvent {
}
