/*
 * Receives the start, error message, or complete list of compressed files from ImageCompressor.
 */
package com.ixvetor.libs.image.compress;

import java.io.File;
import java.util.List;

public interface CompressCallback {
    void onStart();

    void onError(String msg);

    void onSuccess(List<File> files);
}
