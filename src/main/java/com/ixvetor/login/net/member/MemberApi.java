/*
 * Retrofit interface for the member endpoints. Each method POSTs its single argument as the body
 * to a path resolved against the Retrofit base URL. Each returns a Flowable of BaseResultBean, and
 * the request runs only when that Flowable is subscribed.
 */
package com.ixvetor.login.net.member;

import com.ixvetor.common.beans.MemberInfo;
import com.ixvetor.libs.net.basehttp.BaseResultBean;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MemberApi {

    @POST("member_regMember4MobilePhone.do")
    Flowable<BaseResultBean<MemberInfo>> registerMember(@Body Object body);

    @POST("member_login.do")
    Flowable<BaseResultBean<MemberInfo>> login(@Body Object body);

    @POST("member_otherLogin.do")
    Flowable<BaseResultBean<MemberInfo>> otherLogin(@Body Object object);

    /**
     * The two password calls carry no typed data: their result bean is parameterized with Object
     * rather than MemberInfo.
     */
    @POST("member_updatePwd.do")
    Flowable<BaseResultBean<Object>> updatePassword(@Body Object object);

    @POST("member_forgetPwd.do")
    Flowable<BaseResultBean<Object>> forgetPassword(@Body Object object);

    @POST("member_bindingMobilePhone.do")
    Flowable<BaseResultBean<MemberInfo>> bindPhoneNumber(@Body Object object);

}
