/*
 * Receives one page of online music results from OnlineMusicPresenter.
 */
package com.ixvetor.showtime.mvp.view;

import com.ixvetor.showtime.bean.OnlineMusicBean;

import java.util.List;

public interface OnlineMusicView {
    void showOnlineMusic(List<OnlineMusicBean> musics);
}
