/*
 * Serializable data holder for one member's account and profile: login and session values, names
 * and images, contact data, share texts and links, and several state fields. Each field has one
 * getter and one setter that pass the value straight through, with no validation, defaults or
 * links between fields. Some flag-like values are ints and others are strings, so callers must
 * know each field's type before comparing it.
 */
package com.ixvetor.common.beans;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it, and older serialized copies then fail to read back.
 */
public class MemberInfo implements Serializable {
	private String currentState;
	private String easemobAccount;
	private String easemobPassword;
	/**
	 * freeze, isTopHrtt and regType are ints that read 0 when never set, while the state and flag
	 * fields around them are strings that read null.
	 */
	private int freeze;
	private String hrttMemberId;
	private String inputIp;
	/**
	 * isAward and isFirst are strings, so a test must compare text rather than numbers; an unset
	 * value is null.
	 */
	private String isAward;
	private String isFirst;
	private int isTopHrtt;
	private String machineId;
	private String memberBackgroundImg;
	private String memberBigImg;
	private String memberBirthday;
	private String memberEmail;
	private String memberId;
	private String memberMobilePhone;
	private String memberName;
	/**
	 * Kept alongside passwordSalt; the setter stores the string it is given, so any processing
	 * must happen before it is set.
	 */
	private String memberPassword;
	private String memberPetName;
	private String memberSex;
	private String memberSmallImg;
	private String otherUserId;
	private String passwordSalt;
	private int regType;
	/**
	 * Held as a string. UrlConfig's award and withdraw page URLs end in sessionCode=, so a session
	 * value must be appended there.
	 */
	private String sessionCode;
	private String shareDescribe;
	/**
	 * shareImg and weiShareImg mirror the pair in ImageUrlBean; the two classes are not linked, so
	 * each must be filled separately.
	 */
	private String shareImg;
	/**
	 * shareMemberFullUrl and shareMemberUrl are independent strings; setting one does not build
	 * the other.
	 */
	private String shareMemberFullUrl;
	private String shareMemberUrl;
	private String shareTitle;
	private String signInfo;
	/**
	 * A string state kept next to the int isTopHrtt; nothing here keeps the two consistent.
	 */
	private String topHrttState;
	private String unionid;
	private String weiShareImg;
	/**
	 * Kept as a free string; no format is enforced.
	 */
	private String zone;

	public String getCurrentState() {
		return this.currentState;
	}

	public String getEasemobAccount() {
		return this.easemobAccount;
	}

	public String getEasemobPassword() {
		return this.easemobPassword;
	}

	public int getFreeze() {
		return this.freeze;
	}

	public String getHrttMemberId() {
		return this.hrttMemberId;
	}

	public String getInputIp() {
		return this.inputIp;
	}

	public String getIsAward() {
		return this.isAward;
	}

	public String getIsFirst() {
		return this.isFirst;
	}

	public int getIsTopHrtt() {
		return this.isTopHrtt;
	}

	public String getMachineId() {
		return this.machineId;
	}

	public String getMemberBackgroundImg() {
		return this.memberBackgroundImg;
	}

	public String getMemberBigImg() {
		return this.memberBigImg;
	}

	public String getMemberBirthday() {
		return this.memberBirthday;
	}

	public String getMemberEmail() {
		return this.memberEmail;
	}

	public String getMemberId() {
		return this.memberId;
	}

	public String getMemberMobilePhone() {
		return this.memberMobilePhone;
	}

	public String getMemberName() {
		return this.memberName;
	}

	public String getMemberPassword() {
		return this.memberPassword;
	}

	public String getMemberPetName() {
		return this.memberPetName;
	}

	public String getMemberSex() {
		return this.memberSex;
	}

	public String getMemberSmallImg() {
		return this.memberSmallImg;
	}

	public String getOtherUserId() {
		return this.otherUserId;
	}

	public String getPasswordSalt() {
		return this.passwordSalt;
	}

	public int getRegType() {
		return this.regType;
	}

	public String getSessionCode() {
		return this.sessionCode;
	}

	public String getShareDescribe() {
		return this.shareDescribe;
	}

	public String getShareImg() {
		return this.shareImg;
	}

	public String getShareMemberFullUrl() {
		return this.shareMemberFullUrl;
	}

	public String getShareMemberUrl() {
		return this.shareMemberUrl;
	}

	public String getShareTitle() {
		return this.shareTitle;
	}

	public String getSignInfo() {
		return this.signInfo;
	}

	public String getTopHrttState() {
		return this.topHrttState;
	}

	public String getUnionid() {
		return this.unionid;
	}

	public String getWeiShareImg() {
		return this.weiShareImg;
	}

	public String getZone() {
		return this.zone;
	}

	/**
	 * Setters store the argument unchanged, null included. A String field never set reads null,
	 * and an int field never set reads 0.
	 */
	public void setCurrentState(String currentState) {
		this.currentState = currentState;
	}

	public void setEasemobAccount(String easemobAccount) {
		this.easemobAccount = easemobAccount;
	}

	public void setEasemobPassword(String easemobPassword) {
		this.easemobPassword = easemobPassword;
	}

	public void setFreeze(int freeze) {
		this.freeze = freeze;
	}

	public void setHrttMemberId(String hrttMemberId) {
		this.hrttMemberId = hrttMemberId;
	}

	public void setInputIp(String inputIp) {
		this.inputIp = inputIp;
	}

	public void setIsAward(String isAward) {
		this.isAward = isAward;
	}

	public void setIsFirst(String isFirst) {
		this.isFirst = isFirst;
	}

	public void setIsTopHrtt(int isTopHrtt) {
		this.isTopHrtt = isTopHrtt;
	}

	public void setMachineId(String machineId) {
		this.machineId = machineId;
	}

	public void setMemberBackgroundImg(String memberBackgroundImg) {
		this.memberBackgroundImg = memberBackgroundImg;
	}

	public void setMemberBigImg(String memberBigImg) {
		this.memberBigImg = memberBigImg;
	}

	public void setMemberBirthday(String memberBirthday) {
		this.memberBirthday = memberBirthday;
	}

	public void setMemberEmail(String memberEmail) {
		this.memberEmail = memberEmail;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setMemberMobilePhone(String memberMobilePhone) {
		this.memberMobilePhone = memberMobilePhone;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public void setMemberPassword(String memberPassword) {
		this.memberPassword = memberPassword;
	}

	public void setMemberPetName(String memberPetName) {
		this.memberPetName = memberPetName;
	}

	public void setMemberSex(String memberSex) {
		this.memberSex = memberSex;
	}

	public void setMemberSmallImg(String memberSmallImg) {
		this.memberSmallImg = memberSmallImg;
	}

	public void setOtherUserId(String otherUserId) {
		this.otherUserId = otherUserId;
	}

	public void setPasswordSalt(String passwordSalt) {
		this.passwordSalt = passwordSalt;
	}

	public void setRegType(int regType) {
		this.regType = regType;
	}

	public void setSessionCode(String sessionCode) {
		this.sessionCode = sessionCode;
	}

	public void setShareDescribe(String shareDescribe) {
		this.shareDescribe = shareDescribe;
	}

	public void setShareImg(String shareImg) {
		this.shareImg = shareImg;
	}

	public void setShareMemberFullUrl(String shareMemberFullUrl) {
		this.shareMemberFullUrl = shareMemberFullUrl;
	}

	public void setShareMemberUrl(String shareMemberUrl) {
		this.shareMemberUrl = shareMemberUrl;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public void setSignInfo(String signInfo) {
		this.signInfo = signInfo;
	}

	public void setTopHrttState(String topHrttState) {
		this.topHrttState = topHrttState;
	}

	public void setUnionid(String unionid) {
		this.unionid = unionid;
	}

	public void setWeiShareImg(String weiShareImg) {
		this.weiShareImg = weiShareImg;
	}

	public void setZone(String zone) {
		this.zone = zone;
	}
}
