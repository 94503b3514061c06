// Stand-in for iFlytek's SpeechRecognizer (the vendor SDK is not served by any registry): keeps the
// parameters it is given; there is no speech engine here, so startListening starts nothing and
// returns NO_ENGINE, which the app shows as a failed dictation.
package com.iflytek.cloud;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    /** Returned by startListening: no recognition engine is present. */
    public static final int NO_ENGINE = 21001;

    private final Map<String, String> params = new HashMap<>();

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        return new SpeechRecognizer();
    }

    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            params.clear();
        } else {
            params.put(key, value);
        }
        return true;
    }

    public String getParameter(String key) {
        return params.get(key);
    }

    public int startListening(RecognizerListener listener) {
        return NO_ENGINE;
    }

    public void stopListening() {
    }

    public void cancel() {
    }

    public boolean destroy() {
        return true;
    }
}
