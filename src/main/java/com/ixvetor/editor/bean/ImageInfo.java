/*
 * Holds an image path and its width and height in public, mutable fields.
 */
package com.ixvetor.editor.bean;

public class ImageInfo {
    public String path;
    public int width;
    public int height;
}
