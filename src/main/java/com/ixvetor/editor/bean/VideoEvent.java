/*
 * Holds a video's path, thumbnail path, list position and whether it is being added or changed;
 * only the position can be changed after construction.
 */
package com.ixvetor.editor.bean;

public class VideoEvent {
    private boolean isAdd;//添加:true;修改：false
    private String path;
    private String thumbnailPath;
    private int mPos;

    public int getPos() {
        return mPos;
    }

    public void setPos(int pos) {
        mPos = pos;
    }

    public VideoEvent(String path, boolean isAdd, String thumbnailPath, int pos) {
        this.path = path;
        this.isAdd = isAdd;
        this.thumbnailPath = thumbnailPath;
        mPos = pos;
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
}
