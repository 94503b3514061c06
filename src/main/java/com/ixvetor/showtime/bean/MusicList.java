/*
 * Groups music items under one MusicType.
 */
package com.ixvetor.showtime.bean;

import java.util.ArrayList;
import java.util.List;

public class MusicList {
    public MusicType musicType;
    /**
     * Starts as an empty ArrayList, so it is non-null unless reassigned.
     */
    public List<MusicItem> musicList = new ArrayList<>();

}
