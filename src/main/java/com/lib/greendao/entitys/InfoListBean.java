/*
 * A Serializable holder for one information item. It carries identifiers, the title and its
 * spellings, images, time strings with their formatted twins, promotion and ad fields, an
 * ai-prefixed block, a keyword list, and int and boolean flags. It has no logic: each field is
 * reached through its own getter and setter, and the large constructor fills every field but
 * keywords. The flag types are mixed: isSuperTopOrder, hits and the isExt fields are ints, isRead
 * is a boolean, and flags such as isHrttTop, isAd, hasImg, isPromotion and isOutLink are Strings.
 * Each must be compared in its own type.
 */
package com.lib.greendao.entitys;

import java.io.Serializable;
import java.util.List;

public class InfoListBean implements Serializable {

    /**
     * A fixed serialization id, which keeps serialized instances readable as long as the field set
     * stays compatible.
     */
    private static final long serialVersionUID = 518321175903058038L;
    /**
     * Declared first but taken as the eleventh constructor argument, so the field order is no
     * guide to the constructor's argument order.
     */
    private String auditTime;

    /** 消息标识 */
    private String infoCentreId;

    /** 资讯标题 */
    private String infoTitle;
    /** 是否促销 */
    private String isPromotion;
    /** 促销链接 */
    private String promotionUrl;
    /**
     * Set alongside infoTitleFullSpell. Neither is derived from infoTitle here, so changing the
     * title does not update them.
     */
    private String infoTitleSimpleSpell;
    /** isLink(暂不明确) 空 或者 1 一是 说明资讯 有url*/
    private String isOutLink;
    /** 是否置顶，1置顶 */
    private int isSuperTopOrder;
    /**
     * A String flag, unlike the int isSuperTopOrder, so callers compare it as text.
     */
    private String hasImg;

    /**
     * The first of three image fields. The constructor takes the other two in reverse order:
     * infoImageThirdly comes before infoImageSecond.
     */
    private String infoImage;

    /** 表明资讯所属区域*/
    private String areaId;

    /**
     * The raw start time. infoStartTimeFormat is stored separately and is not computed from it, so
     * both have to be set.
     */
    private String infoStartTime;


    /** 资讯点击次数 */
    private int hits;
    private String infoTitleFullSpell;
    private String infoTypeId;

    /** subContent:子内容 */
    private String subContent;

    private String promotionName;

    private String showSymposium;

    private String symposiumId;

    private String isPopup;

    /**
     * Filled independently of infoStartTime and auditTime; nothing here keeps these pairs
     * consistent.
     */
    private String infoStartTimeFormat;

    private String auditTimeFormat;

    /** 内容 */
    private String infoContent;

    /**
     * Stored as given and not derived from infoImage or the other image fields.
     */
    private String fistValidImage;

    private String isHrttTop;

    private String infoImageThirdly;

    private String infoImageSecond;

    private String isAd;

    private String quoteFrom;

    /**
     * Starts the ai-prefixed group of nine Strings, which the constructor takes consecutively
     * after isAd. A swap among them still compiles.
     */
    private String aiToType;

    private String aiTitle;

    private String aiCompanyName;

    private String aiToUrl;

    private String aiToId;

    private String aiToId2;

    private String aiDescribe;

    private String aiId;

    private String aiType;

    /**
     * Reached through two accessor pairs, getIsRead/setIsRead and isRead/setRead, which read and
     * write this same field.
     */
    private boolean isRead;

    /**
     * The three isExt ints are the last three constructor arguments and default to 0 with the
     * no-argument constructor.
     */
    private int isExtBrowsers;
    private int isExtBrowserssssss;
    private int isExtssssss;

    /**
     * Leaves every String and the keyword list null, the ints at 0 and isRead false.
     */
    public InfoListBean(){
    }

    /**
     * Takes forty-two positional arguments, most of them Strings, so the compiler cannot catch two
     * Strings passed in swapped positions. Follow the parameter order, not the field order.
     * keywords is not an argument and stays null until setKeywords is called.
     */
    public InfoListBean(String infoCentreId, String infoTitle, String isPromotion, String promotionUrl,
            String infoTitleSimpleSpell, String isOutLink, int isSuperTopOrder, String hasImg, String infoImage,
            String areaId, String auditTime, String infoStartTime, int hits, String infoTitleFullSpell, String infoTypeId,
            String subContent, String promotionName, String showSymposium, String symposiumId, String isPopup, String infoStartTimeFormat,
            String auditTimeFormat, String infoContent, String fistValidImage, String quoteFrom, String isHrttTop, String infoImageThirdly,
            String infoImageSecond, String isAd, String aiToType, String aiTitle, String aiCompanyName, String aiToUrl, String aiToId,
            String aiToId2, String aiDescribe, String aiId, String aiType, boolean isRead, int isExtBrowsers, int isExtBrowserssssss,
            int isExtssssss) {
        this.infoCentreId = infoCentreId;
        this.infoTitle = infoTitle;
        this.isPromotion = isPromotion;
        this.promotionUrl = promotionUrl;
        this.infoTitleSimpleSpell = infoTitleSimpleSpell;
        this.isOutLink = isOutLink;
        this.isSuperTopOrder = isSuperTopOrder;
        this.hasImg = hasImg;
        this.infoImage = infoImage;
        this.areaId = areaId;
        this.auditTime = auditTime;
        this.infoStartTime = infoStartTime;
        this.hits = hits;
        this.infoTitleFullSpell = infoTitleFullSpell;
        this.infoTypeId = infoTypeId;
        this.subContent = subContent;
        this.promotionName = promotionName;
        this.showSymposium = showSymposium;
        this.symposiumId = symposiumId;
        this.isPopup= isPopup;
        this.infoStartTimeFormat = infoStartTimeFormat;
        this.auditTimeFormat = auditTimeFormat;
        this.infoContent = infoContent;
        this.fistValidImage = fistValidImage;
        this.quoteFrom  = quoteFrom;
        this.isHrttTop = isHrttTop;
        this.infoImageThirdly = infoImageThirdly;
        this.infoImageSecond = infoImageSecond;
        this.isAd = isAd;
        this.aiToType = aiToType;
        this.aiTitle = aiTitle;
        this.aiCompanyName = aiCompanyName;
        this.aiToUrl = aiToUrl;
        this.aiToId = aiToId;
        this.aiToId2 = aiToId2;
        this.aiDescribe = aiDescribe;
        this.aiId = aiId;
        this.aiType = aiType;
        this.isRead = isRead;
        this.isExtBrowsers = isExtBrowsers;
        this.isExtBrowserssssss = isExtBrowserssssss;
        this.isExtssssss =  isExtssssss;
    }

    public String getAiCompanyName() {
        return aiCompanyName;
    }

    public void setAiCompanyName(String aiCompanyName) {
        this.aiCompanyName = aiCompanyName;
    }

    public String getAiToType() {
        return aiToType;
    }

    public void setAiToType(String aiToType) {
        this.aiToType = aiToType;
    }

    public String getAiTitle() {
        return aiTitle;
    }

    public void setAiTitle(String aiTitle) {
        this.aiTitle = aiTitle;
    }

    public String getAiDescribe() {
        return aiDescribe;
    }

    public void setAiDescribe(String aiDescribe) {
        this.aiDescribe = aiDescribe;
    }

    public String getAiId() {
        return aiId;
    }

    public void setAiId(String aiId) {
        this.aiId = aiId;
    }

    public String getAiToUrl() {
        return aiToUrl;
    }

    public void setAiToUrl(String aiToUrl) {
        this.aiToUrl = aiToUrl;
    }

    public String getAiToId() {
        return aiToId;
    }

    public void setAiToId(String aiToId) {
        this.aiToId = aiToId;
    }

    public String getAiToId2() {
        return aiToId2;
    }

    public void setAiToId2(String aiToId2) {
        this.aiToId2 = aiToId2;
    }

    public String getAiType() {
        return aiType;
    }

    public void setAiType(String aiType) {
        this.aiType = aiType;
    }

    /**
     * Returns the same field as isRead(), so both getters always agree.
     */
    public boolean getIsRead() {
        return this.isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public String getAuditTimeFormat() {
        return auditTimeFormat;
    }

    public void setAuditTimeFormat(String auditTimeFormat) {
        this.auditTimeFormat = auditTimeFormat;
    }

    public String getInfoStartTimeFormat() {
        return infoStartTimeFormat;
    }

    public void setInfoStartTimeFormat(String infoStartTimeFormat) {
        this.infoStartTimeFormat = infoStartTimeFormat;
    }

    public String getIsPopup() {
        return isPopup;
    }

    public void setIsPopup(String isPopup) {
        this.isPopup = isPopup;
    }

    public String getSymposiumId() {
        return symposiumId;
    }

    public void setSymposiumId(String symposiumId) {
        this.symposiumId = symposiumId;
    }

    public String getShowSymposium() {
        return showSymposium;
    }

    public void setShowSymposium(String showSymposium) {
        this.showSymposium = showSymposium;
    }


    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    /**
     * Declared here among the methods rather than with the other fields. No constructor sets it,
     * so it is null until setKeywords is called, and callers should check for null before
     * iterating.
     */
    private List<KeywordsBean> keywords;

    public List<KeywordsBean> getKeywords() {
        return keywords;
    }

    public void setKeywords(List<KeywordsBean> keywords) {
        this.keywords = keywords;
    }

    public String getInfoCentreId() {
        return infoCentreId;
    }

    public void setInfoCentreId(String infoCentreId) {
        this.infoCentreId = infoCentreId;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    /**
     * A second getter over the same field as getIsRead. setRead and setIsRead likewise write the
     * same field.
     */
    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public String getQuoteFrom() {
        return quoteFrom;
    }

    public void setQuoteFrom(String quoteFrom) {
        this.quoteFrom = quoteFrom;
    }

    public void setInfoTitle(String infoTitle) {
        this.infoTitle = infoTitle;
    }

    public String getInfoTitleSimpleSpell() {
        return infoTitleSimpleSpell;
    }

    public void setInfoTitleSimpleSpell(String infoTitleSimpleSpell) {
        this.infoTitleSimpleSpell = infoTitleSimpleSpell;
    }

    public String getInfoTitleFullSpell() {
        return infoTitleFullSpell;
    }

    public void setInfoTitleFullSpell(String infoTitleFullSpell) {
        this.infoTitleFullSpell = infoTitleFullSpell;
    }

    public String getInfoTypeId() {
        return infoTypeId;
    }

    public void setInfoTypeId(String infoTypeId) {
        this.infoTypeId = infoTypeId;
    }

    public String getHasImg() {
        return hasImg;
    }

    public void setHasImg(String hasImg) {
        this.hasImg = hasImg;
    }

    public String getIsAd() {
        return isAd;
    }

    public void setIsAd(String isAd) {
        this.isAd = isAd;
    }

    public String getIsOutLink() {
        return isOutLink;
    }

    public void setIsOutLink(String isOutLink) {
        this.isOutLink = isOutLink;
    }

    public int getIsSuperTopOrder() {
        return isSuperTopOrder;
    }

    public void setIsSuperTopOrder(int isSuperTopOrder) {
        this.isSuperTopOrder = isSuperTopOrder;
    }

    public String getInfoStartTime() {
        return infoStartTime;
    }

    public void setInfoStartTime(String infoStartTime) {
        this.infoStartTime = infoStartTime;
    }

    public String getIsPromotion() {
        return isPromotion;
    }

    public void setIsPromotion(String isPromotion) {
        this.isPromotion = isPromotion;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public String getInfoImage() {
        return infoImage;
    }

    public void setInfoImage(String infoImage) {
        this.infoImage = infoImage;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    /**
     * setHits stores any int, including negatives; no bounds are checked.
     */
    public int getHits() {
        return hits;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    public String getSubContent() {
        return subContent;
    }

    public void setSubContent(String subContent) {
        this.subContent = subContent;
    }

    public String getPromotionUrl() {
        return promotionUrl;
    }

    public void setPromotionUrl(String promotionUrl) {
        this.promotionUrl = promotionUrl;
    }

    public String getInfoContent() {
        return infoContent;
    }

    public void setInfoContent(String infoContent) {
        this.infoContent = infoContent;
    }

    public String getFistValidImage() {
        return fistValidImage;
    }

    public void setFistValidImage(String fistValidImage) {
        this.fistValidImage = fistValidImage;
    }

    public String getIsHrttTop() {
        return isHrttTop;
    }

    public void setIsHrttTop(String hrttTop) {
        isHrttTop = hrttTop;
    }

    public String getInfoImageSecond() {
        return infoImageSecond;
    }

    public void setInfoImageSecond(String infoImageSecond) {
        this.infoImageSecond = infoImageSecond;
    }

    public String getInfoImageThirdly() {
        return infoImageThirdly;
    }

    public void setInfoImageThirdly(String infoImageThirdly) {
        this.infoImageThirdly = infoImageThirdly;
    }

    /**
     * These getter and setter pairs for the three isExt ints store and return the values
     * unchanged.
     */
    public int getIsExtBrowsers() {
        return this.isExtBrowsers;
    }
    public void setIsExtBrowsers(int isExtBrowsers) {
        this.isExtBrowsers =  isExtBrowsers;
    }
    public int getIsExtBrowserssssss() {
        return this.isExtBrowserssssss;
    }
    public void setIsExtBrowserssssss(int isExtBrowserssssss) {
        this.isExtBrowserssssss = isExtBrowserssssss;
    }
    public int getIsExtssssss() {
        return this.isExtssssss;
    }
    public void setIsExtssssss(int isExtssssss) {
        this.isExtssssss = isExtssssss;
    }

}
