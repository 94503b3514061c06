// Stand-in for the app's fork of FrescoImageViewer (com.stfalcon.frescoimageviewer, not served by any
// registry): the bar shown over the viewer with a back button, the "n/total" counter, an optional
// author name and, in mode MODE_EDIT, a delete button. Its OnFinishListener hears back, delete and
// a tap on the image.
package com.stfalcon.frescoimageviewer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stfalcon.frescoimageviewer.data.ImageItem;

import java.util.List;

public class ImageOverlayView extends FrameLayout {
    /** Images the user may delete. */
    public static final int MODE_EDIT = 1;
    /** Images that are only looked at. */
    public static final int MODE_VIEW = 2;

    private final TextView backView;
    private final TextView counterView;
    private final TextView nameView;
    private final TextView deleteView;
    private List<ImageItem> images;
    private OnFinishListener onFinishListener;

    public ImageOverlayView(Context context) {
        super(context);
        LinearLayout topBar = new LinearLayout(context);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        topBar.setBackgroundColor(0x66000000);
        backView = createText(context, "返回");
        counterView = createText(context, "");
        nameView = createText(context, "");
        deleteView = createText(context, "删除");
        LinearLayout.LayoutParams weighted = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        topBar.addView(backView);
        topBar.addView(counterView, weighted);
        topBar.addView(nameView);
        topBar.addView(deleteView);
        addView(topBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFinishListener != null) onFinishListener.onBack();
            }
        });
        deleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFinishListener != null) onFinishListener.onDelete();
            }
        });
    }

    private static TextView createText(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setPadding(30, 30, 30, 30);
        return view;
    }

    public void setData(int mode, int position, List<ImageItem> images) {
        setData(mode, position, images, null);
    }

    public void setData(int mode, int position, List<ImageItem> images, String name) {
        this.images = images;
        deleteView.setVisibility(mode == MODE_EDIT ? View.VISIBLE : View.GONE);
        nameView.setText(name == null ? "" : name);
        setCurrentPosition(position);
    }

    public void setCurrentPosition(int position) {
        int total = images == null ? 0 : images.size();
        counterView.setText(total == 0 ? "" : (position + 1) + "/" + total);
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.onFinishListener = listener;
    }

    /** Called by the viewer when the shown image is tapped. */
    void onImageTapped() {
        if (onFinishListener != null) onFinishListener.onImageClick();
    }

    public interface OnFinishListener {
        void onBack();

        void onDelete();

        void onImageClick();
    }
}
