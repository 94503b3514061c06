// Stand-in for TwinklingRefreshLayout's header contract (com.lcodecore.tkrefreshlayout, not served by
// any registry): the view shown above the content while refreshing.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IHeaderView {
    View getView();

    /** The layout started refreshing. */
    void startAnim();

    /** The refresh finished. */
    void reset();
}
