// Stand-in for the Tencent short-video demo's VideoEvent (com.tencent.liteav.demo.shortvideo; the
// demo source the app built on is not served by any registry): the edited video, its thumbnail and
// the section position, posted on EventBus when the video editor finishes.
package com.tencent.liteav.demo.shortvideo;

public class VideoEvent {
    private final String path;
    private final boolean isAdd;
    private final String thumbnailPath;
    private final int pos;

    public VideoEvent(String path, boolean isAdd, String thumbnailPath, int pos) {
        this.path = path;
        this.isAdd = isAdd;
        this.thumbnailPath = thumbnailPath;
        this.pos = pos;
    }

    public String getPath() {
        return path;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public int getPos() {
        return pos;
    }
}
