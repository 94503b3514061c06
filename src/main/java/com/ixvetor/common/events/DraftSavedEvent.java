package com.ixvetor.common.events;

/**
 * 草稿已保存
 */
public class DraftSavedEvent {
}
