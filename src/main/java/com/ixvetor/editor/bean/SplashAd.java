/*
 * Serializable holder for launch-screen ad data: an id, an image, a related type and id, an ad
 * type, a file, and two URL strings, each stored as given through getter and setter pairs.
 */
package com.ixvetor.editor.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the fields. Adding or removing
 * a field makes earlier serialized ads fail with InvalidClassException.
 */
public class SplashAd implements Serializable {

    /**
     * 启动页 相关信息
     **/
    private String appAdId;
    private String appAdImg;
    private String appAdRelType;
    private String appAdRelId;
    private String appAdType;
    private String appAdFile;
    private String appAdUrl;
    /**
     * Separate from appAdUrl; each is set and read independently.
     */
    private String url;

    public String getAppAdId() {
        return appAdId;
    }

    public void setAppAdId(String appAdId) {
        this.appAdId = appAdId;
    }

    public String getAppAdImg() {
        return appAdImg;
    }

    public void setAppAdImg(String appAdImg) {
        this.appAdImg = appAdImg;
    }

    public String getAppAdRelType() {
        return appAdRelType;
    }

    public void setAppAdRelType(String appAdRelType) {
        this.appAdRelType = appAdRelType;
    }

    public String getAppAdRelId() {
        return appAdRelId;
    }

    public void setAppAdRelId(String appAdRelId) {
        this.appAdRelId = appAdRelId;
    }

    public String getAppAdType() {
        return appAdType;
    }

    public void setAppAdType(String appAdType) {
        this.appAdType = appAdType;
    }

    public String getAppAdFile() {
        return appAdFile;
    }

    public void setAppAdFile(String appAdFile) {
        this.appAdFile = appAdFile;
    }

    public String getAppAdUrl() {
        return appAdUrl;
    }

    public void setAppAdUrl(String appAdUrl) {
        this.appAdUrl = appAdUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
