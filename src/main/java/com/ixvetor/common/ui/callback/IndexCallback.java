/*
 * Declares a callback that reports a selected integer index.
 */
package com.ixvetor.common.ui.callback;

public interface IndexCallback {
    void onIndexSelected(int index);
}
