package com.ixvetor.common.beans;

/**
 * 保存草稿事件
 */

public class SaveDraftEvent {}
