/*
 * Receives PublishPresenter's loaded list and the results of delete, up and cancel requests.
 */
package com.ixvetor.mine.view;

import com.ixvetor.mine.entities.PersonPublishInfo;

import java.util.List;

public interface PublishListView {
    void onPublishListLoaded(List<PersonPublishInfo> personPublishInfo);

    void onDeleteSuccess(Object object);

    void onUpSuccess(String msg);

    void onCancelSuccess(String msg);
}
