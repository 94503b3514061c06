/*
 * A serializable container for a page of customer-service conversation items: an end flag, a
 * service ID and a list of ListBean entries. Each entry is one message with its content, sender
 * name and avatar, role, time, title and attached image URLs. The outer object and each entry
 * carry their own serviceId, and nothing here checks that the two match. The accessors store and
 * return values unchanged, including the list references, so a list that is never set stays null.
 */
package com.ixvetor.mine.entities;

import java.io.Serializable;
import java.util.List;

public class KefuMessage implements Serializable {

    /**
     * The end-of-data flag is a string, so compare it as text rather than as a boolean or number.
     */
    private String isEnd;
    private String serviceId;
    private List<ListBean> list;

    public String getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(String isEnd) {
        this.isEnd = isEnd;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static, so it can be built and serialized without an outer instance. It must stay
     * Serializable, because serializing the outer object also serializes each entry in its list.
     */
    public static class ListBean implements Serializable {

        private String content;
        private String headImg;
        private String inputTime;
        private String itemId;
        private String memberName;
        private String roleType;
        private String serviceId;
        private String title;
        /**
         * Holds zero or more image URLs per message and is null until set.
         */
        private List<String> imgUrl;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getInputTime() {
            return inputTime;
        }

        public void setInputTime(String inputTime) {
            this.inputTime = inputTime;
        }

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getRoleType() {
            return roleType;
        }

        public void setRoleType(String roleType) {
            this.roleType = roleType;
        }

        public String getServiceId() {
            return serviceId;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<String> getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(List<String> imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
