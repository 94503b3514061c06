/*
 * Fetches a page of online background music through QueryOnLineMusicModel and shows it in
 * OnlineMusicView. queryBgmList starts the query, and the base class's onResult callback hands the
 * list to the view.
 */
package com.ixvetor.showtime.mvp.presenter;

import com.ixvetor.common.presenters.BasePresenter;
import com.ixvetor.showtime.bean.OnlineMusicBean;
import com.ixvetor.showtime.mvp.models.QueryOnLineMusicModel;
import com.ixvetor.showtime.mvp.view.OnlineMusicView;

import java.util.List;

public class OnlineMusicPresenter extends BasePresenter<OnlineMusicView,QueryOnLineMusicModel,List<OnlineMusicBean>> {
    public OnlineMusicPresenter(Object view) {
        super(view);
    }

    @Override
    public void onResult(List<OnlineMusicBean> results) {
        view.showOnlineMusic(results);
    }

    /**
     * Page and key are forwarded as Strings, exactly as given, with no parsing or defaults.
     */
    public void queryBgmList(String page,String key){
        model.qureryBGMList(page,key);
    }
}
