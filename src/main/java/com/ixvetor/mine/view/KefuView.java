/*
 * Receives the KefuMessage that KefuPresenter loads.
 */
package com.ixvetor.mine.view;

import com.ixvetor.mine.entities.KefuMessage;

public interface KefuView {
    void onMessageLoaded(KefuMessage kefuMessage);
}
