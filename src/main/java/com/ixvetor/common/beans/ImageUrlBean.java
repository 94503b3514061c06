/*
 * Serializable holder for three image URL strings: a cover image and two share images, with plain
 * getters and setters.
 */
package com.ixvetor.common.beans;

import java.io.Serializable;

public class ImageUrlBean implements Serializable {
	private String coverImage;
	private String shareImg;
	/**
	 * Kept next to shareImg; MemberInfo carries the same pair of names.
	 */
	private String weiShareImg;

	public String getCoverImage() {
		return this.coverImage;
	}

	public String getShareImg() {
		return this.shareImg;
	}

	public String getWeiShareImg() {
		return this.weiShareImg;
	}

	public void setCoverImage(String coverImage) {
		this.coverImage = coverImage;
	}

	public void setShareImg(String shareImg) {
		this.shareImg = shareImg;
	}

	public void setWeiShareImg(String weiShareImg) {
		this.weiShareImg = weiShareImg;
	}
}
