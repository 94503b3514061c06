/*
 * Wraps a ResponseBody so that each read from its source reports the running byte count and the
 * content length to a ProgressCallback. Content type and length pass straight through from the
 * wrapped body.
 */
package com.ixvetor.libs.net.download;

import java.io.IOException;

import com.ixvetor.libs.net.callback.ProgressCallback;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody responseBody;
    private final ProgressCallback progressListener;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressCallback progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }


    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public BufferedSource source() {
        // The wrapped source is built once and reused, so repeated source() calls share one byte
        // counter instead of restarting progress from zero.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {

            // Running total of bytes read through this wrapper.
            long totalBytes = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // read() returns the number of bytes read, or -1 if this source is exhausted.
                totalBytes += bytesRead != -1 ? bytesRead : 0;
                // Called on every read, including the final -1 read. Example: reads of 8192, 8192
                // and 100 bytes, then -1, report 8192, 16384, 16484 and 16484 again. The length
                // may be -1 when the server did not give one.
                progressListener.onProgress(totalBytes, responseBody.contentLength());
                return bytesRead;
            }
        };
    }
}
