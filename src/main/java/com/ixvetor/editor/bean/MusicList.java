/*
 * Groups one MusicType with its items; the list starts empty, not null, unless it is reassigned.
 */
package com.ixvetor.editor.bean;

import java.util.ArrayList;
import java.util.List;

public class MusicList {
	public MusicType musicType;
    public List<MusicItem> musicList = new ArrayList<MusicItem>();
}
