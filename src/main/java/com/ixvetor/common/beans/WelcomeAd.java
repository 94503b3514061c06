/*
 * Describes a launch-screen advertisement: its ids, image and file references, link and link type,
 * flags for whether it is an ad, opens externally or is an out link, and an md5 string. Every
 * field is a String with a plain getter and setter, and the class implements Serializable so
 * instances can pass through Java serialization.
 */
package com.ixvetor.common.beans;

import java.io.Serializable;

/**
 * 启动页广告
 */

public class WelcomeAd implements Serializable {

    /**
     * No serialVersionUID is declared, so the JVM computes one from the class shape; adding,
     * removing or retyping a field changes it, and copies serialized before the change no longer
     * read back.
     */
    private String appAdFile;
    private String appAdFileUrl;
    private String appAdId;
    private String appAdImg;
    private String appAdRelId;
    private String appAdRelType;
    private String appAdType;
    private String appAdUrl;
    /**
     * isAd, isExtBrowsers and isOutLink are flags held as text; this class stores whatever string
     * it is given and does no parsing.
     */
    private String isAd;
    private String isExtBrowsers;
    private String isOutLink;
    /**
     * md5 is kept only as given; nothing here computes it or compares it to a file.
     */
    private String md5;

    public String getAppAdFile() {
        return appAdFile;
    }

    public void setAppAdFile(String appAdFile) {
        this.appAdFile = appAdFile;
    }

    public String getAppAdFileUrl() {
        return appAdFileUrl;
    }

    public void setAppAdFileUrl(String appAdFileUrl) {
        this.appAdFileUrl = appAdFileUrl;
    }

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

    public String getAppAdRelId() {
        return appAdRelId;
    }

    public void setAppAdRelId(String appAdRelId) {
        this.appAdRelId = appAdRelId;
    }

    public String getAppAdRelType() {
        return appAdRelType;
    }

    public void setAppAdRelType(String appAdRelType) {
        this.appAdRelType = appAdRelType;
    }

    public String getAppAdType() {
        return appAdType;
    }

    public void setAppAdType(String appAdType) {
        this.appAdType = appAdType;
    }

    public String getAppAdUrl() {
        return appAdUrl;
    }

    public void setAppAdUrl(String appAdUrl) {
        this.appAdUrl = appAdUrl;
    }

    public String getIsAd() {
        return isAd;
    }

    public void setIsAd(String isAd) {
        this.isAd = isAd;
    }

    public String getIsExtBrowsers() {
        return isExtBrowsers;
    }

    public void setIsExtBrowsers(String isExtBrowsers) {
        this.isExtBrowsers = isExtBrowsers;
    }

    public String getIsOutLink() {
        return isOutLink;
    }

    public void setIsOutLink(String isOutLink) {
        this.isOutLink = isOutLink;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
