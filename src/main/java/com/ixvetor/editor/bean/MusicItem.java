/*
 * Music entry with an id, a path, a name and two durations in public fields.
 */
package com.ixvetor.editor.bean;

public class MusicItem {
	public String musicId; //配乐id
	public String musicPath= "";//配乐路径
	public String musicName; //配乐名称
	public int curDuration; //距离开始处的时长
	public int maxDuration; //音乐的总时长
    /**
     * Leaves musicPath as an empty string rather than null, the other strings null, and both
     * durations 0.
     */
    public MusicItem(){
    }
	/**
	 * musicId stays null, and both durations stay 0 here.
	 */
	public MusicItem(String aPath, String aName) {
		musicPath = aPath;
		musicName = aName;
	}
}
