/*
 * Plain data holder for one member mark: its own id, a business id, an info type and a title, all
 * strings with pass-through getters and setters.
 */
package com.ixvetor.common.beans;

public class MemberMark {
	private String membermarkBusId;
	private String membermarkId;
	/**
	 * The info type is text, so callers compare it as a string; an unset value is null.
	 */
	private String membermarkInfoType;
	private String membermarkTitle;

	public String getMembermarkBusId() {
		return this.membermarkBusId;
	}

	public String getMembermarkId() {
		return this.membermarkId;
	}

	public String getMembermarkInfoType() {
		return this.membermarkInfoType;
	}

	public String getMembermarkTitle() {
		return this.membermarkTitle;
	}

	public void setMembermarkBusId(String membermarkBusId) {
		this.membermarkBusId = membermarkBusId;
	}

	public void setMembermarkId(String membermarkId) {
		this.membermarkId = membermarkId;
	}

	public void setMembermarkInfoType(String membermarkInfoType) {
		this.membermarkInfoType = membermarkInfoType;
	}

	public void setMembermarkTitle(String membermarkTitle) {
		this.membermarkTitle = membermarkTitle;
	}
}
