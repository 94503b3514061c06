package com.ixvetor.showtime.bean;

/**
 * 视频上传地址 (baseinfo_getUploadVideoUrl.do 的返回, 未被调用)
 */
public class VideoBean {
}
