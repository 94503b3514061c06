/*
 * Wraps one boolean, isshow, set by the constructor and publicly writable.
 */
package com.ixvetor.editor.bean;

public class WebShowEvent {
    public boolean isshow;

    public WebShowEvent(boolean isshow) {
        this.isshow = isshow;
    }
}
