// Stand-in for the Tencent short-video demo's TCVideoFileInfo (the demo source is not served by any
// registry): the picked video file handed to the video editor.
package com.tencent.liteav.demo.shortvideo.choose;

import java.io.Serializable;

public class TCVideoFileInfo implements Serializable {
    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
