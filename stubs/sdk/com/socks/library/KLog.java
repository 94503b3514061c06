// Stand-in for KLog (com.socks.library.KLog, not served by any registry): the assert-level log
// calls the app makes, written to android.util.Log.
package com.socks.library;

import android.util.Log;

public class KLog {
    private static final String TAG = "KLog";

    public static void a(Object msg) {
        Log.println(Log.ASSERT, TAG, String.valueOf(msg));
    }

    public static void a(String tag, Object... msgs) {
        StringBuilder text = new StringBuilder();
        if (msgs != null) {
            for (Object msg : msgs) {
                if (text.length() > 0) text.append(' ');
                text.append(msg);
            }
        }
        Log.println(Log.ASSERT, tag, text.toString());
    }
}
