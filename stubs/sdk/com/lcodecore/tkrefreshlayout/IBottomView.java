// Stand-in for TwinklingRefreshLayout's footer contract (com.lcodecore.tkrefreshlayout, not served by
// any registry): the view shown below the content while loading more.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IBottomView {
    View getView();

    /** The layout started loading more. */
    void startAnim();

    /** Loading more finished. */
    void reset();
}
