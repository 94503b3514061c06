/*
 * Mutable record for one track: id, path, name, list name and playback positions. All fields are
 * public and written directly by callers.
 */
package com.ixvetor.showtime.bean;

public class MusicItem {
    public String musicId;
    public String musicPath;
    public String musicName;
    public String musicTypeName;//歌单名称
    /**
     * Neither constructor sets curDuration, maxDuration or musicId. They stay 0, 0 and null until
     * assigned.
     */
    public int curDuration;
    public int maxDuration;

    public MusicItem() {

    }

    public MusicItem(String musicPath, String musicName, String musicTypeName) {
        this.musicPath = musicPath;
        this.musicName = musicName;
        this.musicTypeName = musicTypeName;
    }
}
