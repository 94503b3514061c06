// Stand-in for the app's fork of FrescoImageViewer (com.stfalcon.frescoimageviewer, not served by any
// registry): one image of the viewer, given by its URL or local path.
package com.stfalcon.frescoimageviewer.data;

public class ImageItem {
    private final String url;

    public ImageItem(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
