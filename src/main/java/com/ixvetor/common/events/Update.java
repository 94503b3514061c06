/*
 * Plain mutable bean for a version check result: update text, download locations, version code and
 * name, and several flag fields, each with a getter and setter. VersionPresenter compares
 * getVerCode with the installed app's version code to decide whether an update exists. Nothing
 * shown here reads the other fields; they are carried through to listeners unchanged.
 */
package com.ixvetor.common.events;

import java.io.Serializable;

public class Update implements Serializable{
	private String isGuide;
	private String updateContent;
	private String downloadUrl;
	
	private long minVerCode4Android;
	private String path;
	private long maxVerCode4Android;
	/**
	 * Compared as an int against the installed version code, and only a strictly larger value
	 * counts as a newer version.
	 */
	private int verCode;
	
	/**
	 * Flag fields use mixed types: this one is an int, while isGuide and isCompel4Android are
	 * strings, so callers must compare each one accordingly.
	 */
	private int isOpenExplorer;
	private String isCompel4Android;
	private String verName;

    private String downFullUrl;


    public void setDownFullUrl(String downFullUrl) {
        this.downFullUrl = downFullUrl;
    }

    public String getDownFullUrl() {
        return downFullUrl;
    }

    public void setIsGuide(String isGuide) {
		this.isGuide = isGuide;
	}
	public void setUpdateContent(String updateContent) {
		this.updateContent = updateContent;
	}
	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
	public void setMinVerCode4Android(long minVerCode4Android) {
		this.minVerCode4Android = minVerCode4Android;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public void setMaxVerCode4Android(long maxVerCode4Android) {
		this.maxVerCode4Android = maxVerCode4Android;
	}
	public void setVerCode(int verCode) {
		this.verCode = verCode;
	}
	public void setIsOpenExplorer(int isOpenExplorer) {
		this.isOpenExplorer = isOpenExplorer;
	}
	public void setIsCompel4Android(String isCompel4Android) {
		this.isCompel4Android = isCompel4Android;
	}
	public void setVerName(String verName) {
		this.verName = verName;
	}
	public String getIsGuide() {
		return isGuide;
	}
	public String getUpdateContent() {
		return updateContent;
	}
	public String getDownloadUrl() {
		return downloadUrl;
	}
	public long getMinVerCode4Android() {
		return minVerCode4Android;
	}
	public String getPath() {
		return path;
	}
	public long getMaxVerCode4Android() {
		return maxVerCode4Android;
	}
	public int getVerCode() {
		return verCode;
	}
	public int getIsOpenExplorer() {
		return isOpenExplorer;
	}
	public String getIsCompel4Android() {
		return isCompel4Android;
	}
	public String getVerName() {
		return verName;
	}
	
}
