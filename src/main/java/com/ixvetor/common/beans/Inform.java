/*
 * Plain data holder for one inform record: a cause type, a free-text description, a related id and
 * a target type, all strings.
 */
package com.ixvetor.common.beans;

public class Inform {
	/**
	 * The type fields are strings, so any check of allowed values must happen where this bean is
	 * filled or read.
	 */
	private String informCauseType;
	private String informDescribe;
	private String informRelId;
	private String informTargetType;

	public String getInformCauseType() {
		return this.informCauseType;
	}

	public String getInformDescribe() {
		return this.informDescribe;
	}

	public String getInformRelId() {
		return this.informRelId;
	}

	public String getInformTargetType() {
		return this.informTargetType;
	}

	public void setInformCauseType(String informCauseType) {
		this.informCauseType = informCauseType;
	}

	public void setInformDescribe(String informDescribe) {
		this.informDescribe = informDescribe;
	}

	public void setInformRelId(String informRelId) {
		this.informRelId = informRelId;
	}

	public void setInformTargetType(String informTargetType) {
		this.informTargetType = informTargetType;
	}
}
