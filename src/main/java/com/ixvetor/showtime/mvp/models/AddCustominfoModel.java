/*
 * Issues the network requests behind composing a custom info post: image and video upload, upload
 * signing, video-data lookup, member and Hrtt status checks, id allocation, existence checks,
 * fetching, and creating or updating a post. Each public request method builds an API object with
 * a response handler and the inherited rxObject, then hands it to the HttpManager singleton, so
 * the call returns at once and the result arrives later through the handler. Creating and updating
 * report straight to the listener passed to the constructor. Every other request has its own
 * HttpListener field that forwards a success to a callback installed by the matching setter, and a
 * response is dropped if that callback is still null.
 */
package com.ixvetor.showtime.mvp.models;

import com.ixvetor.common.beans.MemberInfo;
import com.ixvetor.common.models.BaseModel;
import com.ixvetor.common.net.UploadFilesApi;
import com.ixvetor.common.net.actionApi.IsExistCustomInfoApi;
import com.ixvetor.common.presenters.callback.OnResultListener;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.showtime.bean.Custominfo;
import com.ixvetor.showtime.bean.GetCustomInfoBean;
import com.ixvetor.showtime.bean.VideoBean;
import com.ixvetor.showtime.net.actionApi.AddCustominfoApi;
import com.ixvetor.showtime.net.actionApi.CheckIsEnterTopHrttApi;
import com.ixvetor.showtime.net.actionApi.GetCustominfoApi;
import com.ixvetor.showtime.net.actionApi.GetCustominfoId;
import com.ixvetor.showtime.net.actionApi.GetMemberApi;
import com.ixvetor.showtime.net.actionApi.GetUploadDataApi;
import com.ixvetor.showtime.net.actionApi.GetUploadSignApi;
import com.ixvetor.showtime.net.actionApi.RegisterHrttMemberApi;
import com.ixvetor.showtime.net.actionApi.UpdateCustominfoApi;
import com.ixvetor.showtime.net.actionApi.UploadVideoApi;
import com.lib.greendao.base.ArticleDbManager;
import com.lib.greendao.entitys.Article;

import java.util.List;

/**
 * Extends BaseModel, which supplies the rxObject and mOnHttpListener used by every request below.
 */
public class AddCustominfoModel extends BaseModel {

    /**
     * Callback fields start null and are written only by the setters near the end of the class;
     * whichever callback is set when a response arrives receives it.
     */
    private IUploadImgListener mIUploadImgListener;
    private IGetMemberListener mGetMemberListener;
    private IGetHrttListener mIGetHrttListener;
    private OnGetVideoDataListener mOnGetVideoDataListener;
    private onGetCustomInfoLis mOnGetCustomInfoLis;
    private OnRegistHrttListener mOnRegistHrttListener;
    private OnClickUploadVideoLis mOnClickUploadVideoLis;
    private IOnGetCustomInfoId mIOnGetCustomInfoId;
    private IOnIsExistCustomInfo mIOnIsExistCustomInfo;
    private OnGetUploadSign mOnGetUploadSign;
    private ArticleDbManager mDb;

    /**
     * The lifecycle object and both listeners go straight to BaseModel. mOnHttpListener is the
     * direct listener of the create and update requests and also receives failures from the three
     * handlers that forward them.
     */
    public AddCustominfoModel(Object lifecycle, HttpListener mOnHttpListener, OnResultListener onResultListener) {
        super(lifecycle, mOnHttpListener, onResultListener);
    }

    /**
     * 上传图片
     */
    public void uploadImage(List<String> paths, List<String> types) {
        // The reply goes to uploadImgLis, which passes the returned list of strings to
        // mIUploadImgListener.
        UploadFilesApi api = new UploadFilesApi(uploadImgLis, rxObject);
        api.setFiles(paths);
        api.setTypes(types);
        HttpManager.getInstance().postAction(api);
    }

    /**
     * 上传视频
     */
    public void uploadVideo(String url, String videoName) {
        // The reply goes to mOnUploadVideoHttpListener, so a failure reaches the constructor's
        // listener rather than the upload callback.
        UploadVideoApi api = new UploadVideoApi(mOnUploadVideoHttpListener, rxObject);
        api.setUrl(url);
        api.setVideoName(videoName);
        HttpManager.getInstance().postAction(api);
    }

    /**
     * 获取视频上传数据
     */
    public void getVedioUploadData(String levoidimg, String infoId) {
        // infoId is stored in the request's upload-type field, not in an id field; the VideoBean
        // reply goes to mOnGetVideoDataListener and failures are ignored.
        GetUploadDataApi api = new GetUploadDataApi(IGetVideoDataHttpLis, rxObject);
        api.setLevoidImg(levoidimg);
        api.setUploadtype(infoId);
        HttpManager.getInstance().postAction(api);
    }

    /**
     * 获取会员信息
     */
    public void getMemberInfo() {
        // The MemberInfo reply reaches mGetMemberListener through getMemberLis.
        GetMemberApi api = new GetMemberApi(getMemberLis, rxObject);
        HttpManager.getInstance().postAction(api);
    }

    /**
     * 检查是否是top会员
     */
    public void checkIsEnterTopHrtt() {
        // The reply string is passed to mIGetHrttListener unparsed, and a failure gives no
        // callback.
        CheckIsEnterTopHrttApi api = new CheckIsEnterTopHrttApi(onGetHrttHttpListener, rxObject);
        HttpManager.getInstance().postAction(api);
    }

    /**
     * 获取视频上传凭证
     */
    public void getUploadSign() {
        // The sign string goes to mOnGetUploadSign; unlike most requests here, a failure is
        // forwarded to the constructor's listener.
        GetUploadSignApi api = new GetUploadSignApi(mOnGetUploadSignHttpListener, rxObject);
        HttpManager.getInstance().postAction(api);
    }

    /**
     * 创建资讯
     */
    public void addCustomInfo(Article article, String customInfoPwd) {
        // This request is answered through the constructor's listener directly, so none of the
        // setter-installed callbacks fire for it.
        AddCustominfoApi addCustominfoApi = new AddCustominfoApi(mOnHttpListener, rxObject);
        // Nine header fields are copied one by one from the Article into a fresh Custominfo;
        // updateCustomInfo copies the same nine, so both requests send identical Custominfo
        // content.
        Custominfo custominfo = new Custominfo();
        custominfo.setCustomInfoId(article.getCustomInfoId());
        custominfo.setBackgroundMusicImgPath(article.getBackgroundMusicImgPath());
        custominfo.setBackgroundMusicPath(article.getBackgroundMusicPath());
        custominfo.setBackgroundMusicName(article.getBackgroundMusicName());
        custominfo.setInfoTitle(article.getInfoTitle());
        custominfo.setIsPublic(article.getIsPublic());
        custominfo.setAllowreply(article.getAllowreply());
        custominfo.setIsAward(article.getIsAward());
        custominfo.setIsTopHrtt(article.getIsTopHrtt());

        addCustominfoApi.setCustominfo(custominfo);
        // The item list and head image come directly from the Article, while the password comes
        // from the argument rather than the Article.
        addCustominfoApi.setCustomInfoItemList(article.getCustomInfoItemList());
        addCustominfoApi.setCustominfoHeadImg(article.getCustominfoHeadImg());
        addCustominfoApi.setCustominfoPwd(customInfoPwd);
        HttpManager.getInstance().postAction(addCustominfoApi);
    }

    /**
     * 更新资讯
     */
    public void updateCustomInfo(Article article, String customInfoPwd) {
        // Differs from addCustomInfo only in the API class: the Custominfo, item list, head image
        // and password are filled the same way, and the reply also goes to the constructor's
        // listener.
        UpdateCustominfoApi updateCustominfoApi = new UpdateCustominfoApi(mOnHttpListener, rxObject);
        Custominfo custominfo = new Custominfo();
        custominfo.setCustomInfoId(article.getCustomInfoId());
        custominfo.setBackgroundMusicImgPath(article.getBackgroundMusicImgPath());
        custominfo.setBackgroundMusicPath(article.getBackgroundMusicPath());
        custominfo.setBackgroundMusicName(article.getBackgroundMusicName());
        custominfo.setInfoTitle(article.getInfoTitle());
        custominfo.setIsPublic(article.getIsPublic());
        custominfo.setAllowreply(article.getAllowreply());
        custominfo.setIsAward(article.getIsAward());
        custominfo.setIsTopHrtt(article.getIsTopHrtt());

        updateCustominfoApi.setCustominfo(custominfo);
        updateCustominfoApi.setCustomInfoItemList(article.getCustomInfoItemList());
        updateCustominfoApi.setCustominfoHeadImg(article.getCustominfoHeadImg());
        updateCustominfoApi.setCustominfoPwd(customInfoPwd);
        HttpManager.getInstance().postAction(updateCustominfoApi);
    }

    /**
     * 获取资讯id
     */
    public void getCustomId() {
        // The new id arrives as a string at mIOnGetCustomInfoId; a failure gives no callback, so a
        // caller waiting on the id gets no signal.
        GetCustominfoId api = new GetCustominfoId(mOnGetCustomIdHttpListener, rxObject);
        HttpManager.getInstance().postAction(api);
    }

    /**
     * 注册Top会员
     */
    public void registHrtt() {
        // Sends with no parameters and reports only success, through mOnRegistHrttListener.
        HttpManager.getInstance().postAction(new RegisterHrttMemberApi(mOnRegistHtrrHttpListener, rxObject));
    }

    /**
     * 获取资讯
     */
    public void getCustominfo(String id) {
        // Only the id is set on the Custominfo; its other fields stay at their defaults, so the
        // object carries nothing but the id.
        Custominfo custominfo = new Custominfo();
        custominfo.setCustomInfoId(id);
        GetCustominfoApi api = new GetCustominfoApi(mOnGetCustomInfoHttpListener, rxObject);
        api.setCustominfo(custominfo);
        HttpManager.getInstance().postAction(api);
    }

    /**
     * 判断资讯是否已存在
     */
    public void isExistCustomInfo(String str) {
        // The string is passed unchanged as the custom info ids, and the reply string reaches
        // mIOnIsExistCustomInfo uninterpreted.
        IsExistCustomInfoApi api = new IsExistCustomInfoApi(mOnIsExistCustominfoHttpListener, rxObject);
        api.setCustomInfoIds(str);
        HttpManager.getInstance().postAction(api);
    }

    /**
     * Handler fields are initialised with the instance, before any request can be sent. They read
     * the callback fields only when a response arrives, so a setter called after the request but
     * before the reply still takes effect.
     */
    HttpListener<List<String>> uploadImgLis = new HttpListener<List<String>>() {

        // Failures go to the listener given to the constructor; mIUploadImgListener hears only successes.
        @Override
        public void onError(Throwable e) {
            if (null != mOnHttpListener) {
                mOnHttpListener.onError(e);
            }
        }

        // Forwards the result list as received; with no callback set, the result is lost.
        @Override
        public void onNext(List<String> result) throws Exception {
            if (null != mIUploadImgListener) {
                mIUploadImgListener.OnFinishUpload(result);
            }
        }
    };

    HttpListener<MemberInfo> getMemberLis = new HttpListener<MemberInfo>() {

        // As with most handlers in this class, an error produces no callback.
        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(MemberInfo o) throws Exception {
            if (null != mGetMemberListener) {
                mGetMemberListener.OnGetMember(o);
            }
        }
    };

    HttpListener<String> onGetHrttHttpListener = new HttpListener<String>() {

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(String o) throws Exception {
            if (null != mIGetHrttListener) {
                mIGetHrttListener.onGetHrttSuccess(o);
            }
        }
    };

    HttpListener<VideoBean> IGetVideoDataHttpLis = new HttpListener<VideoBean>() {

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(VideoBean o) throws Exception {
            if (null != mOnGetVideoDataListener) {
                mOnGetVideoDataListener.OnGetVideoDataSuccess(o);
            }
        }
    };

    HttpListener<GetCustomInfoBean> mOnGetCustomInfoHttpListener = new HttpListener<GetCustomInfoBean>() {

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(GetCustomInfoBean o) throws Exception {
            if (null != mOnGetCustomInfoLis) {
                mOnGetCustomInfoLis.onGetCustomInfoSuccess(o);
            }
        }
    };

    HttpListener<String> mOnRegistHtrrHttpListener = new HttpListener<String>() {

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(String o) throws Exception {
            if (null != mOnRegistHrttListener) {
                mOnRegistHrttListener.onRegistHrttSuccess(o);
            }
        }
    };

    /**
     * Splits results the same way as the image handler: failures go to the constructor's listener,
     * successes go to mOnClickUploadVideoLis.
     */
    HttpListener<String> mOnUploadVideoHttpListener = new HttpListener<String>() {

        @Override
        public void onError(Throwable e) {
            if (null != mOnHttpListener) {
                mOnHttpListener.onError(e);
            }
        }

        @Override
        public void onNext(String o) throws Exception {
            if (null != mOnClickUploadVideoLis) {
                mOnClickUploadVideoLis.onUploadVideoSuccess(o);
            }
        }
    };

    HttpListener<String> mOnGetCustomIdHttpListener = new HttpListener<String>() {

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(String o) throws Exception {
            if (null != mIOnGetCustomInfoId) {
                mIOnGetCustomInfoId.onGetCustomIdSuccess(o);
            }
        }
    };

    HttpListener<String> mOnIsExistCustominfoHttpListener = new HttpListener<String>() {

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(String o) throws Exception {
            if (null != mIOnIsExistCustomInfo) {
                mIOnIsExistCustomInfo.onIsExistCustomInfo(o);
            }
        }
    };

    HttpListener<String> mOnGetUploadSignHttpListener = new HttpListener<String>() {

        @Override
        public void onError(Throwable e) {
            if (null != mOnHttpListener) {
                mOnHttpListener.onError(e);
            }
        }

        @Override
        public void onNext(String o) throws Exception {
            if (null != mOnGetUploadSign) {
                mOnGetUploadSign.getSignSuccess(o);
            }
        }
    };

    /**
     * Each setter replaces the previous callback, and passing null silences that request's
     * successes.
     */
    public void setIUploadImgListener(IUploadImgListener mIUploadImgListener) {
        this.mIUploadImgListener = mIUploadImgListener;
    }

    public void setGetMemberListener(IGetMemberListener mGetMemberListener) {
        this.mGetMemberListener = mGetMemberListener;
    }

    public void setGetHrttListener(IGetHrttListener mIGetHrttListener) {
        this.mIGetHrttListener = mIGetHrttListener;
    }

    public void setOnGetVideoDataListener(OnGetVideoDataListener mOnGetVideoDataListener) {
        this.mOnGetVideoDataListener = mOnGetVideoDataListener;
    }

    public void setOnGetCustomInfoLis(onGetCustomInfoLis mOnGetCustomInfoLis) {
        this.mOnGetCustomInfoLis = mOnGetCustomInfoLis;
    }

    public void setOnRegistHrttListener(OnRegistHrttListener mOnRegistHrttListener) {
        this.mOnRegistHrttListener = mOnRegistHrttListener;
    }

    public void setOnClickUploadVideoLis(OnClickUploadVideoLis mOnClickUploadVideoLis) {
        this.mOnClickUploadVideoLis = mOnClickUploadVideoLis;
    }

    public void setIOnGetCustomInfoId(IOnGetCustomInfoId mIOnGetCustomInfoId) {
        this.mIOnGetCustomInfoId = mIOnGetCustomInfoId;
    }

    public void setIOnIsExistCustomInfo(IOnIsExistCustomInfo mIOnIsExistCustomInfo) {
        this.mIOnIsExistCustomInfo = mIOnIsExistCustomInfo;
    }

    public void setOnGetUploadSignHttpListener(OnGetUploadSign mOnGetUploadSign) {
        this.mOnGetUploadSign = mOnGetUploadSign;
    }

    /**
     * One-method callbacks, each receiving the success payload of a single request. None has an
     * error method, so callers learn of failures only through the constructor's listener, and only
     * for the requests whose handlers forward them.
     */
    public interface IUploadImgListener {
        void OnFinishUpload(List<String> result);
    }

    public interface IGetHrttListener {
        void onGetHrttSuccess(String isHrtt);
    }

    public interface IGetMemberListener {
        void OnGetMember(MemberInfo member);
    }

    public interface OnGetVideoDataListener {
        void OnGetVideoDataSuccess(VideoBean videoData);
    }

    public interface onGetCustomInfoLis {
        void onGetCustomInfoSuccess(GetCustomInfoBean result);
    }

    public interface OnRegistHrttListener {
        void onRegistHrttSuccess(String result);
    }

    public interface OnClickUploadVideoLis {
        void onUploadVideoSuccess(String result);
    }

    public interface IOnGetCustomInfoId {
        void onGetCustomIdSuccess(String customId);
    }

    public interface IOnIsExistCustomInfo {
        void onIsExistCustomInfo(String result);
    }

    public interface OnGetUploadSign {
        void getSignSuccess(String sign);
    }
}
