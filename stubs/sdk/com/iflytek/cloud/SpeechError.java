// Stand-in for iFlytek's SpeechError (the vendor SDK is not served by any registry): an error code
// and its description.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private final int code;

    public SpeechError(int code, String description) {
        super(description);
        this.code = code;
    }

    public int getErrorCode() {
        return code;
    }
}
