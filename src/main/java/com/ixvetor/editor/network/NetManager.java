/*
 * Wraps the app's mobile server endpoints as static methods that each build an OkHttp multipart
 * form and pass it to one private dispatcher, onPost. onPost runs the HTTP call on a new thread
 * through ApiHttpClient and parses the JSON reply into a Result. It then posts the Result's code
 * and msg to a Handler bound to the calling thread, so callbacks come back on that thread. The
 * Handler routes by code: 0 and 200 reach onSuccess, -401/-402/-403 clear the user and return to
 * the start screen, and anything else is toasted and sent to onFailure. onFinish follows every
 * routed result; a few endpoints also send a hash-based cache key.
 */
package com.ixvetor.editor.network;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.ixvetor.editor.AppContext;
import com.ixvetor.editor.R;
import com.ixvetor.editor.bean.ApplyTopTenInfo;
import com.ixvetor.editor.bean.Section;
import com.ixvetor.editor.bean.UploadImgInfo;
import com.ixvetor.editor.common.UIHelper;
import com.ixvetor.editor.utils.MLog;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.ixvetor.app.ApiHttpClient;
import net.ixvetor.app.AppException;
import net.ixvetor.app.AppManager;
import net.ixvetor.app.BaseAppContext;
import net.ixvetor.app.bean.Result;
import net.ixvetor.app.common.FileUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求管理，此请求是使用 okhttp
 */
public class NetManager {
	/**
	 * Every image part built in this class is labeled image/png whatever the file's real format;
	 * only UploadMp4 uses application/octet-stream instead.
	 */
	private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

	/**
	 * Shared dispatch path for every request. It must be called on a thread that has a Looper,
	 * normally the main thread, because the Handler below binds to the caller's Looper. The
	 * responder may be null, in which case only the toasts and the logout side effects happen.
	 */
	private static void onPost(Context context, String partUrl, String cacheKey, final MultipartBody.Builder requestBody,
							   final OnOkHttpResponseHandler mResponder) {
		final Context mCont = context;

		// Runs on the caller's thread and receives exactly one Message per request from the worker
		// thread. what is the server code or -1, and obj is the server msg text or an
		// AppException.
		final Handler mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				MLog.e("what:" + msg.what + ",result:" + msg.obj);
				// The case labels are not in numeric order: -1 and default share one body, so any
				// code not listed, for example 500 or 1, is treated as a failure.
				switch (msg.what) {
					case 0:
						if (mResponder != null) {
							try {
								// Exceptions thrown by the responder are swallowed so onFinish
								// still runs. A null msg.obj is passed on to onSuccess as null.
								mResponder.onSuccess(msg.obj == null ? null : msg.obj.toString());
							} catch (Exception e) {

							}
						}
						break;
					case -1:
					default:

						// The failure text is toasted before onFailure runs, so callers do not
						// need to show the error themselves.
						ToastMessage(mCont, msg.obj);
						if (mResponder != null) {
							try {
								mResponder.onFailure(msg.obj.toString());
							} catch (Exception e) {
							}
						}
						break;
					// A second success code. Unlike case 0, an exception thrown by onSuccess is
					// logged here rather than dropped silently.
					case 200:
						if (mResponder != null) {
							try {
								mResponder.onSuccess(msg.obj == null ? null : msg.obj.toString());
							} catch (Exception e) {
								MLog.e("200 Failure:" + e.getMessage());
							}
						}
						break;
					case -401:
					case -403:
					case -402:
						// Session codes clear the stored user, finish every activity AppManager
						// tracks and open the start screen. onFailure is not called for them, only
						// onFinish below.
						ToastMessage(mCont, msg.obj);
						// 清除登录用户
						AppContext.getInstance().setUser("");
						// 关闭所有更业务有关的页面
						AppManager.getAppManager().finishAllActivity();
						// 跳转回起始页
						if (mCont != null) {
							UIHelper.showStart(mCont);
						}

						break;
				}
				// onFinish runs after whichever branch was taken, including the logout branch, so
				// callers can hide progress UI in one place.
				try {
					if (mResponder != null)
						mResponder.onFinish();
				} catch (Exception e) {
				}
			}
		};

		// A fresh thread per request; okHttpPost blocks, so it must not run on the Handler's
		// thread.
		Thread thread = new Thread() {
			@Override
			public void run() {
				Message msg = new Message();
				try {
					Response res = ApiHttpClient.okHttpPost(mCont, partUrl, cacheKey, requestBody);
					if (res != null && res.isSuccessful()) {
						// Only the Result's code and msg are passed on. onSuccess receives msg as
						// text, so any payload a caller parses must be inside that msg field.
						String ss = res.body().string();
						res.cacheResponse();
						Result MResult = JSON.parseObject(ss, Result.class);
						// The server code becomes the Message's what, which is why the Handler's
						// case values are server codes.
						msg.what = MResult.code;
						msg.obj = MResult.msg;
					} else {
						if (res != null)
							res.close();
						// A null or non-2xx response is mapped to -1 with the localized "not
						// connected" string, so the Handler toasts it and calls onFailure.
						msg.what = -1;
						msg.obj = mCont.getString(R.string.network_not_connected);
					}
				} catch (Exception e) {
					// Any exception, including a JSON parse error or a missing file read while
					// sending, becomes -1 carrying an AppException; ToastMessage then shows it
					// through AppException.makeToast.
					msg.what = -1;
					msg.obj = AppException.network(e);
				}
				// Hands the result to the Handler's thread; this worker thread never touches UI.
				mHandler.sendMessage(msg);
			}
		};
		thread.start();
	}
	/**
	 * Generic form post. Each map entry becomes one text part, in the map's iteration order, and a
	 * null map sends an empty form. The cache key is always empty.
	 */
	public static void postAction(Context context, String url, Map<String, String> map, final OnOkHttpResponseHandler mResponder) {
		MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
		if(map != null) {
			for(Map.Entry<String, String> m : map.entrySet()) {
				requestBody.addFormDataPart(m.getKey(), m.getValue());
			}

		}
		String cacheKey = "";
		BaseAppContext.getInstance().getSessionCode();
		onPost(context, url, cacheKey, requestBody, mResponder);
	}
	/**
	 * Shows nothing without a Context. An AppException shows its own toast, a String gets a short
	 * Toast, and any other type, null included, shows nothing.
	 */
	private static void ToastMessage(Context cont, Object obj) {
		if (cont != null)
			if (obj instanceof AppException) {
				((AppException) obj).makeToast(cont);
			} else if (obj instanceof String) {
				Toast.makeText(cont, obj.toString(), Toast.LENGTH_SHORT).show();
			}
	}
	public static void queryListCustominfo(Context context, String infoTitle, String customInfoId, final OnOkHttpResponseHandler mResponder) {
		MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
		requestBody.addFormDataPart("customInfoId", customInfoId);
		requestBody.addFormDataPart("infoTitle", infoTitle);
		// The key is the endpoint path followed by customInfoId. For example, id "12" gives
		// "mobile/custominfo_queryListCustominfo.do12", and the request sends that string's
		// hashCode as decimal text. infoTitle does not enter the key.
		String cacheKey = "mobile/custominfo_queryListCustominfo.do" +  customInfoId;
		cacheKey = "" + cacheKey.hashCode();
		onPost(context, "mobile/custominfo_queryListCustominfo.do", cacheKey, requestBody, mResponder);
	}

	/**
	 * Submits the application form for the current user's memberId. With a null info nothing is
	 * sent, and the responder is never called.
	 */
	public static void fillInDyhDatas(Context context, ApplyTopTenInfo info,
			final OnOkHttpResponseHandler mResponder) throws AppException {
		if (null != info) {
			MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
			requestBody.addFormDataPart("subscribeName", info.getSubscribeName());
			requestBody.addFormDataPart("subscribeIntroduce", info.getSubscribeIntroduce());// 头条号简介
			requestBody.addFormDataPart("idName", info.getIdName());// 真实姓名/企业名
			requestBody.addFormDataPart("idNumber", info.getIdNumber());// 证件号码
			requestBody.addFormDataPart("email", info.getEmail());// 常用邮箱
			requestBody.addFormDataPart("telphoneNumber", info.getTelphoneNumber());
			requestBody.addFormDataPart("location", info.getLocation());// 头条号定位
			requestBody.addFormDataPart("note", info.getNote());// 备注
			requestBody.addFormDataPart("auditType", info.getAuditType());// 状态
			requestBody.addFormDataPart("infoName", info.getInfoName());// 个人/企业信息
			requestBody.addFormDataPart("infoAddress", info.getInfoAddress());// 认证地址
			// Dereferences the logged-in user, so a user must be set before this call.
			requestBody.addFormDataPart("memberId", AppContext.getInstance().getUser().memberId);// 用户ID

			// topHrttId is sent only when present; all the other text fields above are always
			// added.
			if (info.getTopHrttId() != null) {
				requestBody.addFormDataPart("topHrttId", info.getTopHrttId());// 头条号ID
			}

			// If building a file part throws, the exception is only logged and onPost is never
			// reached, so the responder gets no callback, not even onFinish.
			try {
				// 头条号缩略图
				if (null != info.getHeadPortrait()) {
					String fileName = FileUtils.getFileName(info.getHeadPortrait());
					// RequestBody.create with a File does not read the file here; OkHttp opens it
					// when the body is written on the worker thread.
					requestBody.addFormDataPart("headPortraitModel.att", fileName, RequestBody.create(MEDIA_TYPE_PNG, new File(info.getHeadPortrait())));
				}
				// 个人身份证照
				if (null != info.getIdPhoto()) {
					requestBody.addFormDataPart("idPhotoModel.att", FileUtils.getFileName(info.getIdPhoto()),
                            RequestBody.create(MEDIA_TYPE_PNG, new File(info.getIdPhoto())));
				}

				// 银业机构执业许可照
				if (null != info.getBusinessLicense()) {
					requestBody.addFormDataPart("businessLicenseModel.att", FileUtils.getFileName(info.getBusinessLicense()),
                            RequestBody.create(MEDIA_TYPE_PNG, new File(info.getBusinessLicense())));
				}
				// 上传头条号认证信息的图片
				if (null != info.getTopHrttAuidtImg()) {
					// Each audit image is numbered by its list position, so three paths give
					// androidImgListModel[0].att through androidImgListModel[2].att. The elements
					// are cast to String.
					for (int i = 0; i < info.getTopHrttAuidtImg().size();i++) {
						String s = (String) info.getTopHrttAuidtImg().get(i);
						requestBody.addFormDataPart("androidImgListModel[" + i + "].att", FileUtils.getFileName(s),
                                RequestBody.create(MEDIA_TYPE_PNG, new File(s)));
					}
				}
				onPost(context, "mobile/tophrtt_addTopHrttInformation.do", "", requestBody, mResponder);
			} catch (Exception e) {
				e.printStackTrace();
				MLog.e("头条号异常：" + e.getMessage());
			}

		}

	}
	
	/**
	 * 获取预编号
	 * @param context
	 * @param mResponder
	 */
	public static void getCustomInfoId(Context context, final OnOkHttpResponseHandler mResponder) {
		// Posts an empty form; the reply's msg carries the new id.
		MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
		onPost(context, "mobile/custominfo_getCustomInfoId.do", "", requestBody, mResponder);
	}
	public static void queryRecommendListCustominfo(Context context, String infoTitle, String customInfoId, final OnOkHttpResponseHandler mResponder) {
		// Unlike queryListCustominfo, this key includes both infoTitle and customInfoId, so each
		// title and id pair is hashed to its own key.
		String cacheKey = "mobile/custominfo_queryRecommendListCustominfo.do" + infoTitle + customInfoId;
		cacheKey = "" + cacheKey.hashCode();
		MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
		requestBody.addFormDataPart("infoTitle", infoTitle);
		requestBody.addFormDataPart("customInfoId", customInfoId);
		onPost(context, "mobile/custominfo_queryRecommendListCustominfo.do", cacheKey, requestBody, mResponder);
	}
	
	/**
	 * 删除轻应用
	 * @param context
	 * @param customInfoId 	微页面的预编号
	 * @param mResponder
	 */
	public static void delCustominfo(Context context, String customInfoId, final OnOkHttpResponseHandler mResponder) {
		MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
		// The customInfoId field is the only part sent.
		requestBody.addFormDataPart("customInfoId", customInfoId);
		onPost(context, "mobile/custominfo_delCustominfo.do", "", requestBody, mResponder);
	}

	
	/**
	 * 获取轻应用内容
	 * @param context
	 * @param customInfoId 	微页面的预编号
	 * @param mResponder
	 */
	public static void getCustominfo(Context context, String customInfoId, final OnOkHttpResponseHandler mResponder) {
		MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
		// The customInfoId field is the only part sent; the content comes back in the reply's msg.
		requestBody.addFormDataPart("customInfoId", customInfoId);
		onPost(context, "mobile/custominfo_getCustominfo.do", "", requestBody, mResponder);
	}
	
	
	/**
	 * 获取音乐列表
	 * @param context
	 * @param mResponder
	 */
	public static void queryBackgroundMusicList(Context context,final OnOkHttpResponseHandler mResponder) {
		String cacheKey = "mobile/custominfo_queryBackgroundMusicList.do";
		// Passes null as the body rather than an empty builder. The key is the hash of the path
		// alone, so every call shares one key.
		onPost(context, "mobile/custominfo_queryBackgroundMusicList.do", cacheKey.hashCode() + "", null, mResponder);
	}
	
	
	/**
	 * 打赏服务接口
	 * @param context
	 * @param awardState 打赏方式
	 * @param mResponder
	 */
	public static void settingAward(Context context, int awardState, final OnOkHttpResponseHandler mResponder) {
		MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
		// The int is sent as decimal text, for example 2 becomes "2".
		requestBody.addFormDataPart("awardState", awardState + "");
		onPost(context, "mobile/member_settingAward.do", "", requestBody, mResponder);
	}
	
	
	/**
	 * 获取账户金额
	 * @param mResponder
	 */
	public static void getMemberAccount(Context context,final OnOkHttpResponseHandler mResponder){
		// Posts an empty form, so the request carries no explicit account identifier.
		MultipartBody.Builder requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
		onPost(context, "mobile/member_getMemberAccount.do", "", requestBody, mResponder);
	}
	
	/**
	 * 登陆接口
	 * @param context 
	 * @param memberMobilePhone 手机号
	 * @param memberPassword 密码
	 * @param mResponder
	 */
	public static void login(Context context, String zone, String memberMobilePhone, String memberPassword, String code,
			final OnOkHttpResponseHandler mResponder) {
		MultipartBody.Builder requestBody = new MultipartBody.Builder();
		requestBody.setType(MultipartBody.FORM);
		// Password and code are each optional, so one endpoint serves both password login and
		// verification-code login. zone and the phone number are always sent.
		if (!TextUtils.isEmpty(memberPassword)) {
			requestBody.addFormDataPart("memberPassword", memberPassword);
		}
		if (!TextUtils.isEmpty(code)) {
			requestBody.addFormDataPart("code", code);
		}
		requestBody.addFormDataPart("zone", zone);
		requestBody.addFormDataPart("memberMobilePhone", memberMobilePhone);
		onPost(context, "mobile/member_login.do", "", requestBody, mResponder);
	}
	
	
	/**
	 * 更新用户信息
	 * @param context 
	 * @param memberPetName 昵称
	 * @param memberSex 性别
	 * @param memberEmail 邮箱
	 * @param memberBirthday 生日
	 * @param shareTitle 
	 * @param shareDescribe
	 * @param img
	 * @param mResponder
	 */
	public static void updateMember(Context context, String memberPetName, String memberSex, 
			String memberEmail, String memberBirthday, String shareTitle, String shareDescribe, String img,
			final OnOkHttpResponseHandler mResponder) {
		MultipartBody.Builder requestBody = new MultipartBody.Builder();
		requestBody.setType(MultipartBody.FORM);
		// All six text fields are always added, in this order, before the optional image.
		requestBody.addFormDataPart("memberPetName", memberPetName);
		requestBody.addFormDataPart("memberSex", memberSex);
		requestBody.addFormDataPart("memberEmail", memberEmail);
		requestBody.addFormDataPart("memberBirthday", memberBirthday);
		requestBody.addFormDataPart("shareTitle", shareTitle);
		requestBody.addFormDataPart("shareDescribe", shareDescribe);
		// The image is optional. An empty path adds no file part, and the text fields are still
		// sent.
		if (!TextUtils.isEmpty(img)) {
			String fName = FileUtils.getFileName(img);
			requestBody.addFormDataPart("img.att", fName, RequestBody.create(MEDIA_TYPE_PNG, new File(img)));
		}
		onPost(context, "mobile/member_updateMember.do", "", requestBody, mResponder);
	}


	/**
	 * 更换头降的背景图
	 * @param context
	 * @param img
	 * @param mResponder
	 */
	public static void uploadBackgroundImg(Context context, String img,
													 final OnOkHttpResponseHandler mResponder) {
		MultipartBody.Builder requestBody = new MultipartBody.Builder();
		requestBody.setType(MultipartBody.FORM);

		// With an empty img path, the form has no parts at all.
		if (!TextUtils.isEmpty(img)) {
			String fName = FileUtils.getFileName(img);
			requestBody.addFormDataPart("img.att", fName, RequestBody.create(MEDIA_TYPE_PNG, new File(img)));
		}

		onPost(context, "mobile/member_uploadBackgroundImg.do", "", requestBody, mResponder);
	}
	
	
	/**
	 * 注册
	 * @param context 
	 * @param memberMobilePhone 手机号
	 * @param code 验证码
	 * @param mResponder
	 */
	public static void regMember4MobilePhone(Context context, String zone, String memberMobilePhone, String memberPassword,
			String code, final OnOkHttpResponseHandler mResponder) {
		MultipartBody.Builder requestBody = new MultipartBody.Builder();
		requestBody.setType(MultipartBody.FORM);
		// Registration sends all four fields unconditionally, unlike login, where password and
		// code are optional.
		requestBody.addFormDataPart("memberPassword", memberPassword);
		requestBody.addFormDataPart("code", code);
		requestBody.addFormDataPart("zone", zone);
		requestBody.addFormDataPart("memberMobilePhone", memberMobilePhone);
		onPost(context, "mobile/member_regMember4MobilePhone.do", "", requestBody, mResponder);
	}
	
	/**
	 * 绑定手机号码
	 * @param context 
	 * @param memberMobilePhone 手机号
	 * @param memberPassword 密码
	 * @param code 验证码
	 * @param zone 区号
	 * @param mResponder
	 */
	public static void bindingMobilePhone(Context context, String otherUserId, String regType, String memberMobilePhone, String zone,
			String code, String memberPassword, final OnOkHttpResponseHandler mResponder) {
		MultipartBody.Builder requestBody = new MultipartBody.Builder();
		requestBody.setType(MultipartBody.FORM);
		// Links a third-party identity (otherUserId with regType) to a phone number; all six
		// fields are always sent.
		requestBody.addFormDataPart("otherUserId", otherUserId);
		requestBody.addFormDataPart("regType", regType);
		requestBody.addFormDataPart("memberMobilePhone", memberMobilePhone);
		requestBody.addFormDataPart("zone", zone);
		requestBody.addFormDataPart("code", code);
		requestBody.addFormDataPart("memberPassword", memberPassword);
		onPost(context, "mobile/member_bindingMobilePhone.do", "", requestBody, mResponder);
	}
	
	/**
	 * 查询音乐列表
	 * @param context
	 * @param musicName
	 * @param mResponder
	 */
	public static void queryMusicList(Context context,String musicName,String offset,
			final OnOkHttpResponseHandler mResponder) {
		// A blank or all-whitespace name sends nothing and calls no responder method. Otherwise
		// the name is sent in a field called s, together with the caller's offset string.
		if(!musicName.trim().toString().isEmpty()){
			MultipartBody.Builder requestBody = new MultipartBody.Builder();
			requestBody.setType(MultipartBody.FORM);
			requestBody.addFormDataPart("s", musicName);
			requestBody.addFormDataPart("offset", offset);
			onPost(context, "mobile/custominfo_queryMusicList.do", "", requestBody, mResponder);
		}
	}
	
	/**
	 * 忘记密码
	 * @param context 
	 * @param memberMobilePhone 手机号
	 * @param memberPassword 密码
	 * @param code 验证码
	 * @param mResponder
	 */
	public static void forgetPwd(Context context, String zone, String memberMobilePhone, String memberPassword,
			String code, final OnOkHttpResponseHandler mResponder) {
		MultipartBody.Builder requestBody = new MultipartBody.Builder();
		requestBody.setType(MultipartBody.FORM);
		// Resets the password for the phone account identified by zone and number; the code must
		// match the one sent to that number.
		requestBody.addFormDataPart("memberMobilePhone", memberMobilePhone);
		requestBody.addFormDataPart("memberPassword", memberPassword);
		requestBody.addFormDataPart("code", code);
		requestBody.addFormDataPart("zone", zone);
		onPost(context, "mobile/member_forgetPwd.do", "", requestBody, mResponder);
	}
	/**
	 * 修改密码
	 * @param context 
	 * @param memberPassword 密码
	 * @param oldPwd 老密码
	 * @param mResponder
	 */
	public static void updatePwd(Context context, String oldPwd, String memberPassword,
			final OnOkHttpResponseHandler mResponder) {
		MultipartBody.Builder requestBody = new MultipartBody.Builder();
		requestBody.setType(MultipartBody.FORM);
		// The old password is sent in oldPwd and the new one in memberPassword.
		requestBody.addFormDataPart("memberPassword", memberPassword);
		requestBody.addFormDataPart("oldPwd", oldPwd);
		onPost(context, "mobile/member_updatePwd.do", "", requestBody, mResponder);
	}
	
	/**
	 * 第三方登录
	 * @param context 
	 * @param otherUserId 
	 * @param regType 
	 * @param memberPetName 
	 * @param memberSmallImg 
	 * @param mResponder
	 */
	public static void otherLogin(Context context, String otherUserId, String regType,
			String memberPetName, String memberSmallImg, final OnOkHttpResponseHandler mResponder) {
		MultipartBody.Builder requestBody = new MultipartBody.Builder();
		requestBody.setType(MultipartBody.FORM);

		requestBody.addFormDataPart("otherUserId", otherUserId);
		requestBody.addFormDataPart("regType", regType);
		requestBody.addFormDataPart("memberPetName", memberPetName);
		// The avatar is sent as a text value, not a file, and only when it is non-empty.
		if (!TextUtils.isEmpty(memberSmallImg)) {
			requestBody.addFormDataPart("memberSmallImg", memberSmallImg);
		}
		onPost(context, "mobile/member_otherLogin.do", "", requestBody, mResponder);
	}
	
	/**
	 * 反馈信息
	 * @param context 
	 * @param commentTitle 反馈标题
	 * @param content 内容
	 * @param mResponder
	 */
	public static void addFeedBack(Context context, String commentTitle, String content,
			final OnOkHttpResponseHandler mResponder) {
		MultipartBody.Builder requestBody = new MultipartBody.Builder();
		requestBody.setType(MultipartBody.FORM);
		// The body text goes under commentContent, not content.
		requestBody.addFormDataPart("commentContent", content);
		requestBody.addFormDataPart("commentTitle", commentTitle);
		onPost(context, "mobile/member_addFeedBack.do", "", requestBody, mResponder);
	}

	/**
	 * 轻应用图片列表
	 * @param context
	 * @param infoImage 	标题图片路径
	 * @param slist 		section list
	 * @param isUpdate 		是更新还是添加，true为更新
	 * @param mResponder
	 */
	public static void uploadCustominfoImg(Context context, String infoImage, List<Section> slist,
			boolean isUpdate, final OnOkHttpResponseHandler mResponder) {
		MultipartBody.Builder requestBody = new MultipartBody.Builder();
		requestBody.setType(MultipartBody.FORM);

		// The title image is required: it is always added as a file part, with no empty check.
		String fName = FileUtils.getFileName(infoImage);
		requestBody.addFormDataPart("titleImg.att", fName, RequestBody.create(MEDIA_TYPE_PNG, new File(infoImage)));

		// Section images are keyed by list position, so gaps are allowed. If only sections 0 and 2
		// have images, the parts are imgList[0].att and imgList[2].att.
		for(int i = 0; i < slist.size(); i++) {
			Section s = slist.get(i);
			if (!TextUtils.isEmpty(s.imgUrl)) {
				fName = FileUtils.getFileName(s.imgUrl);
				String key = String.format("imgList[%s].att", i);
				requestBody.addFormDataPart(key, fName, RequestBody.create(MEDIA_TYPE_PNG, new File(s.imgUrl)));
			}
		}

		onPost(context, "mobile/uploadCustominfoImg.do", "", requestBody, mResponder);
	}
	
	
	/**
	 * 上传视频文件
	 * @param context
	 * @param videoName 	视频路径
	 * @param mResponder
	 */
	public static void UploadMp4(Context context, String url, String videoName, final OnOkHttpResponseHandler mResponder) {
		MultipartBody.Builder requestBody = new MultipartBody.Builder();
		requestBody.setType(MultipartBody.FORM);

		// HTTP POST multipart普通文件
		File file = new File(videoName);
		// The part's file name comes from getPathName, and the file itself is sent as
		// application/octet-stream under video_file.
		String fileName = FileUtils.getPathName(videoName);
		FileUtils.getFileName(file.getAbsolutePath());
		requestBody.addFormDataPart("video_file",fileName, RequestBody.create(MediaType.parse("application/octet-stream"), file));

		// The endpoint is the caller's url, not a fixed path as in the other methods.
		onPost(context, url, "", requestBody, mResponder);

	}
	
	/**
	 * 获取上传文件所需的统一参数
	 * @param context
	 * @param videoName 	视频路径
	 * @param levoidImg 	视频封面图片
	 * @param type 			上传类型
	 * @param mResponder
	 */
	public static void getUploadData(Context context, String videoName, String levoidImg, String type, final OnOkHttpResponseHandler mResponder) {
		MultipartBody.Builder requestBody = new MultipartBody.Builder();
		requestBody.setType(MultipartBody.FORM);

		// A local path is uploaded as a file under levodImgAtt.att, while an http or https URL is
		// sent as plain text under infoImage. An empty value adds neither.
		if (!TextUtils.isEmpty(levoidImg)) {
			if (!levoidImg.startsWith("http://") && !levoidImg.startsWith("https://")) {
				String fName = FileUtils.getFileName(levoidImg);
				requestBody.addFormDataPart("levodImgAtt.att", fName, RequestBody.create(MEDIA_TYPE_PNG, new File(levoidImg)));
			} else {
				requestBody.addFormDataPart("infoImage", levoidImg);
			}
		}

		// uploadtype is always sent, even when no cover image is given.
		requestBody.addFormDataPart("uploadtype", type);

		onPost(context, "mobile/custominfo_getUploadData.do", "", requestBody, mResponder);
	}

    /**
     * 更新轻应用：标题，图标，分享文案，音乐，各段内容，是否推荐，是否公开
     * @param context
     * @param customInfoId
     *            编号
	 * @param infoTitle
	 *            标题
     * @param shareDescribe 分享文案
     * @param bgMusic 背景音乐
     * @param slist 各文章的列表内容
     * @param isRecommend 是否推荐
     * @param isPublic 是否公开
     * @param isUpdate 是更新还是添加，true为更新
     * @param mResponder
     */
    public static void updateCustomeInfo(Context context, String customInfoId, String infoTitle, String shareDescribe,
			String infoImage, String bgMusic, List<Section> slist, int isRecommend, int isPublic, boolean isUpdate, int isTopHrtt,
			final OnOkHttpResponseHandler mResponder) {
        MultipartBody.Builder requestBody = new MultipartBody.Builder();
        requestBody.setType(MultipartBody.FORM);
		// The flags are sent as decimal text, for example isPublic 1 becomes "1".
		requestBody.addFormDataPart("infoTitle", infoTitle);
		requestBody.addFormDataPart("isRecommend", isRecommend + "");
		requestBody.addFormDataPart("isPublic", isPublic + "");
		requestBody.addFormDataPart("isTopHrtt", isTopHrtt + "");

		if (!TextUtils.isEmpty(infoImage)) {
			// The same local-versus-URL rule as getUploadData. A local title image is uploaded
			// under titleImg.att, and an http or https URL is sent as infoImage.
			if (!infoImage.startsWith("http://") && !infoImage.startsWith("https://")) {
				String fName = FileUtils.getFileName(infoImage);
				requestBody.addFormDataPart("titleImg.att", fName, RequestBody.create(MEDIA_TYPE_PNG, new File(infoImage)));
			} else {
				requestBody.addFormDataPart("infoImage", infoImage);
			}
		}
		// Collects every section's text in order, with no separator, as a fallback share
		// description.
		StringBuilder shareDes = new StringBuilder();
		String fName;
		// Each section i produces eight customInfoItemList[i] text fields, so the server can
		// rebuild the list by index.
		for(int i = 0; i < slist.size(); i++) {
			Section s = slist.get(i);
			shareDes.append(s.text);
			requestBody.addFormDataPart(String.format("customInfoItemList[%s].text", i), s.text);
			requestBody.addFormDataPart(String.format("customInfoItemList[%s].fontSize", i), s.fontSize + "");
			requestBody.addFormDataPart(String.format("customInfoItemList[%s].fontColor", i), s.fontColor);
			requestBody.addFormDataPart(String.format("customInfoItemList[%s].fontWeight", i), s.fontWeight + "");
			requestBody.addFormDataPart(String.format("customInfoItemList[%s].textAlign", i), s.textAlign + "");
			requestBody.addFormDataPart(String.format("customInfoItemList[%s].linkText", i), s.linkText);
			requestBody.addFormDataPart(String.format("customInfoItemList[%s].linkUrl", i), s.linkUrl);
			requestBody.addFormDataPart(String.format("customInfoItemList[%s].vodId", i), s.vodId);
			if (!TextUtils.isEmpty(s.imgUrl)) {
				// A local image goes to imgList[i].att as a file. A remote one goes to
				// customInfoItemList[i].imgUrl as text, so the index ties both forms to the same
				// section.
				if (!s.imgUrl.startsWith("http://") && !s.imgUrl.startsWith("https://")) {
					fName = FileUtils.getFileName(s.imgUrl);
					String key = String.format("imgList[%s].att", i);
					requestBody.addFormDataPart(key, fName, RequestBody.create(MEDIA_TYPE_PNG, new File(s.imgUrl)));
				} else {
					String key = String.format("customInfoItemList[%s].imgUrl", i);
					requestBody.addFormDataPart(key, s.imgUrl);
				}
			}
		}
		// When shareDescribe is empty, the joined section text is used; sections "Hi" and "there"
		// give "Hithere".
		requestBody.addFormDataPart("shareDescribe", TextUtils.isEmpty(shareDescribe) ? shareDes.toString() : shareDescribe);
		// backgroundMusicPath is always present. An empty value is sent as an empty field rather
		// than left out.
		if (!TextUtils.isEmpty(bgMusic)) {
			requestBody.addFormDataPart("backgroundMusicPath", bgMusic);
		} else {
			requestBody.addFormDataPart("backgroundMusicPath", "");
		}

        // customInfoId comes last and tells the server which item to update.
        requestBody.addFormDataPart("customInfoId", customInfoId);
        onPost(context, "mobile/custominfo_updateCustominfo.do", "", requestBody, mResponder);
    }

	/**
	 * 获取未读消息
	 * @param context
	 * @param mResponder
	 */
	public static void getUnreadInfo(Context context, final OnOkHttpResponseHandler mResponder) {
		MultipartBody.Builder requestBody = new MultipartBody.Builder();
		requestBody.setType(MultipartBody.FORM);

		// The form carries a single empty infoTitle field.
		requestBody.addFormDataPart("infoTitle", "");
		onPost(context, "mobile/member_getUnReadInfo.do", "", requestBody, mResponder);
	}

	/**
	 * 获取用户信息
	 * @param context
	 * @param mResponder
	 */
	public static void getMember(Context context, final OnOkHttpResponseHandler mResponder) {
		MultipartBody.Builder requestBody = new MultipartBody.Builder();
		requestBody.setType(MultipartBody.FORM);
		onPost(context, "mobile/member_getMember.do", "", requestBody, mResponder);
	}

	/**
	 * 获取敏感词汇对应的码
	 * @param context
	 * @param key
	 * @param mResponder
	 */
	public static void getIlleageKeywordList(Context context, String key, final OnOkHttpResponseHandler mResponder) {
		MultipartBody.Builder requestBody = new MultipartBody.Builder();
		requestBody.setType(MultipartBody.FORM);
		// The caller's key is sent in the md5 field.
		requestBody.addFormDataPart("md5", key);
		onPost(context, "mobile/baseinfo_illegalKeywordList.do", "", requestBody, mResponder);
	}


	/**
	 * 获取广告页内容
	 * @param context
	 * @param mResponder
	 */
	public static void getAppAd(Context context, final OnOkHttpResponseHandler mResponder) {
		// Posts an empty form; the ad content comes back in the reply's msg.
		MultipartBody.Builder requestBody = new MultipartBody.Builder();
		requestBody.setType(MultipartBody.FORM);
		onPost(context, "mobile/baseinfo_getAppAd.do", "", requestBody, mResponder);
	}

	/**
	 * 添加轻应用
	 * @param context
	 * @param customInfoId
	 * @param infoTitle
	 * @param shareDescribe
	 * @param infoImage
	 * @param bgMusic
	 * @param slist
	 * @param isRecommend
	 * @param isPublic
	 * @param imgInfo
	 * @param isUpdate
	 * @param isTopHrtt
	 * @param mResponder
	 */
	public static void addCustominfo(Context context, String customInfoId, String infoTitle, String shareDescribe,
									 String infoImage, String bgMusic, List<Section> slist, int isRecommend, int isPublic, UploadImgInfo imgInfo, boolean isUpdate, int isTopHrtt,
									 final OnOkHttpResponseHandler mResponder) {
		MultipartBody.Builder requestBody = new MultipartBody.Builder();
		requestBody.setType(MultipartBody.FORM);
		requestBody.addFormDataPart("infoTitle", infoTitle);
		requestBody.addFormDataPart("isRecommend", isRecommend + "");
		requestBody.addFormDataPart("isPublic", isPublic + "");
		requestBody.addFormDataPart("isTopHrtt", isTopHrtt + "");

		// Unlike updateCustomeInfo, no files are uploaded here. A local infoImage path is ignored,
		// and only an http or https URL is sent.
		if (!TextUtils.isEmpty(infoImage) && (infoImage.startsWith("http://") || infoImage.startsWith("https://"))) {
			requestBody.addFormDataPart("infoImage", infoImage);
		}

		// Image URLs come from imgInfo, which must be non-null and must already be uploaded.
		// infoImage can therefore appear twice in the form, once from the argument and once from
		// imgInfo.
		requestBody.addFormDataPart("weiShareImg", imgInfo.getWeiShareImg());
		requestBody.addFormDataPart("infoImage", imgInfo.getInfoImage());
		requestBody.addFormDataPart("shareImg", imgInfo.getShareImg());
		// Each entry maps a section index to its image URL. The HashMap gives no fixed order, but
		// the index is built into each field name, so order does not matter.
		HashMap<Integer,String> map = imgInfo.getItem();
		for (Iterator<Integer> iter = map.keySet().iterator(); iter.hasNext();) {
			Integer index = iter.next();
			String url = map.get(index);
			String key = String.format("customInfoItemList[%s].imgUrl", index);
			requestBody.addFormDataPart(key, url);
		}

		StringBuilder shareDes = new StringBuilder();
		// Same per-section text fields as updateCustomeInfo, without the image handling, which
		// comes from imgInfo above.
		for(int i = 0; i < slist.size(); i++) {
			Section s = slist.get(i);
			shareDes.append(s.text);
			requestBody.addFormDataPart(String.format("customInfoItemList[%s].text", i), s.text);
			requestBody.addFormDataPart(String.format("customInfoItemList[%s].fontSize", i), s.fontSize + "");
			requestBody.addFormDataPart(String.format("customInfoItemList[%s].fontColor", i), s.fontColor);
			requestBody.addFormDataPart(String.format("customInfoItemList[%s].fontWeight", i), s.fontWeight + "");
			requestBody.addFormDataPart(String.format("customInfoItemList[%s].textAlign", i), s.textAlign + "");
			requestBody.addFormDataPart(String.format("customInfoItemList[%s].linkText", i), s.linkText);
			requestBody.addFormDataPart(String.format("customInfoItemList[%s].linkUrl", i), s.linkUrl);
			requestBody.addFormDataPart(String.format("customInfoItemList[%s].vodId", i), s.vodId);
		}
		// Same share-description fallback and always-present backgroundMusicPath as
		// updateCustomeInfo.
		requestBody.addFormDataPart("shareDescribe", TextUtils.isEmpty(shareDescribe) ? shareDes.toString() : shareDescribe);
		if (!TextUtils.isEmpty(bgMusic)) {
			requestBody.addFormDataPart("backgroundMusicPath", bgMusic);
		} else {
			requestBody.addFormDataPart("backgroundMusicPath", "");
		}
		requestBody.addFormDataPart("customInfoId", customInfoId);
		onPost(context, "mobile/custominfo_addCustominfo.do", "", requestBody, mResponder);
	}

}
