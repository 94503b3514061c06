/*
 * Receives a loaded message detail and a deletion notice with no data.
 */
package com.ixvetor.mine.view;

import com.ixvetor.mine.entities.SystemMessageDetail;

public interface SystemMessageDetailView {
    void onDetailLoaded(SystemMessageDetail systemMessageDetail);

    void onDeleted();

}
