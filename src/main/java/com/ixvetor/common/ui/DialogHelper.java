/*
 * Builds confirmation dialogs with the fixed title "提示" and two buttons. showConfirmDialog fills
 * in the labels "确定" and "取消" and shows the dialog at once.
 */
package com.ixvetor.common.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * dialog帮助类
 */

public class DialogHelper {

    public static AlertDialog createConfirmDialog(Context context, String msg,
                                                  String ok, String no,
                                                  DialogInterface.OnClickListener okClick,
                                                  DialogInterface.OnClickListener noClick) {

        // setCancelable(false) stops the back key from dismissing the dialog, so it closes only
        // through a button. A null click listener still dismisses the dialog, with no callback.
        return new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton(ok, okClick)
                .setNegativeButton(no, noClick).setCancelable(false).create();
    }

    public static void showConfirmDialog(Context context, String msg,
                                         DialogInterface.OnClickListener okClick,
                                         DialogInterface.OnClickListener noClick) {
        // show needs a context able to host a window, such as an Activity.
        createConfirmDialog(context, msg, "确定", "取消", okClick, noClick).show();
    }

}
