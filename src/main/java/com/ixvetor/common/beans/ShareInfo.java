/*
 * Holds the share and collection data an article page hands over. Every field is a String with a
 * matching getter and setter, so a JSON mapper can fill it by field name.
 */
package com.ixvetor.common.beans;

/**
 * Share data an article page hands over through JS setShareInfo (parsed from JSON).
 */
public class ShareInfo {
	/**
	 * 信息id
	 */
	private String customInfoId;
	/**
	 * 标题
	 */
	private String title;
	/**
	 * 分享描述
	 */
	private String content;
	/**
	 * 分享链接
	 */
	private String url;
	/**
	 * 分享图片
	 */
	private String shareImg;
	/**
	 * 是否已收藏："1" 已收藏
	 */
	private String isCollection;

	public String getCustomInfoId() {
		return customInfoId;
	}

	public void setCustomInfoId(String customInfoId) {
		this.customInfoId = customInfoId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getShareImg() {
		return shareImg;
	}

	public void setShareImg(String shareImg) {
		this.shareImg = shareImg;
	}

	/**
	 * Returned as the raw string with no conversion, so null or any value other than "1" does not
	 * mean collected.
	 */
	public String getIsCollection() {
		return isCollection;
	}

	public void setIsCollection(String isCollection) {
		this.isCollection = isCollection;
	}
}
