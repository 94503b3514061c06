/*
 * Pairs two member ids, memberId and relMemberId, as plain strings with getters and setters.
 */
package com.ixvetor.common.beans;

public class MemberfollowIdBean {
	private String memberId;
	private String relMemberId;

	public String getMemberId() {
		return this.memberId;
	}

	public String getRelMemberId() {
		return this.relMemberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setRelMemberId(String relMemberId) {
		this.relMemberId = relMemberId;
	}
}
