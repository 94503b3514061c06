/*
 * Event object carrying one background music string, which is given at construction and can be
 * replaced through its setter.
 */
package com.ixvetor.editor.bean;

public class BackgroundMusicEvent {

    /**
     * backgroundMusic
     */
    private String backgroundMusic;

    /**
     * @return backgroundMusic
     */
    public String getBackgroundMusic() {
        return backgroundMusic;
    }

    /**
     * @param backgroundMusic the backgroundMusic to set
     */
    public void setBackgroundMusic(String backgroundMusic) {
        this.backgroundMusic = backgroundMusic;
    }

    /**
     * The value is stored unchecked, so a null reaches whoever reads the event.
     */
    public BackgroundMusicEvent(String backgroundMusic) {
        super();
        this.backgroundMusic = backgroundMusic;
    }

    
    
}
