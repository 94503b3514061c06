/*
 * One-method callback interface that asks its implementer to refresh.
 */
package com.ixvetor.mine.view;

public interface RefreshableView {
    void onRefresh();
}
