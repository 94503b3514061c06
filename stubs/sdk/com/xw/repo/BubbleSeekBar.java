// Stand-in for BubbleSeekBar (com.xw.repo, not served by any registry): a plain SeekBar from 0 to 100
// that stores its progress and reports it through the 2-argument OnProgressChangedListener the app
// uses (while moving, on release and finally). When its layout sets bsb_section_count and
// bsb_auto_adjust_section_mark, a release first snaps the progress to the nearest section mark.
// No bubble and no section marks are drawn.
package com.xw.repo;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class BubbleSeekBar extends SeekBar {
    private OnProgressChangedListener listener;
    private final int sectionCount;
    private final boolean autoAdjustSectionMark;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMax(100);
        TypedArray a = context.obtainStyledAttributes(attrs, com.ixvetor.editor.R.styleable.BubbleSeekBar);
        sectionCount = a.getInt(com.ixvetor.editor.R.styleable.BubbleSeekBar_bsb_section_count, 0);
        autoAdjustSectionMark = a.getBoolean(com.ixvetor.editor.R.styleable.BubbleSeekBar_bsb_auto_adjust_section_mark, false);
        a.recycle();
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) listener.onProgressChanged(progress, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (autoAdjustSectionMark && sectionCount > 0) {
                    float section = (float) (getMax() - getMin()) / sectionCount;
                    setProgress(getMin() + Math.round(Math.round((getProgress() - getMin()) / section) * section));
                }
                if (listener != null) {
                    listener.getProgressOnActionUp(getProgress(), getProgress());
                    listener.getProgressOnFinally(getProgress(), getProgress());
                }
            }
        });
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    public interface OnProgressChangedListener {
        void onProgressChanged(int progress, float progressFloat);

        void getProgressOnActionUp(int progress, float progressFloat);

        void getProgressOnFinally(int progress, float progressFloat);
    }
}
