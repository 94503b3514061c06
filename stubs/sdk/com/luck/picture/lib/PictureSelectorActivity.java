// Stand-in for PictureSelector's picking screen (com.luck.picture.lib; only AndroidX builds are served,
// which don't fit this support-library app): lists the image files under the device's Pictures and
// DCIM folders, and the video files too when all media were asked for (PictureMimeType.ofAll()),
// newest first; tapping rows checks up to the allowed number, "完成" returns them as LocalMedia under
// PictureSelector.EXTRA_RESULT_SELECTION (RESULT_OK), a video with its duration as the device's media
// retriever reads it; back returns nothing. There is no camera, crop or compression: a chosen file
// also stands as its cut / compressed copy when those were asked for.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class PictureSelectorActivity extends Activity {
    static final String EXTRA_MAX = "picture_max";
    static final String EXTRA_CROP = "picture_crop";
    static final String EXTRA_COMPRESS = "picture_compress";
    static final String EXTRA_MIME_TYPE = "picture_mime_type";

    private final List<File> files = new ArrayList<>();
    private ListView listView;
    private int max;
    private boolean withVideos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        max = Math.max(1, getIntent().getIntExtra(EXTRA_MAX, 1));
        withVideos = getIntent().getIntExtra(EXTRA_MIME_TYPE, PictureMimeType.ofImage()) == PictureMimeType.ofAll();
        // Only these two folder trees are walked, file by file, so media kept anywhere else on
        // storage never appears, whereas PictureSelector reads the device's media store and offers
        // every album.
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        List<String> names = new ArrayList<>();
        for (File f : files) {
            names.add(f.getName());
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithSelection();
            }
        });
        listView = new ListView(this);
        listView.setChoiceMode(max == 1 ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, max == 1
                ? android.R.layout.simple_list_item_single_choice : android.R.layout.simple_list_item_multiple_choice, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap past the limit is undone without any message in this stub, while
                // PictureSelector tells the user the most that may be chosen.
                if (listView.getCheckedItemCount() > max) {
                    listView.setItemChecked(position, false);
                }
            }
        });
        root.addView(done, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private void collect(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File f : children) {
            String name = f.getName().toLowerCase(Locale.ROOT);
            if (f.isDirectory()) {
                collect(f);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".gif") || name.endsWith(".webp") || withVideos && isVideo(name)) {
                files.add(f);
            }
        }
    }

    private static boolean isVideo(String name) {
        return name.endsWith(".mp4") || name.endsWith(".3gp") || name.endsWith(".mov")
                || name.endsWith(".mkv") || name.endsWith(".avi");
    }

    /** The video's length in milliseconds, as the media retriever reads it (0 when it can't). */
    private static long duration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? 0 : Long.parseLong(ms);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private void finishWithSelection() {
        boolean crop = getIntent().getBooleanExtra(EXTRA_CROP, false);
        boolean compress = getIntent().getBooleanExtra(EXTRA_COMPRESS, false);
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        for (int i = 0; i < files.size(); i++) {
            if (checked != null && checked.get(i)) {
                LocalMedia media = new LocalMedia();
                media.setPath(files.get(i).getAbsolutePath());
                if (isVideo(files.get(i).getName().toLowerCase(Locale.ROOT))) {
                    media.setDuration(duration(media.getPath()));
                }
                // Crop and compress hand back the original file's path, so a caller that uploads
                // getCutPath or getCompressPath sends the full-size file, whereas PictureSelector
                // writes a new file for each.
                if (crop) {
                    media.setCutPath(media.getPath());
                }
                if (compress) {
                    media.setCompressed(true);
                    media.setCompressPath(media.getPath());
                }
                chosen.add(media);
            }
        }
        setResult(RESULT_OK, new Intent().putExtra(PictureSelector.EXTRA_RESULT_SELECTION, chosen));
        finish();
    }
}
