// Stand-in for the Tencent VOD upload demo's TXUGCPublishTypeDef (the demo module and its upload
// SDK are not served by any registry): the publish parameters, the result and the listener the app
// implements. See TXUGCPublish for what the stand-in does.
package com.tencent.liteav.demo.videoupload;

public class TXUGCPublishTypeDef {

    public static class TXPublishParam {
        /** The upload signature the app's server issued (custominfo_getUploadSign.do). */
        public String signature;
        public String videoPath;
        public String coverPath;
    }

    public static class TXPublishResult {
        /** 0 on success. */
        public int retCode;
        public String descMsg;
        public String videoId;
        public String videoURL;
        public String coverURL;
    }

    public interface ITXVideoPublishListener {
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }
}
