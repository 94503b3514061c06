/*
 * Describes one online background-music result: song name, picture and mp3 URLs, album, singer, a
 * separate song string, and a selection flag. OnlineMusicPresenter delivers lists of these to
 * OnlineMusicView.showOnlineMusic. Callers toggle selection through setChoosed and read it back
 * with isChoosed. No field is validated, so any value may be null.
 */
package com.ixvetor.showtime.bean;

public class OnlineMusicBean {
    private String songName;
    private String picUrl;
    private String mp3Url;
    private String albumName;
    private String songer;
    private String song;
    /**
     * Primitive boolean, so a new bean starts unselected.
     */
    private boolean isChoosed;

    public OnlineMusicBean(){

    }

    /**
     * The argument order is songName, picUrl, mp3Url, albumName, songer, song. Five are Strings in
     * a row, so swapped arguments compile without error. isChoosed is not a parameter and starts
     * false.
     */
    public OnlineMusicBean(String songName, String picUrl, String mp3Url, String albumName, String songer,String song) {
        this.songName = songName;
        this.picUrl = picUrl;
        this.mp3Url = mp3Url;
        this.albumName = albumName;
        this.songer = songer;
        this.song = song;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getMp3Url() {
        return mp3Url;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getSong() {
        return song;
    }

    public String getSongName() {
        return songName;
    }

    public String getSonger() {
        return songer;
    }

    /**
     * Boolean-style getter name, paired with setChoosed below.
     */
    public boolean isChoosed() {
        return isChoosed;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setChoosed(boolean choosed) {
        isChoosed = choosed;
    }

    public void setMp3Url(String mp3Url) {
        this.mp3Url = mp3Url;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setSong(String song) {
        this.song = song;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public void setSonger(String songer) {
        this.songer = songer;
    }
}
