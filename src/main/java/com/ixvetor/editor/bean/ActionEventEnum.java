package com.ixvetor.editor.bean;

/**
 * The kinds of action carried in ActionEvent.actionType.
 */
public enum ActionEventEnum {
	refresh_home,//首页刷新
	image_choose,//图片选择
	addOrUpdate_refresh_home,//新增或更新时刷新
	video_choose,// 视频选择
}
