package com.lib.share.bean;

/**
 * What to share and where: type is the platform NAME (e.g. Wechat.NAME). A web image (imageUrl) or
 * a local file (imagePath) goes with the text and link. Web pages hand it over as JSON.
 */
public class ShareBean {
    private String type;
    private String title;
    private String text;
    private String url;
    private String imageUrl;
    private String imagePath;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
