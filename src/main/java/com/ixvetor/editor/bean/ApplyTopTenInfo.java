/*
 * Carries the data of an audit application. It holds identity details, contact numbers, business
 * licence, a list of certificate images, audit type and status, refusal text, and introduction
 * fields. Every field is private and is reached through a getter and setter pair that stores or
 * returns the value as given, with no checks or conversion. Statuses and types are plain strings,
 * so callers must compare them by value. The class is Serializable and declares no
 * serialVersionUID, so the runtime derives one from the class shape. Adding, removing or retyping
 * a field changes that id, and instances stored earlier then fail to deserialize.
 */
package com.ixvetor.editor.bean;

import java.io.Serializable;
import java.util.List;

public class ApplyTopTenInfo implements Serializable {

    private String auditType;// 认证类型
    private String businessLicense;// 营业执照
    private String infoName;// 个人/企业信息
    private String infoAddress;// 地址信息
    /**
     * This list is shared and not copied: the setter keeps the caller's list, and the getter hands
     * back the same object, so edits on either side show up in this bean.
     */
    private List<String> topHrttAuidtImg;// 证书图片
    private String auditStatus;// 认证状态
    private String idName;// 姓名
    private String idNumber;// 身份证号
    private String idPhoto;// 上传图片
    private String email;// 地址
    private String note;// 备注
    private String refuseExplain;// 拒绝说明
    private String subscribeIntroduce;// 个人/企业简介描述
    private String subscribeName;// 企业名称
    private String headPortrait;// 头像
    private String topHrttId;// 号主ID
    private String telphoneNumber;// 电话
    private String mobilePhone;// 联系手机号
    /**
     * Free string with no documented values, stored and returned unchanged.
     */
    private String tophrttOrEditor;

    public String getTophrttOrEditor() {
        return tophrttOrEditor;
    }

    public void setTophrttOrEditor(String tophrttOrEditor) {
        this.tophrttOrEditor = tophrttOrEditor;
    }

    public String getRefuseExplain() {
        return refuseExplain;
    }

    public void setRefuseExplain(String refuseExplain) {
        this.refuseExplain = refuseExplain;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getTopHrttId() {
        return topHrttId;
    }

    public void setTopHrttId(String topHrttId) {
        this.topHrttId = topHrttId;
    }

    public String getSubscribeName() {
        return subscribeName;
    }

    public void setSubscribeName(String subscribeName) {
        this.subscribeName = subscribeName;
    }

    public String getSubscribeIntroduce() {
        return subscribeIntroduce;
    }

    public void setSubscribeIntroduce(String subscribeIntroduce) {
        this.subscribeIntroduce = subscribeIntroduce;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getIdName() {
        return idName;
    }

    public void setIdName(String idName) {
        this.idName = idName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getIdPhoto() {
        return idPhoto;
    }

    public void setIdPhoto(String idPhoto) {
        this.idPhoto = idPhoto;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTelphoneNumber() {
        return telphoneNumber;
    }

    public void setTelphoneNumber(String telphoneNumber) {
        this.telphoneNumber = telphoneNumber;
    }

    /**
     * Declared among the accessors but serialized like the other fields; it is separate from
     * infoAddress and email, and each is set independently.
     */
    private String location;// 地址

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getAuditType() {
        return auditType;
    }

    public void setAuditType(String auditType) {
        this.auditType = auditType;
    }

    public String getBusinessLicense() {
        return businessLicense;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }

    public String getInfoName() {
        return infoName;
    }

    public void setInfoName(String infoName) {
        this.infoName = infoName;
    }

    public String getInfoAddress() {
        return infoAddress;
    }

    public void setInfoAddress(String infoAddress) {
        this.infoAddress = infoAddress;
    }

    /**
     * Returns the stored list itself, or null if none was set; callers should check for null
     * before iterating.
     */
    public List<String> getTopHrttAuidtImg() {
        return topHrttAuidtImg;
    }

    public void setTopHrttAuidtImg(List<String> topHrttAuidtImg) {
        this.topHrttAuidtImg = topHrttAuidtImg;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    /**
     * No transition rules apply here; any string, including null, replaces the current status.
     */
    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

}
