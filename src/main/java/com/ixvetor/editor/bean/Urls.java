/*
 * Central table of server endpoint paths held as string constants. Most are relative ".do" paths
 * beginning with "mobile/", which a caller joins to a base address. Two HTML page URLs are built
 * from ApiHttpClient.HTML_URL when the class initializes, and three "mw/" page paths and one image
 * path are kept relative. Nothing here sends requests; callers pass these strings to the HTTP
 * client.
 */
package com.ixvetor.editor.bean;

import net.ixvetor.app.ApiHttpClient;

@SuppressWarnings("javadoc")
public class Urls {

    /**
     * Constants assigned from plain literals are compile-time constants, which the compiler copies
     * into the classes that use them; after changing one, recompile those classes as well.
     */
    public final static String login = "mobile/member_login.do";// 登录
    public final static String addFeedBack = "mobile/member_addFeedBack.do";// 意见反馈
    public final static String updateMember = "mobile/member_updateMember.do";// 更新用户信息
    public final static String otherLogin = "mobile/member_otherLogin.do";// 第三方登录
    public final static String regMember4MobilePhone = "mobile/member_regMember4MobilePhone.do";// 注册新用户
    public final static String forgetPwd = "mobile/member_forgetPwd.do";// 忘记密码
    public final static String bindingMobilePhone = "mobile/member_bindingMobilePhone.do";// 绑定手机号
    public final static String updatePwd = "mobile/member_updatePwd.do";// 修改手机密码
    public final static String getMember = "mobile/member_getMember.do";// 获取用户信息
    public final static String getUnReadInfo = "mobile/member_getUnReadInfo.do";// 获取未读信息
    public final static String queryListCustominfo = "mobile/custominfo_queryListCustominfo.do";// 查询当前用户微信订阅号列表
    public final static String addCustominfo = "mobile/custominfo_addCustominfo.do";// 新增微信订阅号文章
    public final static String delCustominfo = "mobile/custominfo_delCustominfo.do";// 删除微信订阅号文章
    public final static String getCustominfo = "mobile/custominfo_getCustominfo.do";// 获取微信订阅号文章信息
    public final static String updateCustominfo = "mobile/custominfo_updateCustominfo.do";// 更新微信订阅号文章信息
    public final static String getCustomInfoId = "mobile/custominfo_getCustomInfoId.do";// 获取创建微信订阅号时的Id
    public final static String getVersion4Android = "mobile/versions_getVersion4Android.do";// 升级信息
    public final static String queryRecommendListCustominfo = "mobile/custominfo_queryRecommendListCustominfo.do";
    public final static String queryBackgroundMusicList = "mobile/custominfo_queryBackgroundMusicList.do";// 查询配乐
    public final static String settingAward = "mobile/member_settingAward.do";// 设置财付通账号
    public final static String HRTT_INTRODUCE = "mobile/tophrtt_getTophrttIntroduce.do";// 海人鱼塘简介
    public final static String REGISTERHRTTMEMBER = "mobile/tophrtt_registerHrttMember.do";// 注册海人鱼塘号
    public final static String CHECKMEMBER = "mobile/tophrtt_memberCheck.do";// 判断是否有权限入驻海人鱼塘
    public final static String TOPHRTT_GETTOPHRTTINFORMATION = "mobile/tophrtt_addTopHrttInformation.do";// 入驻海人鱼塘时
                                                                                                             // 信息提交后台
    public final static String QUERTY_MUSIC_LIST = "mobile/custominfo_queryMusicList.do";// 查询配乐列表
    /**
     * Upload endpoints are listed with the others and are used as relative paths the same way.
     */
    public final static String uploadCustominfoImg = "mobile/uploadCustominfoImg.do";// 上传微信订阅号内容图片
    public final static String uploadBackgroundImg = "mobile/member_uploadBackgroundImg.do";// 上传头像

    public final static String CHECKISENTERTOPHRTT = "mobile/tophrtt_checkIsEnterTopHrtt.do";// 检查是否入驻成功
    public final static String GETTOPHRTT = "mobile/tophrtt_getTopHrtt.do";// 根据号主id查询海人鱼塘信息
    public final static String GETAUDITSUCCESSMSG = "mobile/tophrtt_getAuditSuccessMsg.do";// 获取认证失败信息
    public final static String RESTTOPHRTT = "mobile/tophrtt_resetTopHrttAudit.do";// 重新认证或入驻
    public final static String GET_ILLEGALKEYWORDLIST = "mobile/baseinfo_illegalKeywordList.do";// 获取非法词列表 保存时验证
    public final static String GET_UPLOAD_DATA = "mobile/custominfo_getUploadData.do";// 获取上传数据
    public final static String GET_APP_AD = "mobile/baseinfo_getAppAd.do";// app启动页广告图获取
    public final static String HRTT_URL = "mobile/baseinfo_getTophrttAdminUrl.do";// 获取海人鱼塘 支付宝认证url
    public final static String getMemberAccount = "mobile/member_getMemberAccount.do";// 获取余额

    /**
     * The value ends with "sessionCode=", so callers append the session code directly, for example
     * html_withdrawdepositsPage + code.
     */
    public static final String html_withdrawdepositsPage = ApiHttpClient.HTML_URL
            + "/mw/withdrawdepositsPage.do?sessionCode=";
    /**
     * Built once from HTML_URL at class initialization and then never changes.
     */
    public static final String html_awardListPage = ApiHttpClient.HTML_URL + "mw/awardListPage.do?sessionCode=";
    /**
     * These three carry no base prefix, unlike the two above, so the caller supplies the base.
     */
    public static final String agreement = "mw/agreement.do";
    public static final String aboutSecret = "mw/privacyAgreement.do";
    public static final String aboutUs = "mw/aboutUs.do";

    /**
     * Points to an image file path rather than a ".do" endpoint.
     */
    public static final String aboutVersion = "APP/qr.png";

}
