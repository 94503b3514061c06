/*
 * Retrofit interface that defines every backend call made by the request classes. Every method is
 * a POST returning Flowable<BaseResultBean<T>>, and T fixes what each caller receives. All but
 * uploadVideo take the request object itself as a JSON-style @Body. Their relative paths resolve
 * against the Retrofit base URL.
 */
package com.ixvetor.showtime.net.service;

import com.ixvetor.common.beans.MemberInfo;
import com.ixvetor.libs.net.basehttp.BaseResultBean;
import com.ixvetor.showtime.bean.GetCustomInfoBean;
import com.ixvetor.showtime.bean.MusicList;
import com.ixvetor.showtime.bean.OnlineMusicBean;
import com.ixvetor.showtime.bean.VideoBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface CustominfoService {

    //--------------------------custominfo----------------------------------

    //更新达人信息
    @POST("custominfo/updateCustominfo.do")
    Flowable<BaseResultBean<String>> updateCustominfo(@Body Object object);

    //获取达人信息
    @POST("custominfo/getCustominfo.do")
    Flowable<BaseResultBean<GetCustomInfoBean>> getCustominfo(@Body Object object);

    //添加达人信息
    @POST("custominfo/addCustominfo.do")
    Flowable<BaseResultBean<String>> addCustominfo(@Body Object object);

    //获取custominfo id
    @POST("custominfo_getCustomInfoId.do")
    Flowable<BaseResultBean<String>> getCustominfoId(@Body Object object);


    //----------------------------------member---------------------------------

    //获取用户信息
    @POST("member_getMember.do")
    Flowable<BaseResultBean<MemberInfo>> getMember(@Body Object object);

    //----------------------------------baseinfo----------------------------------

    //获取视频上传url
    @POST("baseinfo_getUploadVideoUrl.do")
    Flowable<BaseResultBean<VideoBean>> getUploadVideoUrl(@Body Object object);

    //获取上传签名
    @POST("custominfo_getUploadSign.do")
    Flowable<BaseResultBean<String>> getUploadSign(@Body Object object);


    //----------------------------------topHrtt-----------------------------------

    //校验是否已加入TopHrtt
    @POST("tophrtt_checkIsEnterTopHrtt.do")
    Flowable<BaseResultBean<String>> checkIsEnterTopHrtt(@Body Object object);

    //注册Hrtt会员
    @POST("tophrtt_registerHrttMember.do")
    Flowable<BaseResultBean<String>> registerHrttMember(@Body Object object);


    //----------------------------------custominfo_queryBackgroundMusicList-----------------------------------

    //获取背景音乐列表
    @POST("custominfo_queryBackgroundMusicList.do")
    Flowable<BaseResultBean<List<MusicList>>> queryBackgroundMusicList(@Body Object object);


    //----------------------------------custominfo_queryMusicList-----------------------------------

    //获取在线音乐列表
    @POST("custominfo_queryMusicList.do")
    Flowable<BaseResultBean<List<OnlineMusicBean>>> queryMusicList(@Body Object object);

    //上传视频
    @Multipart
    @POST
    Flowable<BaseResultBean<String>> uploadVideo
    (@Url String userUrl,
     @QueryMap Map<String, Object> action,
     @Part List<MultipartBody.Part> parts);

}
