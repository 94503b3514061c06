// Stand-in for the Tencent short-video demo's TCVideoEditerActivity (the demo and its native liteav
// editor are not served by any registry). There is no editing here: it takes the video as picked
// (extra "single_video"), writes a thumbnail of its first frame (a black frame when the frame can't
// be decoded) to the cache directory, posts the VideoEvent the editor posts when done (with the
// extras "position" and "is_add") and finishes.
package com.tencent.liteav.demo.shortvideo.editor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;

import com.tencent.liteav.demo.shortvideo.VideoEvent;
import com.tencent.liteav.demo.shortvideo.choose.TCVideoFileInfo;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TCVideoEditerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TCVideoFileInfo info = (TCVideoFileInfo) getIntent().getSerializableExtra("single_video");
        if (info != null && info.getFilePath() != null) {
            String thumbnail = writeThumbnail(info.getFilePath());
            EventBus.getDefault().post(new VideoEvent(info.getFilePath(), getIntent().getBooleanExtra("is_add", true),
                    thumbnail, getIntent().getIntExtra("position", 0)));
        }
        finish();
    }

    private String writeThumbnail(String videoPath) {
        Bitmap frame = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            frame = retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            // not a decodable video: fall back to a black frame
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        if (frame == null) {
            frame = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.BLACK);
        }
        File out = new File(getCacheDir(), "video_thumb_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream os = new FileOutputStream(out)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (IOException e) {
            return null;
        }
        return out.getAbsolutePath();
    }
}
