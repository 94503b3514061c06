/*
 * Retrofit endpoint declarations for the action requests; each path is relative to the Retrofit
 * base URL, and each call returns a Flowable of BaseResultBean with its own payload type. Every
 * method except getAppAd takes the request object as a @Body for the configured converter to
 * serialize, while getAppAd is form-encoded from a map. Each actionApi class calls exactly one of
 * these methods from its getFlowable.
 */
package com.ixvetor.common.net.service;

import com.ixvetor.common.beans.Report;
import com.ixvetor.common.beans.VoteResultBean;
import com.ixvetor.common.beans.WelcomeAd;
import com.ixvetor.common.events.Update;
import com.ixvetor.libs.net.basehttp.BaseResultBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 网络接口
 */

public interface ActionService {

    /**
     * 添加key标签
     */
    @POST("membermark_add.do")
    Flowable<BaseResultBean<String>> addMemberMark(@Body Object object);

    @POST("membermark_del.do")
    Flowable<BaseResultBean<String>> delMemberMark(@Body Object object);

    @POST("custominfo_delCustominfo.do")
    Flowable<BaseResultBean<String>> delCustomInfo(@Body Object object);

    @POST("inform_add.do")
    Flowable<BaseResultBean<String>> addInform(@Body Object object);

    @POST("inform_getInformCauseList.do")
    Flowable<BaseResultBean<List<Report>>> getInformCauseList(@Body Object object);

    @POST("memberfollow_add.do")
    Flowable<BaseResultBean<String>> addMemberFollow(@Body Object object);

    @POST("memberfollow_del.do")
    Flowable<BaseResultBean<String>> delMemberFollow(@Body Object object);

    @POST("custominfo_getHits.do")
    Flowable<BaseResultBean<String>> getHits(@Body Object object);

    /**
     * Adding and deleting a vote both reply with a VoteResultBean rather than a String.
     */
    @POST("custominfo_addCustomInfoVote.do")
    Flowable<BaseResultBean<VoteResultBean>> addCustomInfoVote(@Body Object object);

    @POST("custominfo_delCustomInfoVote.do")
    Flowable<BaseResultBean<VoteResultBean>> delCustomInfoVote(@Body Object object);

    /**
     * GetVersionApi declares no fields, so the body holds only what its base classes contribute.
     */
    @POST("baseinfo_getVersion4Android.do")
    Flowable<BaseResultBean<Update>> getVersion(@Body Object object);

    /**
     * 查询资讯是否存在
     */
    @POST("custominfo_isExistCustomInfo.do")
    Flowable<BaseResultBean<String>> isExistCustomInfo(@Body Object object);

    /**
     * 启动页广告
     */
    @FormUrlEncoded
    @POST("ad_getAppAd.do")
    Flowable<BaseResultBean<List<WelcomeAd>>> getAppAd(@FieldMap Map<String, Object> object);
}
