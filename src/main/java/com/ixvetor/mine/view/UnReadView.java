/*
 * Receives the UnReadCount loaded by UnReadPresenter.
 */
package com.ixvetor.mine.view;

import com.ixvetor.mine.entities.UnReadCount;

public interface UnReadView {
    void onUnReadLoaded(UnReadCount unReadCount);
}
