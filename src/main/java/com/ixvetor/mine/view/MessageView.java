/*
 * Delete and clear results from MessageClearPresenter, passed as untyped objects.
 */
package com.ixvetor.mine.view;

public interface MessageView {
    void onDeleteSuccess(Object object);

    void onClearSuccess(Object object);
}
