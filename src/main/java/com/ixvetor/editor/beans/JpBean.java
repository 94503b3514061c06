/*
 * Carries the extra payload of a push notification: an integer type that selects how it is
 * handled, and a nested data object with the target link, the browser flag, an article id and
 * member fields. Both levels are Serializable, so the whole object can go into an Intent or Bundle
 * as an extra.
 */
package com.ixvetor.editor.beans;

import java.io.Serializable;

/**
 * 极光推送的附加字段(EXTRA_EXTRA): type 1 文章, 2 外链, 10 系统消息, 108 消息中心
 */
public class JpBean implements Serializable {
    /**
     * Defaults to 0 when never set, which is not one of the listed types.
     */
    private int type;
    /**
     * JpDataBean must stay Serializable along with this class, or serializing a JpBean fails with
     * NotSerializableException.
     */
    private JpDataBean data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public JpDataBean getData() {
        return data;
    }

    public void setData(JpDataBean data) {
        this.data = data;
    }

    /**
     * Fields stay null unless the payload sets them; which ones matter depends on the outer type.
     */
    public static class JpDataBean implements Serializable {
        private String pushUrl;
        /** "1" 用外部浏览器打开 */
        private String isExtBrowsers;
        private String customInfoId;
        private String memberId;
        private String memberSmallImg;

        public String getPushUrl() {
            return pushUrl;
        }

        public void setPushUrl(String pushUrl) {
            this.pushUrl = pushUrl;
        }

        public String getIsExtBrowsers() {
            return isExtBrowsers;
        }

        public void setIsExtBrowsers(String isExtBrowsers) {
            this.isExtBrowsers = isExtBrowsers;
        }

        public String getCustomInfoId() {
            return customInfoId;
        }

        public void setCustomInfoId(String customInfoId) {
            this.customInfoId = customInfoId;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getMemberSmallImg() {
            return memberSmallImg;
        }

        public void setMemberSmallImg(String memberSmallImg) {
            this.memberSmallImg = memberSmallImg;
        }
    }
}
