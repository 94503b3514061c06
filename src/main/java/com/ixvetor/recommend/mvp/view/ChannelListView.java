/*
 * Receives the channel list that ChannelListPresenter's onResult passes on after each channel
 * request.
 */
package com.ixvetor.recommend.mvp.view;

import com.ixvetor.recommend.beans.ChannelBean;

import java.util.List;

/**
 * 频道列表UI层接口，IView - ChannelListView
 */
public interface ChannelListView {
    void showChannels(List<ChannelBean> ListChannelBean);
}
