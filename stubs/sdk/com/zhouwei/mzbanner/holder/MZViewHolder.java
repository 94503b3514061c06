// Stand-in for MZBannerView's page holder (com.zhouwei.mzbanner, not served by any registry):
// creates one page's view and binds the page's data to it.
package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

public interface MZViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
