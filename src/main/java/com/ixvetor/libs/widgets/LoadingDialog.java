/*
 * Wraps the app's loading dialog behind a shared instance from getInstance, with create() for
 * separate instances. init or setListener builds a fresh dialog for an activity, and show and
 * dismiss then act on it. Before init, both do nothing.
 */
package com.ixvetor.libs.widgets;

import android.app.Activity;

/**
 * 网络请求时的加载框(同一时刻只显示一个)
 */
public class LoadingDialog {

    private static LoadingDialog instance;
    private net.ixvetor.app.widget.LoadingDialog dialog;
    private boolean outSideTouch = true;
    private boolean cancelable = true;

    /**
     * A dialog of its own, apart from the one the requests share.
     */
    public static LoadingDialog create() {
        return new LoadingDialog();
    }

    public static LoadingDialog getInstance() {
        if (instance == null) {
            instance = new LoadingDialog();
        }
        return instance;
    }

    public void setOutSideTouch(boolean outSideTouch) {
        this.outSideTouch = outSideTouch;
    }

    public void init(Activity activity) {
        // Dismissing first keeps the replaced dialog from staying on screen.
        dismiss();
        dialog = new net.ixvetor.app.widget.LoadingDialog(activity);
        // The flags are copied here, so setOutSideTouch and setCancelable take effect only at the
        // next init or setListener.
        dialog.setCanceledOnTouchOutside(outSideTouch);
        dialog.setCancelable(cancelable);
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * The activity the dialog shows over.
     */
    public void setListener(Activity activity) {
        init(activity);
    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
