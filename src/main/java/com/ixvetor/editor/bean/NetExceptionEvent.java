/*
 * Event with one flag telling receivers whether to show an upload failure. The flag is set at
 * construction and can be changed through its setter.
 */
package com.ixvetor.editor.bean;

public class NetExceptionEvent {

	public NetExceptionEvent(boolean isShowUploadFail) {
		super();
		this.isShowUploadFail = isShowUploadFail;
	}

	private boolean isShowUploadFail;

	/**
	 * @return isShowUploadFail
	 */
	public boolean isShowUploadFail() {
		return isShowUploadFail;
	}

	/**
	 * @param isShowUploadFail
	 *            the isShowUploadFail to set
	 */
	public void setShowUploadFail(boolean isShowUploadFail) {
		this.isShowUploadFail = isShowUploadFail;
	}

}
