// Stand-in for BubbleSeekBar (com.xw.repo, not served by any registry): a plain SeekBar from 0 to 100
// that stores its progress and reports it through the 2-argument OnProgressChangedListener the app
// uses (while moving, on release and finally). No bubble and no section marks are drawn.
package com.xw.repo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class BubbleSeekBar extends SeekBar {
    private OnProgressChangedListener listener;

    public BubbleSeekBar(Context context) {
        this(context, null);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public BubbleSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMax(100);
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
