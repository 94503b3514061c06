/*
 * Shows a full-width notice at the bottom of the screen that a publish failed, and offers a retry.
 * Its single click target, tv_dlg, forwards to a RetryListener supplied by the caller; the click
 * does not dismiss the dialog, and taps outside are ignored, so closing is left to the listener or
 * the back key.
 */
package com.ixvetor.common.widgets;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.ixvetor.common.R;
import com.ixvetor.libs.util.ScreenUtils;

public class PublishFailedDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Assigned at the top of onCreateView so that setupWindow can compute the screen width from
     * it.
     */
    private Activity activity;

    public PublishFailedDialog() {
    }

    public static PublishFailedDialog newInstance() {
        PublishFailedDialog dialog = new PublishFailedDialog();
        return dialog;
    }

    private void setupWindow() {
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        DisplayMetrics outMetrics = new DisplayMetrics();
        getDialog().getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        Rect rect = new Rect();
        View view = getDialog().getWindow().getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        // Changes the window attributes in place, giving full screen width and bottom gravity.
        params.width = ScreenUtils.getScreenWidth(activity);
        params.gravity = Gravity.BOTTOM;
    }

    public void showIfNotAdded(Activity showActivity) {
        FragmentManager manager = showActivity.getFragmentManager();
        // Runs pending transactions so isAdded already sees a show() that was just queued, which
        // keeps the fragment from being added twice.
        manager.executePendingTransactions();
        if (!this.isAdded()) {
            this.show(manager, "mdialog");
        }
    }

    /**
     * Optional. While it is null, clicks do nothing.
     */
    private RetryListener retryListener;

    public void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    @Override
    public void onClick(View v) {
        if (retryListener != null)
            retryListener.onRetry();
    }

    public interface RetryListener {
        void onRetry();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final View view = inflater.inflate(R.layout.dlg_publish_failed, null);
        // Only tv_dlg is wired, so it is the only view that reaches onClick.
        view.findViewById(R.id.tv_dlg).setOnClickListener(this);
        // Outside taps are ignored here, unlike the other bottom dialogs in this package.
        getDialog().setCanceledOnTouchOutside(false);
        setupWindow();
        return view;
    }
}
