/*
 * Plain data holder for one item's display settings: text, alignment, font colour and weight, an
 * image, a link with its label, and an id named vodId. Values are stored exactly as given through
 * the setters, with no validation or conversion. Unset String fields stay null, and fontWeight
 * stays 0.
 */
package com.ixvetor.showtime.bean;

public class CustomInfoItemList {

    private String fontColor;
    /**
     * Kept as an int while fontColor and textAlign are Strings, so a caller reading an item that
     * was never filled gets 0 here, not null.
     */
    private int fontWeight;
    private String imgUrl;
    private String linkText;
    /**
     * Stored separately from linkText, so a caller can set one without the other.
     */
    private String linkUrl;
    private String text;
    private String textAlign;
    private String vodId;

    public String getFontColor() {
        return fontColor;
    }

    public int getFontWeight() {
        return fontWeight;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLinkText() {
        return linkText;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getText() {
        return text;
    }

    public String getTextAlign() {
        return textAlign;
    }

    public String getVodId() {
        return vodId;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setFontWeight(int fontWeight) {
        this.fontWeight = fontWeight;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLinkText(String linkText) {
        this.linkText = linkText;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextAlign(String textAlign) {
        this.textAlign = textAlign;
    }

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }
}
