// Stand-in for TwinklingRefreshLayout's footer LoadingView (com.lcodecore.tkrefreshlayout, not served
// by any registry): a small spinner shown below the list while more items load.
package com.lcodecore.tkrefreshlayout.footer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.lcodecore.tkrefreshlayout.IBottomView;

public class LoadingView extends FrameLayout implements IBottomView {

    public LoadingView(Context context) {
        super(context);
        int size = (int) (32 * context.getResources().getDisplayMetrics().density);
        addView(new ProgressBar(context), new LayoutParams(size, size, Gravity.CENTER));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void startAnim() {
    }

    @Override
    public void reset() {
    }
}
