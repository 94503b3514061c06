/*
 * Shows a short toast through NetManager.application, whatever context is passed in; any exception
 * during creation or display is logged at debug level and swallowed.
 */
package com.ixvetor.libs.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.ixvetor.libs.net.NetManager;

public class ToastUtils {
    public static void showToast(Context context, String msg) {

        try {
            Toast appToast=null;
            if (appToast == null) {
                appToast =Toast.makeText(NetManager.application, msg, Toast.LENGTH_SHORT);
            } else {
                appToast.setText(msg);
            }
            appToast.show();
        } catch (Exception e) {
            Log.d(ToastUtils.class.getSimpleName(),"context is null");
        }


    }

}
