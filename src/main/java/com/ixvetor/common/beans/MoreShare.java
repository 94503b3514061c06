package com.ixvetor.common.beans;

/**
 * Share data an article page hands over through JS openMoreShare (parsed from JSON).
 */
public class MoreShare {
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
}
