/*
 * Holds the unread flag and the award message count, both as strings. Callers parse them, and a
 * null means the value was never set.
 */
package com.ixvetor.editor.bean;

public class UnReadInfo {

	private String isUnRead;
	private String awardMsgCount;

	public String getIsUnRead() {
		return isUnRead;
	}

	public void setIsUnRead(String isUnRead) {
		this.isUnRead = isUnRead;
	}

	public String getAwardMsgCount() {
		return awardMsgCount;
	}

	public void setAwardMsgCount(String awardMsgCount) {
		this.awardMsgCount = awardMsgCount;
	}

}
