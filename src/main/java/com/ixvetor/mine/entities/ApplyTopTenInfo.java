/*
 * A serializable bean that carries one application form for opening topHrtt. It holds identity and
 * store details, phone and email contacts, subscription profile text, qualification images and the
 * review state. Each field is private and is reached only through its matching getter and setter,
 * which store and return the value unchanged with no checks, so null and empty strings pass
 * straight through. The audit status and type are kept as strings, so callers compare them as
 * text. No serialVersionUID is declared, so adding, removing or retyping a field changes the
 * computed serial identity, and copies serialized before the change will no longer deserialize.
 */
package com.ixvetor.mine.entities;

import java.io.Serializable;
import java.util.List;

/**
 * 开通顶Hrtt填写的信息
 */
public class ApplyTopTenInfo implements Serializable {

    /**
     * auditStatus : 0
     * auditType : 1
     * businessLicense : 营业执照
     * email : 邮箱
     * headPortrait : 个性名片
     * idName : 身份证名称
     * idNumber : 身份证号
     * idPhoto : 身份正面 身份反面
     * infoAddress : 门店地址
     * infoName : 门店名称
     * location : 市县
     * mobilePhone : 移动电话
     * note : 备注
     * refuseExplain : 拒绝说明
     * subscribeIntroduce : 订阅简介
     * subscribeName : 订阅昵称
     * telphoneNumber : 固定电话
     * topHrttAuidtImg : 资质证明图片
     * topHrttId : 顶Hrtt应用开通申请字表ID
     */

    private String auditStatus;
    /**
     * Kept as text like auditStatus, although the sample values above are single digits, so
     * compare it with equals and never numerically.
     */
    private String auditType;
    private String businessLicense;
    private String email;
    private String headPortrait;
    private String idName;
    private String idNumber;
    /**
     * A single string, although the sample above names both the front and the back ID photos; this
     * class does no splitting or joining.
     */
    private String idPhoto;
    private String infoAddress;
    private String infoName;
    private String location;
    private String mobilePhone;
    private String note;
    /**
     * Nothing here ties this to auditStatus, so it may be set or null whatever the status is.
     */
    private String refuseExplain;
    private String subscribeIntroduce;
    private String subscribeName;
    private String telphoneNumber;
    private String topHrttId;
    /**
     * The only list field, and null until set; every other field is a plain string.
     */
    private List<String> topHrttAuidtImg;

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public String getInfoAddress() {
        return infoAddress;
    }

    public void setInfoAddress(String infoAddress) {
        this.infoAddress = infoAddress;
    }

    public String getInfoName() {
        return infoName;
    }

    public void setInfoName(String infoName) {
        this.infoName = infoName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getRefuseExplain() {
        return refuseExplain;
    }

    public void setRefuseExplain(String refuseExplain) {
        this.refuseExplain = refuseExplain;
    }

    public String getSubscribeIntroduce() {
        return subscribeIntroduce;
    }

    public void setSubscribeIntroduce(String subscribeIntroduce) {
        this.subscribeIntroduce = subscribeIntroduce;
    }

    public String getSubscribeName() {
        return subscribeName;
    }

    public void setSubscribeName(String subscribeName) {
        this.subscribeName = subscribeName;
    }

    public String getTelphoneNumber() {
        return telphoneNumber;
    }

    public void setTelphoneNumber(String telphoneNumber) {
        this.telphoneNumber = telphoneNumber;
    }

    public String getTopHrttId() {
        return topHrttId;
    }

    public void setTopHrttId(String topHrttId) {
        this.topHrttId = topHrttId;
    }

    /**
     * Returns the stored list itself, so changes made through the returned list alter this
     * object's state.
     */
    public List<String> getTopHrttAuidtImg() {
        return topHrttAuidtImg;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits by the caller show
     * through here.
     */
    public void setTopHrttAuidtImg(List<String> topHrttAuidtImg) {
        this.topHrttAuidtImg = topHrttAuidtImg;
    }
}
