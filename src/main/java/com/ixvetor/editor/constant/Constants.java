/*
 * Shared string constants: relative folder segments for compressed files and thumbnails, plus
 * names for the update-version, linked-phone display, cached launch advertisement and
 * clipped-video entries.
 */
package com.ixvetor.editor.constant;

public class Constants {
	public static final String COMPRESS_PATH = "compress/";
	

	public static final String THUMBNAIL_PATH = "/thumbnail/1/";
	public static final String CLIPPED_FILE_THUMBNAIL = "/clipped_file_thumbnail/";

	/** 版本更新 */
	public static final String UPDATEVERSION = "UpdateVersion";

	/** 关联号码显示 */
	public static final String ISSHOWPHONEINFOIN = "isShowPhoneInfoIn";
	
	/** 缓存启动页面广告 */
	public static final String CACHE_KEY_APP_ADVERTISEMENT = "cache_app_advertisement";
	
	/** 已剪辑视频 */
	public static final String CLIPPED_VIDEO = "cliped_video";
}
