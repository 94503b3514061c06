/*
 * Pairs a channelId with a typeName in a mutable bean whose getters and setters only read and
 * assign these two String fields, both null until set.
 */
package com.ixvetor.recommend.beans;

/**
 * 文件描述：栏目标签
 */
public class ChannelBean {

    private String channelId;
    private String typeName;

    public String getChannelId() {
        return channelId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }


}
