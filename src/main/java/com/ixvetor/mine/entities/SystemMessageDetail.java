/*
 * One system message in full: id, title, body text, a long input time and an optional attached
 * article. The article sits two levels deep, with CustominfoBeanX wrapping CustominfoBean, so
 * reading it takes getCustominfo().getCustominfo(). Every level, the nested classes included, is
 * Serializable, so the whole message can be passed between screens in one Intent extra.
 */
package com.ixvetor.mine.entities;

import java.io.Serializable;

/**
 * 系统消息详情, 可带一篇分享的文章
 */
public class SystemMessageDetail implements Serializable {
    private String memberMsgId;
    private String memberMsgTitle;
    private String memberMsgContent;
    private long inputTime;
    /**
     * May be null when no article is attached; check it before reaching into the inner object.
     */
    private CustominfoBeanX custominfo;

    public String getMemberMsgId() {
        return memberMsgId;
    }

    public void setMemberMsgId(String memberMsgId) {
        this.memberMsgId = memberMsgId;
    }

    public String getMemberMsgTitle() {
        return memberMsgTitle;
    }

    public void setMemberMsgTitle(String memberMsgTitle) {
        this.memberMsgTitle = memberMsgTitle;
    }

    public String getMemberMsgContent() {
        return memberMsgContent;
    }

    public void setMemberMsgContent(String memberMsgContent) {
        this.memberMsgContent = memberMsgContent;
    }

    public long getInputTime() {
        return inputTime;
    }

    public void setInputTime(long inputTime) {
        this.inputTime = inputTime;
    }

    public CustominfoBeanX getCustominfo() {
        return custominfo;
    }

    public void setCustominfo(CustominfoBeanX custominfo) {
        this.custominfo = custominfo;
    }

    public static class CustominfoBeanX implements Serializable {
        /**
         * This inner object can also be null even when the wrapper is present, so test both
         * levels.
         */
        private CustominfoBean custominfo;

        public CustominfoBean getCustominfo() {
            return custominfo;
        }

        public void setCustominfo(CustominfoBean custominfo) {
            this.custominfo = custominfo;
        }

        /**
         * Static, so it can be created and serialised without a CustominfoBeanX instance.
         */
        public static class CustominfoBean implements Serializable {
            private String customInfoId;
            private String infoTitle;
            /**
             * The article image is called infoImage here, not coverImage as in the list row class.
             */
            private String infoImage;
            private String infoContentFullUrl;

            public String getCustomInfoId() {
                return customInfoId;
            }

            public void setCustomInfoId(String customInfoId) {
                this.customInfoId = customInfoId;
            }

            public String getInfoTitle() {
                return infoTitle;
            }

            public void setInfoTitle(String infoTitle) {
                this.infoTitle = infoTitle;
            }

            public String getInfoImage() {
                return infoImage;
            }

            public void setInfoImage(String infoImage) {
                this.infoImage = infoImage;
            }

            public String getInfoContentFullUrl() {
                return infoContentFullUrl;
            }

            public void setInfoContentFullUrl(String infoContentFullUrl) {
                this.infoContentFullUrl = infoContentFullUrl;
            }
        }
    }
}
