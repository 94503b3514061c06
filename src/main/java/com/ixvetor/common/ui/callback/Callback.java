/*
 * Declares a single no-argument completion callback, onComplete.
 */
package com.ixvetor.common.ui.callback;

public interface Callback {
    void onComplete();
}
