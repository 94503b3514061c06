/*
 * Event pairing a path with an isAdd flag; both are set only in the constructor and cannot be
 * changed afterwards.
 */
package com.ixvetor.editor.bean;

public class ThumbnailEvent {

    /**
     * The path is stored unchecked, so null passes through to receivers.
     */
    public ThumbnailEvent(String path, boolean isAdd) {
        super();
        this.path = path;
        this.isAdd = isAdd;
    }

    private String path;
    private boolean isAdd;

    /**
     * @return path
     */
    public String getPath() {
        return path;
    }

    /**
     * @return isAdd
     */
    public boolean isAdd() {
        return isAdd;
    }

}
