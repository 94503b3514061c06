/*
 * Retrofit interface for the recommend endpoints: each method POSTs an arbitrary object as the
 * body to a path relative to the Retrofit base URL and returns a Flowable of the response wrapped
 * in BaseResultBean.
 */
package com.ixvetor.recommend.net.api;

import com.ixvetor.libs.net.basehttp.BaseResultBean;
import com.ixvetor.recommend.beans.ChannelBean;
import com.ixvetor.recommend.beans.RcmItemBean;
import com.ixvetor.recommend.beans.SeachItemBean;
import com.ixvetor.recommend.beans.SubjectBean;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 推荐相关的接口
 */
public interface RecommendService {
    /**
     * The request classes pass themselves as the body, so the parameter type is left as Object.
     */
    @POST("custominfo_queryChannelList.do")
    Flowable<BaseResultBean<List<ChannelBean>>> queryChannelList(@Body Object object);

    @POST("custominfo_queryRecommendListCustominfo.do")
    Flowable<BaseResultBean<RcmItemBean>> queryRecommendList(@Body Object object);

    @POST("infosearch_queryCustomInfoOrMemberList.do")
    Flowable<BaseResultBean<SeachItemBean>> queryInfoOrMemberList(@Body Object object);

    /**
     * 圆桌详情
     */
    @POST("symposium_getSymposium.do")
    Flowable<BaseResultBean<SubjectBean>> querySubjectList(@Body Object object);
}
