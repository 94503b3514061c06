/*
 * Static entry points that open the app's screens and media pickers. Routes named by path strings
 * go through ARouter, and screens in this module are started with explicit Intents carrying
 * string-keyed extras. Media selection is configured through PictureSelector builders whose
 * results return by request code to the caller's onActivityResult. Several picker methods are thin
 * wrappers that fix most options and forward to openMediaPicker or openMediaPickerFull. Login
 * helpers read and clear UserInfoStore, and logout is broadcast as an EventBus LogoutEvent; no
 * method keeps state between calls.
 */
package com.ixvetor.common.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvetor.common.events.LogoutEvent;
import com.ixvetor.common.storage.UserInfoStore;
import com.ixvetor.common.ui.aty.ArticleWebActivity;
import com.ixvetor.common.ui.aty.OutLinkWebAty;
import com.ixvetor.common.ui.aty.PreviewLongImageActivity;
import com.ixvetor.common.ui.base.BaseIxvetorWebActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.stfalcon.frescoimageviewer.ImageOverlayView;
import com.stfalcon.frescoimageviewer.ImageViewer;
import com.stfalcon.frescoimageviewer.data.ImageItem;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.List;

public class NavigationUtil {

    /**
     * Resolves the route with ARouter and casts the result to a support-library Fragment; if the
     * route's target is some other type, the cast throws ClassCastException.
     */
    public static Fragment getFragment(String path) {
        return (Fragment) ARouter.getInstance().build(path).navigation();
    }

    /**
     * 显示查看大图
     */
    public static ImageViewer showImageViewer(Context context, ImageOverlayView mOverlayView, List<ImageItem> imageItems, int currentPosition) {
        // Builds and shows the viewer in one chain, starting at currentPosition with the status
        // bar left visible; show() returns the viewer that the overlay callbacks below act on.
        final ImageViewer imageViewer = new ImageViewer.Builder<>(context, imageItems)
                .setOverlayView(mOverlayView)
                .setStartPosition(currentPosition)
                .hideStatusBar(false)
                .setImageChangeListener(new ImageViewer.OnImageChangeListener() {
                    @Override
                    public void onImageChange(int position) {
                        // Passes each new index to the overlay whenever the shown image changes,
                        // so the overlay follows the image now on screen.
                        mOverlayView.setCurrentPosition(position);
                    }
                })
                .show();
        // The finish listener is attached after show() because its callbacks capture imageViewer,
        // which Java allows only once the builder chain has returned and the local is assigned;
        // the same overlay instance receives both listeners.
        mOverlayView.setOnFinishListener(new ImageOverlayView.OnFinishListener() {
            @Override
            public void onBack() {
                if (imageViewer != null) {
                    // Back and image tap both close the whole viewer; only delete leaves it open.
                    imageViewer.dismiss();
                }
            }

            @Override
            public void onDelete() {
                if (imageViewer != null) {
                    // Removes just the image now shown and keeps the viewer on screen.
                    imageViewer.removeCurrentImage();
                }
            }

            @Override
            public void onImageClick() {
                if (imageViewer != null) {
                    imageViewer.dismiss();
                }
            }
        });
        // The caller gets the live viewer, already showing.
        return imageViewer;
    }

    /**
     * 登录
     */
    public static void openLoginMain() {
        // Goes to the /login/loginMain route with no flags, unlike openLogin, which targets
        // /login/login with NEW_TASK and CLEAR_TOP.
        ARouter.getInstance().build("/login/loginMain").navigation();
    }

    /**
     * 打开相册选择
     */
    public static void openGallery(Activity mActivity, int mMaxSelectNum, boolean mIsSelectVideo, int REQUEST_CODE) {
        // maxLimitNum is fixed at 10 here. mIsSelectVideo is not used: all media, videos
        // included, are offered (PictureMimeType.ofAll()).
        PictureSelector.create(mActivity).openGallery(PictureMimeType.ofAll())
                .maxSelectNum(mMaxSelectNum)// 最大图片选择数量 int
                .maxLimitNum(10)
                .compress(true)// 是否压缩 true or false
                .haveVideo(false)
                .imageSpanCount(3)// 每行显示个数 int
                .forResult(REQUEST_CODE);//结果回调onActivityResult code
    }

    /**
     * Offers all media types with compression on and a three-column grid, sets videoMinSecond to
     * 3, and forwards maxSelectNumLimit and hasSelectNum to the builder's maxLimitNum and
     * hasSelectNum.
     */
    public static void openGalleryWithLimits(Activity mActivity, int selectMode, boolean isCompress, int requestCode,
                                             int maxSelectNumLimit, int hasSelectNum) {
        PictureSelector.create(mActivity).openGallery(PictureMimeType.ofAll())
                .maxSelectNum(selectMode)
                .maxLimitNum(10)
                .compress(true)
                .haveVideo(false)
                .videoMinSecond(3)
                .imageSpanCount(3)
                .maxLimitNum(maxSelectNumLimit)
                .hasSelectNum(hasSelectNum)
                .forResult(requestCode);
    }


    /**
     * 弹出图片拍照库
     */
    public static void openMultiSelector(Activity mActivity,
                                         int mMaxSelectNum,
                                         boolean isMultiple,
                                         boolean isTakePhoto,
                                         boolean haveVideo,
                                         int requestCode,
                                         int maxSelectNumLimit,
                                         int hasSelectNum
    ) {
        // Fixed choices for this wrapper: GIFs allowed, crop off, aspect ratio 0:0 and isFromHome
        // false; the selection caps and the result code come from the caller.
        openMediaPicker(mActivity, mMaxSelectNum, isMultiple, isTakePhoto,
                haveVideo, true, false,
                0, 0, requestCode,maxSelectNumLimit,hasSelectNum,false);
    }


    /**
     * 弹出图片拍照库, 可标记是否来自首页
     */
    public static void openMultiSelectorSimple(Activity mActivity,
                                               int mMaxSelectNum,
                                               boolean isMultiple,
                                               boolean isTakePhoto,
                                               boolean haveVideo,
                                               int requestCode ,boolean isFromHome
    ) {
        // Same as openMultiSelector except that the caller gives isFromHome and the caps are fixed
        // at maxLimitNum 50 and hasSelectNum 0. Example: (activity, 9, true, true, false, 100,
        // true) opens an image-only multi-select grid with a camera entry and up to 9 picks, and
        // the result arrives with request code 100.
        openMediaPicker(mActivity, mMaxSelectNum, isMultiple, isTakePhoto, haveVideo, true, false, 0, 0, requestCode,50,0,isFromHome);
    }

    /**
     * 弹出图片拍照库, 可选择是否包含视频
     */
    public static void openMultiSelectorCrop(Activity mActivity,
                                             int mMaxSelectNum,
                                             boolean isMultiple,
                                             boolean isTakePhoto,
                                             boolean haveVideo,
                                             boolean selectVideo,
                                             int requestCode
    ) {
        // Forwards to openMediaPickerFull with crop off and ratio 0:0; haveVideo here chooses
        // between all media and images only, while selectVideo goes through to the builder's
        // haveVideo.
        openMediaPickerFull(mActivity, mMaxSelectNum, isMultiple, isTakePhoto, haveVideo, true, false, 0, 0, selectVideo, requestCode);
    }

    /**
     * 基础的选择图片工具, 可管理多种类型
     */
    public static void openMediaPicker(Activity mActivity,
                                       int mMaxSelectNum,
                                       boolean isMultiple,
                                       boolean isTakePhoto,
                                       boolean haveVideo,
                                       boolean isGif,
                                       boolean isCrop,
                                       int widthRatio,
                                       int heightRatio,
                                       int requestCode,
                                       int maxSelectNumLimit,
                                       int hasSelectNum,
                                       boolean isFromHome) {
        // Each call starts a fresh selection: selectionMedia gets an empty list, so nothing is
        // preselected, and minSelectNum 1 requires at least one pick. haveVideo chooses the media
        // filter (all types or images only) and isMultiple the mode (MULTIPLE or SINGLE).
        // Compression is always on, videoMinSecond is 3 and recordVideoSecond 120, while crop,
        // ratio, caps and isFromHome come from the arguments.
        PictureSelector.create(mActivity)
                .openGallery(haveVideo ? PictureMimeType.ofAll() : PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(mMaxSelectNum)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(isMultiple ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)
                .previewImage(true)
                .previewVideo(true)
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(isTakePhoto)
                .isZoomAnim(true)
                .setOutputCameraPath("/idit/Camera")
                .compress(true)
                .isGif(isGif)
                .selectionMedia(Collections.<LocalMedia>emptyList())
                .previewEggs(true)
                .videoQuality(1)
                .videoMinSecond(3)
                .recordVideoSecond(120)
                .enableCrop(isCrop)
                .isFromHome(isFromHome)
                .withAspectRatio(widthRatio, heightRatio)
                .hideBottomControls(false)
                .freeStyleCropEnabled(true)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .maxLimitNum(maxSelectNumLimit)
                .hasSelectNum(hasSelectNum)
                .forResult(requestCode);
    }

    /**
     * 可设定裁剪比例的照片/视频选择器
     */
    public static void openMediaPickerFull(Activity mActivity,
                                           int mMaxSelectNum,
                                           boolean isMultiple,
                                           boolean isTakePhoto,
                                           boolean haveVideo,
                                           boolean isGif,
                                           boolean isCrop,
                                           int widthRatio,
                                           int heightRatio,
                                           boolean selectVideo,
                                           int requestCode) {
        // Differs from openMediaPicker in its fixed options: compressMode 2, sizeMultiplier 1, no
        // click sound, setFixationScale on, video bounded by videoMinSecond 5 and videoMaxSecond
        // 120, and maxLimitNum fixed at 10. The builder's haveVideo is set from selectVideo, while
        // the haveVideo argument only picks the media filter. It sets no isFromHome or
        // hasSelectNum.
        PictureSelector.create(mActivity)
                .openGallery(haveVideo ? PictureMimeType.ofAll() : PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(mMaxSelectNum)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(3)// 每行显示个数 int
                .selectionMode(isMultiple ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(true)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(isTakePhoto)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(1f)
                .setOutputCameraPath("/idit/Camera")// 自定义拍照保存路径
                .compress(true)// 是否压缩 true or false
                .compressMode(2)
                .isGif(false)// 是否显示gif图片 true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .selectionMedia(Collections.<LocalMedia>emptyList())// 是否传入已选图片
                .previewEggs(true)
                .videoQuality(1)// 视频录制质量 0 or 1 int
                .videoMinSecond(5)
                .videoMaxSecond(120)
                .setFixationScale(true)
                .recordVideoSecond(120)// 视频秒数录制 int
                .enableCrop(isCrop)// 是否裁剪 true or false
                .withAspectRatio(widthRatio, heightRatio)// 裁剪比例 int
                .hideBottomControls(false)// 是否隐藏uCrop工具栏 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .haveVideo(selectVideo)
                .maxLimitNum(10)
                .forResult(requestCode);//结果回调onActivityResult code
    }

    /**
     * 可设定裁剪比例的照片/视频选择器
     */
    public static void openMediaPickerFromFragment(Fragment mFragment,
                                                   int mMaxSelectNum,
                                                   boolean isMultiple,
                                                   boolean isTakePhoto,
                                                   boolean haveVideo,
                                                   boolean isGif,
                                                   boolean isCrop,
                                                   int widthRatio,
                                                   int heightRatio,
                                                   boolean selectVideo,
                                                   int requestCode) {
        // Same builder settings as openMediaPickerFull, but the selector is created from a
        // Fragment, so the picker is launched for that fragment and its request code is matched in
        // the fragment's onActivityResult.
        PictureSelector.create(mFragment)
                .openGallery(haveVideo ? PictureMimeType.ofAll() : PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(mMaxSelectNum)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(3)// 每行显示个数 int
                .selectionMode(isMultiple ? PictureConfig.MULTIPLE : PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(true)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(isTakePhoto)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(1f)
                .setOutputCameraPath("/idit/Camera")// 自定义拍照保存路径
                .compress(true)// 是否压缩 true or false
                .compressMode(2)
                .isGif(false)// 是否显示gif图片 true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .selectionMedia(Collections.<LocalMedia>emptyList())// 是否传入已选图片
                .previewEggs(true)
                .videoQuality(1)// 视频录制质量 0 or 1 int
                .videoMinSecond(5)
                .videoMaxSecond(120)
                .setFixationScale(true)
                .recordVideoSecond(120)// 视频秒数录制 int
                .enableCrop(isCrop)// 是否裁剪 true or false
                .withAspectRatio(widthRatio, heightRatio)// 裁剪比例 int
                .hideBottomControls(false)// 是否隐藏uCrop工具栏 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .haveVideo(selectVideo)
                .maxLimitNum(10)
                .forResult(requestCode);//结果回调onActivityResult code
    }


    /**
     * Pass an Activity context here and in the other Intent-based openers: no
     * FLAG_ACTIVITY_NEW_TASK is added, and Android requires it when an activity is started from a
     * non-Activity context. The link travels under the extra key url.
     */
    public static void openOutLinkWeb(Context mContext, String url) {
        Intent intent = new Intent(mContext, OutLinkWebAty.class);
        intent.putExtra("url", url);
        mContext.startActivity(intent);
    }

    /**
     * 打开H5页面
     */
    public static void openArticleWeb(Context context, String link, int bigType) {
        Intent intent = new Intent(context, ArticleWebActivity.class);
        intent.putExtra("url", link);
        // The link goes under url and bigType under state, as an int extra.
        intent.putExtra("state", bigType);
        context.startActivity(intent);
    }

    /**
     * 打开App内页(H5), 同启动广告的内页跳转
     */
    public static void openInnerPage(Context context, String link) {
        // Inner pages are article pages with state fixed at 1.
        openArticleWeb(context, link, 1);
    }

    /**
     * Puts title and url under their own names, description under state and shareUrl under
     * imageUrl; BaseIxvetorWebActivity receives the values under these key names, not under the
     * parameter names.
     */
    public static void openBaseWeb(Context context, String title, String url, String shareUrl, String description) {
        Intent intent = new Intent(context, BaseIxvetorWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("state", description);
        intent.putExtra("imageUrl", shareUrl);
        context.startActivity(intent);
    }

    /**
     * 打开H5页面
     */
    public static void openArticleWebWithInfo(Context context, String link, String customInfoId, String memberId, String cover,
                                              int source) {
        // Unlike openArticleWeb, no state extra is set; the article's identity is passed instead:
        // customInfoId, memberId, cover as avatarUrl, and source as the int key_source.
        Intent intent = new Intent(context, ArticleWebActivity.class);
        intent.putExtra("url", link);
        intent.putExtra("customInfoId", customInfoId);
        intent.putExtra("memberId", memberId);
        intent.putExtra("avatarUrl", cover);
        intent.putExtra("key_source", source);
        context.startActivity(intent);
    }

    /**
     * 打开H5页面
     */
    public static void openArticleWebFromFragment(Fragment fragment, String link, String customInfoId, String memberId, String cover,
                                                  int source) {
        // The Intent is built from fragment.getActivity(), so call this only while the fragment is
        // attached; the result returns to this fragment's onActivityResult with request code 1.
        Intent intent = new Intent(fragment.getActivity(), ArticleWebActivity.class);
        intent.putExtra("url", link);
        intent.putExtra("customInfoId", customInfoId);
        intent.putExtra("memberId", memberId);
        intent.putExtra("avatarUrl", cover);
        intent.putExtra("key_source", source);
        fragment.startActivityForResult(intent, 1);
    }

    /**
     * 确保登录  true登录;false需要登录
     */
    public static boolean ensureLoggedIn(Context context) {
        // Reads the login flag once; when it is false, it also opens the login screen, so callers
        // should stop their action on false. Example: for a logged-out user this starts
        // /login/login and returns false.
        boolean isSuccess = UserInfoStore.isLoggedIn(context);
        if (!isSuccess) openLogin();
        return isSuccess;
    }

    /**
     * 用户登录
     */
    public static void openLogin() {
        // NEW_TASK lets this start from any context, and CLEAR_TOP closes the screens above an
        // existing login screen in its task instead of stacking a second one.
        ARouter.getInstance().build("/login/login")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation();
    }

    public static void logoutAndNotify(Context context) {
        // Stored user info is cleared before LogoutEvent is posted, so subscribers receive the
        // event only after this call's clearing step has run.
        UserInfoStore.clearUserInfo(context);
        EventBus.getDefault().post(new LogoutEvent());
    }

    public static void openPreviewLongImage(Context context, String longImgUrl) {
        // The image address travels under the extra key url.
        Intent intent = new Intent(context, PreviewLongImageActivity.class);
        intent.putExtra("url", longImgUrl);
        context.startActivity(intent);
    }

    /**
     * 进入个人资料页
     */
    public static void openPersonalInfo(String memberId) {
        // memberId travels as a string route parameter of the same name.
        ARouter.getInstance().build("/mine/personalinfo")
                .withString("memberId", memberId)
                .navigation();
    }

    /**
     * 切换方式
     */
    public static void openChangeLogin() {
        ARouter.getInstance().build("/login/change").navigation();
    }

    /**
     * 进入绑定页
     */
    public static void openBindLogin() {
        ARouter.getInstance().build("/login/bind").navigation();
    }
}
