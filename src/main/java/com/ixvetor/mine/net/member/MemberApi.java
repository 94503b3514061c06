/*
 * Declares the member-area HTTP endpoints as a Retrofit service. Each method maps one relative .do
 * path to a POST whose body is whatever object is passed, and returns a Flowable of BaseResultBean
 * wrapping that endpoint's payload type. The request classes in actionapi get an instance with
 * retrofit.create(MemberApi.class) inside getFlowable and pass themselves as the body, so each of
 * them is tied to one method here. Because every parameter is typed Object, the compiler does not
 * check that the right request class reaches the right endpoint; that pairing lives only in each
 * getFlowable.
 */
package com.ixvetor.mine.net.member;

import com.ixvetor.common.beans.MemberInfo;
import com.ixvetor.libs.net.basehttp.BaseResultBean;
import com.ixvetor.mine.entities.ApplyTopTenInfo;
import com.ixvetor.mine.entities.CollectInfo;
import com.ixvetor.mine.entities.CustomInfoCount;
import com.ixvetor.mine.entities.FansMsg;
import com.ixvetor.mine.entities.KefuMessage;
import com.ixvetor.mine.entities.MemberAccount;
import com.ixvetor.mine.entities.MemberInfoPageDetail;
import com.ixvetor.mine.entities.Message;
import com.ixvetor.mine.entities.PersonPublishInfo;
import com.ixvetor.mine.entities.SystemMessage;
import com.ixvetor.mine.entities.SystemMessageDetail;
import com.ixvetor.mine.entities.UnReadCount;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MemberApi {
    /**
     * The unread-count request sends an object with no fields of its own, and the reply's data is
     * an UnReadCount. The Flowable does no network work until it is subscribed. The call then runs
     * on the subscribing thread unless a scheduler is applied.
     */
    @POST("membermsg_getNotReadCount.do")
    Flowable<BaseResultBean<UnReadCount>> getUnReadCount(@Body Object params);//查询未读消息

    /**
     * Several endpoints in the tophrtt group share ApplyTopTenInfo. This one and
     * registerHrttMember return it, and the add-information request sends it as its topHrttAudit
     * field, so changing that class affects both requests and replies. The rest of this group
     * answer with a plain String payload.
     */
    @POST("tophrtt_getTopHrtt.do")
    Flowable<BaseResultBean<ApplyTopTenInfo>> getTopHrtt(@Body Object params);
    //获取十大审核进度

    @POST("tophrtt_addTopHrttInformation.do")
    Flowable<BaseResultBean<String>> addTopHrttInformation(@Body Object params);
    //申请十大时添加信息

    @POST("tophrtt_resetTopHrttAudit.do")
    Flowable<BaseResultBean<String>> resetTopHrttAudit(@Body Object params);
    //重置十大审核

    @POST("tophrtt_getAuditSuccessMsg.do")
    Flowable<BaseResultBean<String>> getAuditSuccessMsg(@Body Object params);
    //获取十大后台登录地址

    @POST("member_getMember.do")
    Flowable<BaseResultBean<MemberInfo>> getMember(@Body Object params);
    //获取个人信息

    @POST("customerservice_add.do")
    Flowable<BaseResultBean<String>> addCustomerService(@Body Object params);
    //添加客服消息

    @POST("customerservice_reply.do")
    Flowable<BaseResultBean<String>> replyCustomerService(@Body Object params);
    //回复客服消息

    @POST("tophrtt_memberCheck.do")
    Flowable<BaseResultBean<String>> checkHrttMember(@Body Object params);
    //检测当前用户是否申请过十大时信息

    @POST("tophrtt_registerHrttMember.do")
    Flowable<BaseResultBean<ApplyTopTenInfo>> registerHrttMember(@Body Object params);
    //申请十大时添加信息

    @POST("tophrtt_getTophrttIntroduce.do")
    Flowable<BaseResultBean<String>> getTophrttIntroduce(@Body Object params);
    //获取十大简介

    @POST("member_updateMember.do")
    Flowable<BaseResultBean<MemberInfo>> updateMember(@Body Object params);
    //更新个人信息

    @POST("member_uploadBackgroundImg.do")
    Flowable<BaseResultBean<MemberInfo>> uploadBackgroundImg(@Body Object params);
    //上传个人中心背景图

    @POST("member_getMemberAccount.do")
    Flowable<BaseResultBean<MemberAccount>> getMemberAccount(@Body Object params);
    //获取个人账户信息

    @POST("member_settingAward.do")
    Flowable<BaseResultBean<String>> settingAward(@Body Object params);
    //设置用户打赏

    @POST("member_getMemberInfoPageDetail.do")
    Flowable<BaseResultBean<MemberInfoPageDetail>> getMemberInfoPageDetail(@Body Object params);
    //获取个人中心信息

    @POST("member_getCustomInfoCount.do")
    Flowable<BaseResultBean<CustomInfoCount>> getCustomInfoCount(@Body Object params);
    //获取个人发布信息统计数

    @POST("membermsgcenter_getMemberMsgCenter.do")
    Flowable<BaseResultBean<List<Message>>> getMemberMsgCenter(@Body Object params);
    //查询此会员的客服消息会话列表

    @POST("customerservice_queryDialogueDetailList.do")
    Flowable<BaseResultBean<KefuMessage>> queryDialogueDetailList(@Body Object params);
    //查询客服会话详情列表

    @POST("membermsg_queryMsgList.do")
    Flowable<BaseResultBean<List<SystemMessage>>> queryMsgList(@Body Object params);
    //查询系统消息

    @POST("memberfollow_fans.do")
    Flowable<BaseResultBean<List<FansMsg>>> getFans(@Body Object params);
    //查询粉丝列表

    @POST("memberfollow_follow.do")
    Flowable<BaseResultBean<List<FansMsg>>> getFocusList(@Body Object params);
    //查询关注列表

    @POST("custominfo_queryListCustominfoByMemberId.do")
    Flowable<BaseResultBean<List<PersonPublishInfo>>> queryCustomInfoByMemberId(@Body Object params);
    //根据会员id查询发布信息

    @POST("custominfo_queryListCustominfoByMyPublish.do")
    Flowable<BaseResultBean<List<PersonPublishInfo>>> queryMyPublishedCustomInfo(@Body Object params);
    //查询自己发布的信息

    @POST("custominfo_delCustominfo.do")
    Flowable<BaseResultBean<List<String>>> deleteCustomInfo(@Body Object params);
    //删除自己发布的信息

    @POST("custominfo_up.do")
    Flowable<BaseResultBean<String>> upCustomInfo(@Body Object params);
    //上架自己发布的信息

    @POST("custominfo_down.do")
    Flowable<BaseResultBean<String>> downCustomInfo(@Body Object params);
    //下架自己发布的信息

    @POST("custominfo_queryListCustomInfoByMyMark.do")
    Flowable<BaseResultBean<List<CollectInfo>>> queryCustomInfoByMyMark(@Body Object params);
    //查询我的收藏

    @POST("membermark_del.do")
    Flowable<BaseResultBean<String>> deleteMemberMark(@Body Object params);
    //删除我的收藏记录

    @POST("memberfollow_add.do")
    Flowable<BaseResultBean<String>> addFollow(@Body Object params);
    //关注

    @POST("memberfollow_del.do")
    Flowable<BaseResultBean<String>> deleteFollow(@Body Object params);
    //取消关注

    @POST("membermsgcenter_clearMemberMsgCenter.do")
    Flowable<BaseResultBean<String>> clearMemberMsgCenter(@Body Object params);
    //清空客服消息会话列表

    @POST("membermsgcenter_deleteMemberMsgCenter.do")
    Flowable<BaseResultBean<String>> deleteMemberMsgCenter(@Body Object params);
    //删除单个客服消息会话

    @POST("membermsg_clearMsgs.do")
    Flowable<BaseResultBean<String>> clearMsgs(@Body Object params);
    //清空系统消息

    @POST("membermsg_delSingleMsg.do")
    Flowable<BaseResultBean<String>> deleteSingleMsg(@Body Object params);
    //删除单条系统消息

    @POST("membermsg_getSingleMsg.do")
    Flowable<BaseResultBean<SystemMessageDetail>> getSingleMsg(@Body Object params);
    //获取系统消息详情

    @POST("membermsg_setAllRead.do")
    Flowable<BaseResultBean<String>> setAllRead(@Body Object params);
    //自己一键已读

}
