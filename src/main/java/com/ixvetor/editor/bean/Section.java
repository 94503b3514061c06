/*
 * Content block that xUtils maps to the Section table. It holds text with font size, color, weight
 * and alignment, an image URL with its size, link text and URL, video fields and a type. All
 * fields are public and start from the defaults shown, so a row saved without setting them stores
 * those values.
 */
package com.ixvetor.editor.bean;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "Section")
public class Section implements Serializable {

	/**
	 * A fixed id keeps earlier serialized sections readable after compatible field changes.
	 */
	private static final long serialVersionUID = -8212350067482923481L;

	/**
	 * Primary key column, marked by isId.
	 */
	@Column(name = "id", isId = true)
	public int id;

	@Column(name = "parentId")
	public int parentId;

	@Column(name = "imgUrl")
	public String imgUrl = "";

	@Column(name = "text")
	public String text = "";

	/**
	 * Defaults to -1, which is distinct from any valid index of 0 or more.
	 */
	@Column(name = "mInsertPos")
	public int mInsertPos = -1;

	@Column(name = "imgHeight")
	public int imgHeight = 0;

	@Column(name = "imgWidth")
	public int imgWidth = 0;
	
	@Column(name = "fontSize")
	public int fontSize = 1;
	
	@Column(name = "fontColor")
	public String fontColor = "#000000";
	
	@Column(name = "fontWeight")
	public int fontWeight = 0;
	
	@Column(name = "textAlign")
	public String textAlign = "left";
	
	@Column(name = "textAlign")
	public String linkText = "";
	
	@Column(name = "linkUrl")
	public String linkUrl = "";
	
	@Column(name = "vodId")
	public String vodId = "";
	
	@Column(name = "mp4_url")
	public String mp4_url = "";//云视频
	
	@Column(name = "vodImg")
	public String vodImg = "";
	
	@Column(name = "type")
	public int type = 0;//多类型 专门用于插入超链接

	public Section(){
		
	}
	
	/**
	 * Fields not passed here keep their defaults, namely id, parentId, mInsertPos, image size,
	 * mp4_url and vodImg; the video_id argument goes into vodId.
	 */
	public Section(String text, String imgUrl, int fontSize, String fontColor,
			int fontWeight, String textAlign, String linkText, String linkUrl,
			String video_id, int type) {
		super();
		this.text = text;
		this.imgUrl = imgUrl;
		this.fontSize = fontSize;
		this.fontColor = fontColor;
		this.fontWeight = fontWeight;
		this.textAlign = textAlign;
		this.linkText = linkText;
		this.linkUrl = linkUrl;
		this.vodId = video_id;
		this.type = type;
	}
	
	
}
