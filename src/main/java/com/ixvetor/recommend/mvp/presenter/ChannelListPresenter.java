/*
 * Connects the channel screen to QueryChannelListModel. loadChannels starts the request, and
 * onResult hands the received list to ChannelListView.showChannels.
 */
package com.ixvetor.recommend.mvp.presenter;

import com.ixvetor.common.presenters.BasePresenter;
import com.ixvetor.recommend.beans.ChannelBean;
import com.ixvetor.recommend.mvp.models.QueryChannelListModel;
import com.ixvetor.recommend.mvp.view.ChannelListView;

import java.util.List;

/**
 * 频道列表 Presenter 层 ChannelListPresenter
 */
public class ChannelListPresenter extends BasePresenter<ChannelListView, QueryChannelListModel, List<ChannelBean>> {

    public ChannelListPresenter(Object context) {
        super(context);
    }

    /**
     * 请求频道列表接口调用，结果由 {@link #onResult(List)} 返回
     */
    public void loadChannels() {
        model.queryChannelList();
    }

    @Override
    public void onResult(List<ChannelBean> result) {
        // The base-class handling runs first. The list then reaches the view unchanged, whether it
        // is null, empty or full.
        super.onResult(result);
        view.showChannels(result);
    }
}
