/*
 * A serializable bean for one entry in the message center, covering comments, likes, guestbook
 * notes, system notices and follows, which the commentType code tells apart. Codes, flags, dates
 * and times are all strings, so callers compare them as text; count is the only numeric field.
 * Each entry carries the commenter side (userName, headImage, memberName), the replied-to side
 * (replyMemberId, replyMemberName) and the linked content's title, image, URL, author ID and
 * custom info ID. The accessors store and return values as given.
 */
package com.ixvetor.mine.entities;

import java.io.Serializable;

public class Message implements Serializable {

    private String dataType;//   数据类型 0:全部数据，消息中心内容 1:个人消息，评论表 2:媒体互动消息
    private String lastClearDate;//  最后一次清空时间(yyyy-MM-dd HH:mm:ss)
    private String isRead;//  是否已读数据集合( 1:已读 0:未读)
    private String commentType;//  状态( 1：表示评论，2表示顶，3表示留言，4系统消息,5：关注 6系统总)
    private String memberName;//  会员名称
    private String msgCenterId;// 消息中心ID
    private String memberId;// 会员ID
    private String replyMemberName;// 回复会员名称
    private String msgContent;//  消息内容
    private String userName;// 系统消息 or 评论人
    /**
     * Described the same way as msgCenterId above, but it is a separate field; neither is filled
     * from the other.
     */
    private String fromId;//  消息中心ID
    private String headImage;//  评论人头像
    private String operName;//  操作人
    private String replyMemberId;// 回复会员ID
    private String title;//  标题
    private String infoTitle;//  信息标题
    private String infoImage;//媒体头像
    /**
     * Reads 0 when never set, which cannot be told apart from having no unread messages.
     */
    private int count;//总未读数
    private String infoMemberId;// 媒体会员ID
    private String infoContentFullUrl;//  信息的全路径地址
    private String customInfoId;//连接信息ID
    /**
     * The creation time is text here, unlike the long inputTime in CollectInfo, so it cannot be
     * compared numerically without parsing.
     */
    private String inputTime;//创建时间
    /**
     * Has no description; it sits beside infoImage and infoMemberId but is set independently of
     * both.
     */
    private String infoMemberImg;

    /**
     * Callers branch on the string codes listed on the field, so compare with equals; a value such
     * as " 1" does not match "1".
     */
    public String getCommentType() {
        return commentType;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCustomInfoId() {
        return customInfoId;
    }

    public void setCustomInfoId(String customInfoId) {
        this.customInfoId = customInfoId;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getInfoContentFullUrl() {
        return infoContentFullUrl;
    }

    public void setInfoContentFullUrl(String infoContentFullUrl) {
        this.infoContentFullUrl = infoContentFullUrl;
    }

    public String getInfoImage() {
        return infoImage;
    }

    public void setInfoImage(String infoImage) {
        this.infoImage = infoImage;
    }

    public String getInfoMemberId() {
        return infoMemberId;
    }

    public void setInfoMemberId(String infoMemberId) {
        this.infoMemberId = infoMemberId;
    }

    public String getInfoMemberImg() {
        return infoMemberImg;
    }

    public void setInfoMemberImg(String infoMemberImg) {
        this.infoMemberImg = infoMemberImg;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public void setInfoTitle(String infoTitle) {
        this.infoTitle = infoTitle;
    }

    public String getInputTime() {
        return inputTime;
    }

    public void setInputTime(String inputTime) {
        this.inputTime = inputTime;
    }

    public String getIsRead() {
        return isRead;
    }

    /**
     * Stores the flag as given; nothing limits it to the 1 and 0 listed on the field.
     */
    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getLastClearDate() {
        return lastClearDate;
    }

    /**
     * Stored as given and the documented pattern is never checked, so parsing the value later can
     * fail on other input.
     */
    public void setLastClearDate(String lastClearDate) {
        this.lastClearDate = lastClearDate;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMsgCenterId() {
        return msgCenterId;
    }

    public void setMsgCenterId(String msgCenterId) {
        this.msgCenterId = msgCenterId;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getOperName() {
        return operName;
    }

    public void setOperName(String operName) {
        this.operName = operName;
    }

    public String getReplyMemberId() {
        return replyMemberId;
    }

    public void setReplyMemberId(String replyMemberId) {
        this.replyMemberId = replyMemberId;
    }

    public String getReplyMemberName() {
        return replyMemberName;
    }

    public void setReplyMemberName(String replyMemberName) {
        this.replyMemberName = replyMemberName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
