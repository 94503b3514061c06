/*
 * Lets the user pick one of four text-size levels (0 to 3) from a full-width dialog at the bottom
 * of the screen. onCreateView runs the steps in a fixed order: bindActivity stores the host
 * activity first, and initViews then uses it to read the saved level while setupWindow uses it to
 * size the window. The level is stored in PublicSettings as a string, and a blank value counts as
 * level 1. The posted FontSizeChangedEvent carries no arguments, so it only signals that the
 * stored level has been rewritten.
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
import com.ixvetor.common.storage.PublicSettings;
import com.ixvetor.libs.event.FontSizeChangedEvent;
import com.ixvetor.libs.util.BaseTextUtils;
import com.ixvetor.libs.util.ScreenUtils;
import com.xw.repo.BubbleSeekBar;

import org.greenrobot.eventbus.EventBus;

/**
 * Bottom-anchored dialog whose seek bar maps four font levels onto progress positions. The chosen
 * level is saved to PublicSettings and a FontSizeChangedEvent is posted.
 */
public class FontSettingDialog extends DialogFragment implements View.OnClickListener {
    private Activity activity;
    /**
     * Current level, 0 to 3. It is loaded from settings when the view is built and overwritten on
     * each seek-bar release.
     */
    private int fontLevel;
    /**
     * Start position for the seek bar, derived from fontLevel. The listener's own progress
     * parameter hides this field inside the callback.
     */
    private int progress;

    /**
     * The argument bundle stays empty because the dialog takes all its state from PublicSettings.
     */
    public static FontSettingDialog newInstance() {
        FontSettingDialog dialog = new FontSettingDialog();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }

    private void initViews(View view) {
        view.findViewById(R.id.tv_cancle).setOnClickListener(this);
        BubbleSeekBar seekbar_font = (BubbleSeekBar) view.findViewById(R.id.seekbar_font);
        String fontSize = PublicSettings.getFontSize(activity);
        // A blank setting becomes level 1, which places the seek bar at 33.
        if (BaseTextUtils.isBlank(fontSize))
            fontLevel = 1;
        else fontLevel = Integer.valueOf(fontSize);
        // A level outside 0 to 3 matches no branch, so progress keeps its field default of 0. For
        // example, a stored "2" gives 66 and a stored "7" gives 0.
        if (fontLevel == 0) progress = 0;
        else if (fontLevel == 1) progress = 33;
        else if (fontLevel == 2) progress = 66;
        else if (fontLevel == 3) progress = 100;
        seekbar_font.setProgress(progress);
        seekbar_font.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnActionUp(int progress, float progressFloat) {

            }

            // Only the final resting position is acted on. A release snaps to the nearest of the
            // layout's section marks 0, 33, 67 and 100; the level is saved and the event posted.
            @Override
            public void getProgressOnFinally(int progress, float progressFloat) {
                // A release value outside these four keeps the previous fontLevel, but the setting
                // is still rewritten and the event still posted.
                if (progress == 0) {
                    fontLevel = 0;
                } else if (progress == 33) {
                    fontLevel = 1;
                } else if (progress == 67) {
                    fontLevel = 2;
                } else if (progress == 100) {
                    fontLevel = 3;
                }
                // Saved with String.valueOf so the next initViews can parse it back with
                // Integer.valueOf.
                PublicSettings.setFontSize(activity, String.valueOf(fontLevel));
                EventBus.getDefault().post(new FontSizeChangedEvent());
            }
        });
    }

    /**
     * Must run before initViews and setupWindow, because both of them read activity.
     */
    private void bindActivity() {
        activity = getActivity();

    }

    /**
     * Edits the live window attribute object in place, so the dialog spans ScreenUtils' screen
     * width and is anchored to the bottom.
     */
    private void setupWindow() {
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        DisplayMetrics outMetrics = new DisplayMetrics();
        getDialog().getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        Rect rect = new Rect();
        View view = getDialog().getWindow().getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        params.width = ScreenUtils.getScreenWidth(activity);
        params.gravity = Gravity.BOTTOM;
    }

    /**
     * Flushing pending transactions first makes isAdded reflect a show() that was only queued.
     * Without it, two quick calls could add the same fragment twice.
     */
    public void showIfNotAdded(Activity showActivity) {
        FragmentManager manager = showActivity.getFragmentManager();
        manager.executePendingTransactions();
        if (!this.isAdded()) {
            this.show(manager, "menudialog");
        }
    }

    /**
     * dismissAllowingStateLoss does not throw when the host activity has already saved its state.
     */
    public void closeDialog() {
        dismissAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancle) {
            closeDialog();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be requested before the dialog's content is created. The
        // transparent background lets the layout's own shape show.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final View view = inflater.inflate(R.layout.dlg_font_setting, null);
        getDialog().setCanceledOnTouchOutside(true);
        bindActivity();
        initViews(view);
        setupWindow();
        return view;
    }
}
