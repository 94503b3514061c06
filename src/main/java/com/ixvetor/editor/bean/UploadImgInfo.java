/*
 * Serializable holder for uploaded image references: three image strings and a map from integer
 * keys to strings.
 */
package com.ixvetor.editor.bean;

import java.io.Serializable;
import java.util.HashMap;

public class UploadImgInfo implements Serializable {

	private String weiShareImg;
	private String infoImage;
	private String shareImg;
	/**
	 * The setter keeps the caller's map, and the getter returns that same map, so edits on either
	 * side are shared.
	 */
	private HashMap<Integer, String> item;

	public String getWeiShareImg() {
		return weiShareImg;
	}
	public void setWeiShareImg(String weiShareImg) {
		this.weiShareImg = weiShareImg;
	}
	public String getInfoImage() {
		return infoImage;
	}

	public void setInfoImage(String infoImage) {
		this.infoImage = infoImage;
	}

	public String getShareImg() {
		return shareImg;
	}

	public void setShareImg(String shareImg) {
		this.shareImg = shareImg;
	}

	public HashMap<Integer, String> getItem() {
		return item;
	}

	public void setItem(HashMap<Integer, String> item) {
		this.item = item;
	}
	/**
	 * Prints every field; the map uses HashMap's own format, for example {1=a, 2=b}, and a null
	 * prints as null.
	 */
	@Override
	public String toString() {
		return "UploadImgInfo [weiShareImg=" + weiShareImg + ", infoImage=" + infoImage + ", shareImg=" + shareImg
				+ ", item=" + item + "]";
	}

}
