// Stand-in for MZBannerView's holder factory (com.zhouwei.mzbanner, not served by any registry):
// makes a new page holder for each banner page.
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
