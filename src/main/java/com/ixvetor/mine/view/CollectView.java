/*
 * Callbacks CollectPresenter uses to report a loaded collection list and a cancelled collection.
 */
package com.ixvetor.mine.view;

import com.ixvetor.mine.entities.CollectInfo;

import java.util.List;

public interface CollectView {
    void onCollectListLoaded(List<CollectInfo> collectInfoList);

    void onCollectCancelled();
}
