/*
 * Compresses a list of image paths one at a time with Luban, collecting each output file in order.
 * Each success advances index and starts the next file; after the last success, the whole list
 * goes to callback.onSuccess. The callback's onStart fires once, when the first file starts, and
 * any error clears the collected files and reports only the exception message.
 */
package com.ixvetor.libs.image.compress;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ImageCompressor {

    private Context context;

    /**
     * Position in sourcePaths of the file being compressed; it only increases and is never reset.
     */
    private int index;

    private CompressCallback callback;

    private CompressConfig config;

    private List<String> sourcePaths;

    private List<File> compressedFiles = new ArrayList<>();

    public ImageCompressor(List<String> sourcePaths, CompressCallback callback, Context context, CompressConfig config) {
        this.sourcePaths = sourcePaths;
        this.callback = callback;
        this.context = context;
        if (config == null) {
            // Default limits used when the caller passes null: 5 * 1024 * 1024 bytes, with width
            // and height of 800.
            this.config = new CompressConfig.Builder().setMaxSize(5 * 1024 * 1024).setMaxWidth(800).setMaxHeight(800).build();
        } else {
            this.config = config;
        }
    }


    // 逐个压缩, 全部完成后回调 onSuccess
    public void compress() {
        // Each call compresses only sourcePaths[index], and the success handler calls this method
        // again for the next one. With an empty list, get(0) throws IndexOutOfBoundsException.
        Luban.with(context).load(new File(sourcePaths.get(index))).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
                // Only the first file clears earlier results and notifies the caller, so onStart
                // fires once per run rather than once per image.
                if (index == 0) {
                    compressedFiles.clear();
                    callback.onStart();
                }
            }

            @Override
            public void onSuccess(File file) {
                compressedFiles.add(file);
                index++;
                // Example with 3 paths: successes raise index to 1 and then 2, each starting the
                // next file; the third makes index 3, and all three files are delivered.
                if (index < sourcePaths.size()) {
                    compress();
                } else {
                    callback.onSuccess(compressedFiles);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The remaining paths are not tried, and index is left at the failed position.
                compressedFiles.clear();
                callback.onError(e.getMessage());
            }
        }).launch();
    }
}
