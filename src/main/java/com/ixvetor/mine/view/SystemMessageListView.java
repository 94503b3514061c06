/*
 * Results of marking all messages read and of clearing them, from SystemMessageClearPresenter.
 */
package com.ixvetor.mine.view;

public interface SystemMessageListView {
    void onReadSuccess(Object object);

    void onClearSuccess(Object object);
}
