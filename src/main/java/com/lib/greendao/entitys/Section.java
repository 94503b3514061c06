/*
 * A Serializable holder for one item of an Article's customInfoItemList. It carries text with font
 * size, weight, color and alignment, an image, a link, a video or audio reference, an order code
 * and a cId. It has no logic: fields are set through the thirteen-argument constructor or the
 * setters. vodType and vodUrl can be filled only through their setters.
 */
package com.lib.greendao.entitys;

import java.io.Serializable;

public class Section implements Serializable {

    /**
     * A fixed serialization id, so serialized Sections stay readable while the class stays
     * compatible.
     */
    private static final long serialVersionUID = -68247590677359974L;

    private String customInfoItemId;

    private String text;

    /**
     * 图 片 的 Id
     */
    private String imgUrl;

    private String vodImg;

    /**
     * Unlike fontColor and textAlign, size and weight are ints, so an unset value reads as 0
     * rather than null.
     */
    private int fontSize;

    private String fontColor;

    private String linkUrl;

    /**
     * 视 频 或 者 音 频或者语音 id
     */
    private String vodId;

    private int fontWeight;

    private String linkText;

    /**
     * A String rather than a number, so any ordering that compares it as text puts "10" before
     * "9".
     */
    private String orderCode;

    private String textAlign;

    /**
     * Neither vodType nor vodUrl is a constructor argument, so both stay null until their setters
     * are called.
     */
    private String vodType;
    private String vodUrl;
    private String cId;

    public Section() {
    }

    public Section(String customInfoItemId, String text
            , String imgUrl, String vodImg, int fontSize
            , String fontColor, String linkUrl, String vodId
            , int fontWeight, String linkText, String orderCode
            , String textAlign, String cId) {
        this.customInfoItemId = customInfoItemId;
        this.text = text;
        this.imgUrl = imgUrl;
        this.vodImg = vodImg;
        this.fontSize = fontSize;
        this.fontColor = fontColor;
        this.linkUrl = linkUrl;
        this.vodId = vodId;
        this.fontWeight = fontWeight;
        this.linkText = linkText;
        this.orderCode = orderCode;
        this.textAlign = textAlign;
        this.cId = cId;
    }


    public String getCustomInfoItemId() {
        return customInfoItemId;
    }

    public void setCustomInfoItemId(String customInfoItemId) {
        this.customInfoItemId = customInfoItemId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getVodImg() {
        return vodImg;
    }

    public void setVodImg(String vodImg) {
        this.vodImg = vodImg;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getVodId() {
        return vodId;
    }

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }

    public int getFontWeight() {
        return fontWeight;
    }

    public void setFontWeight(int fontWeight) {
        this.fontWeight = fontWeight;
    }

    public String getLinkText() {
        return linkText;
    }

    public void setLinkText(String linkText) {
        this.linkText = linkText;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getTextAlign() {
        return textAlign;
    }

    public void setTextAlign(String textAlign) {
        this.textAlign = textAlign;
    }

    public int getFontSize() {
        return this.fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    /**
     * getcId/setcId and getCId/setCId are two accessor pairs over the one cId field, so a value
     * set through either pair is seen by both.
     */
    public String getcId() {
        return this.cId;
    }

    public void setcId(String cId) {
        this.cId = cId;
    }

    public String getVodType() {
        return this.vodType;
    }

    public void setVodType(String vodType) {
        this.vodType = vodType;
    }

    public String getCId() {
        return this.cId;
    }

    public void setCId(String cId) {
        this.cId = cId;
    }

    public String getVodUrl() {
        return vodUrl;
    }

    public void setVodUrl(String vodUrl) {
        this.vodUrl = vodUrl;
    }
}
