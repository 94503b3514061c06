/*
 * Base activity that stays registered with EventBus from onCreate to onDestroy and publishes a
 * WebArticle to the server. uploadArticle copies the sections and, on a worker thread, replaces
 * local image paths with generated thumbnails. An update then goes straight to updateCustomeInfo,
 * while a new article first uploads its images and passes the returned URLs to addCustominfo. Each
 * network call starts on the UI thread with a handler that shows no dialog. Success deletes the
 * article's local rows and cached images. Failure posts NetExceptionEvent, marks the article as
 * failed, refreshes the list through the subclass hook and, for a local article, writes it back to
 * WebDbManager.
 */
package com.ixvetor.editor.ui;

import android.os.Bundle;

import com.ixvetor.editor.bean.ActionEvent;
import com.ixvetor.editor.bean.NetExceptionEvent;
import com.ixvetor.editor.bean.Section;
import com.ixvetor.editor.bean.UploadImgInfo;
import com.ixvetor.editor.bean.WebArticle;
import com.ixvetor.editor.common.ImageUtils;
import com.ixvetor.editor.db.WebDbManager;
import com.ixvetor.editor.network.NetManager;
import com.ixvetor.editor.network.OnOkHttpResponseHandler;
import com.ixvetor.editor.utils.MLog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.ixvetor.app.base.BaseShareFragmentActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 与EventBus事件相关的基类
 */
public abstract class BaseEventMainActivity extends BaseShareFragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; while registered, ActionEvents are delivered to
        // onEventMainThread on the main thread.
        EventBus.getDefault().register(this);
    }

    public void onEventMainThread(ActionEvent item) {
        switch (item.actionType) {
        }
    }

    protected void uploadArticle(final WebArticle mArticle, final String id, final boolean isUpdate) {
        // Runs on the caller's thread before the worker thread starts.
        onShowMineArticle(mArticle);

        new Thread() {
            public void run() {
                String infoTitle = mArticle.infoTitle;
                String shareDescribe = mArticle.shareDescribe;
                String infoImage = mArticle.infoImage;
                // Copies each Section so the imgUrl replacement below changes only the copies,
                // while mArticle.customInfoItemList keeps the original paths used later by
                // loadArticleImage and clearImageArticlePath.
                List<Section> slist = new ArrayList<Section>();
                int length = mArticle.customInfoItemList.size();

                for (int i = 0; i < length; i++) {
                    Section e = mArticle.customInfoItemList.get(i);
                    System.out.println("-------------e.type:" + e.type);
                    slist.add(new Section(e.text, e.imgUrl, e.fontSize,
                            e.fontColor, e.fontWeight, e.textAlign, e.linkText,
                            e.linkUrl, e.vodId, e.type));
                }

                if (!infoImage.startsWith("http://") && !infoImage.startsWith("https://")) {
                    infoImage = ImageUtils.createImageThumbnail(BaseEventMainActivity.this, infoImage, 720, 80);
                }
                // 本地图片先生成缩略图
                for (Section simpleCustominfoItem : slist) {
                    // Every section, text sections included, needs a non-null imgUrl here because
                    // startsWith is called on each one.
                    if (!simpleCustominfoItem.imgUrl.startsWith("http://") && !simpleCustominfoItem.imgUrl.startsWith("https://")) {
                        simpleCustominfoItem.imgUrl = ImageUtils.createImageThumbnail(BaseEventMainActivity.this, simpleCustominfoItem.imgUrl, 720, 80);
                    }
                }

                // An update skips the image upload and passes null image info; a new article
                // uploads its images first.
                if (isUpdate) {
                    addOrUpdateCustominfo(mArticle, id,
                            infoTitle, shareDescribe, infoImage, slist, null, isUpdate);
                } else {
                    uploadCustomeImg(mArticle, id, infoTitle,
                            shareDescribe, infoImage,
                            slist, isUpdate);
                }
            }
        }.start();
    }

    private void uploadCustomeImg(final WebArticle mArticle, final String customInfoId, final String infoTitle,
                                  final String shareDescribe, final String infoImage, final List<Section> slist,
                                  final boolean isUpdate) {
        // The request is started on the UI thread, since this method is called from the worker
        // thread in uploadArticle.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                NetManager.uploadCustominfoImg(BaseEventMainActivity.this, infoImage, slist, isUpdate, new OnOkHttpResponseHandler(BaseEventMainActivity.this, false) {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            UploadImgInfo imginfo = new UploadImgInfo();
                            JSONObject json = new JSONObject(result);
                            JSONArray jsonArray = json.optJSONArray("item");
                            HashMap<Integer, String> item = new HashMap<Integer, String>();
                            // Keys keep the array index and empty strings are skipped, e.g.
                            // ["a","","c"] gives {0:"a", 2:"c"}; a missing "item" array gives the
                            // single entry 0 to "".
                            if (jsonArray != null) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    if (!jsonArray.getString(i).isEmpty()) {
                                        item.put(i, jsonArray.getString(i));
                                    }
                                }
                            } else {
                                item.put(0, "");
                            }
                            imginfo.setItem(item);
                            // A missing shareImg, infoImage or weiShareImg throws JSONException,
                            // which is handled as an upload failure. In that case
                            // addOrUpdateCustominfo is never called.
                            imginfo.setShareImg(json.getString("shareImg"));
                            imginfo.setInfoImage(json.getString("infoImage"));
                            imginfo.setWeiShareImg(json.getString("weiShareImg"));
                            // Passes the thumbnail path computed in uploadArticle as infoImage,
                            // while the server's infoImage goes inside imginfo.
                            addOrUpdateCustominfo(mArticle, customInfoId, infoTitle, shareDescribe, infoImage, slist, imginfo,
                                    isUpdate);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            try {
                                // JSON errors reuse this handler's own failure path, so the
                                // article is marked and saved the same way as for a network
                                // failure.
                                onFailure(e.getMessage());
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) throws Exception {
                        EventBus.getDefault().post(new NetExceptionEvent(true));

                        mArticle.isUploadFail = true;// 标记为发布失败
                        //刷新下UI状态
                        onRefreshMineArticleList();

                        // Only articles marked isLocal are written back, with the edit mark set,
                        // uploading cleared and customInfoId recorded before the save.
                        if (mArticle.isLocal) {
                            mArticle.setEditMark(true);// 一定要加上
                            mArticle.isUploading = false;// 标记上传完成
                            mArticle.customInfoId = customInfoId;
                            // updateArticleAndSection rethrows database errors; onFailure declares
                            // Exception, so they reach whoever called onFailure, which in the JSON
                            // branch above is caught and printed.
                            WebDbManager.getInstance().updateArticleAndSection(mArticle);
                            // 更新缩略图
                            List<Section> sections = mArticle.customInfoItemList;
                            for (Section e : sections) {
                                // Loads each section's original local path, because these are the
                                // uncopied sections and not the thumbnail copies.
                                ImageUtils.loadArticleImage(e.imgUrl);
                            }
                        }
                    }

                    @Override
                    public void onFinish() throws Exception {
                        // The handler was built with false, so no dialog exists and
                        // super.onFinish() dismisses nothing.
                        super.onFinish();
                    }
                });
            }
        });
    }

    private void addOrUpdateCustominfo(final WebArticle mArticle, final String customInfoId, final String infoTitle,
                                       final String shareDescribe, final String infoImage, final List<Section> slist, final UploadImgInfo imginfo,
                                       final boolean isUpdate) {
        if (isUpdate) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    NetManager.updateCustomeInfo(BaseEventMainActivity.this, customInfoId, infoTitle, shareDescribe, infoImage,
                            mArticle.backgroundMusicPath, slist, mArticle.isRecommend, mArticle.isPublic,
                            isUpdate, mArticle.isTopHrtt, new OnOkHttpResponseHandler(BaseEventMainActivity.this, false) {// 不需要加载框
                                @Override
                                public void onSuccess(String result) {
                                    // 删除
                                    WebDbManager.getInstance().deleteArticle(mArticle.mDbID);
                                    // 清除此article相关图片数据
                                   ImageUtils.clearImageArticlePath(mArticle.customInfoItemList);
                                }

                                @Override
                                public void onFailure(String errorMessage) throws Exception {
                                    EventBus.getDefault().post(new NetExceptionEvent(true));
                                    mArticle.isUploadFail = true;// 标记为发布失败
                                    onRefreshMineArticleList();

                                    if (mArticle.isLocal) {
                                        // Unlike the add path, customInfoId is not assigned here
                                        // before the save.
                                        mArticle.setEditMark(true);// 一定要加上
                                        mArticle.isUploading = false;// 标记上传完成
                                        WebDbManager.getInstance().updateArticleAndSection(mArticle);
                                        // 更新缩略图
                                        List<Section> sections = mArticle.customInfoItemList;
                                        for (Section e : sections) {
                                            ImageUtils.loadArticleImage(e.imgUrl);
                                        }
                                    }
                                }

                                @Override
                                public void onFinish() throws Exception {
                                    // Besides the parent's dialog handling, refreshes the article
                                    // list and clears the generated thumbnails once the request
                                    // ends.
                                    super.onFinish();
                                    MLog.e("finish");
                                    onRefreshMineArticleList();
                                    //thumb
                                    ImageUtils.clearImageThumb();
                                }
                            });
                }
            });
        } else {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // The add path passes the image URLs returned by uploadCustominfoImg through
                    // imginfo.
                    NetManager.addCustominfo(BaseEventMainActivity.this, customInfoId, infoTitle, shareDescribe, infoImage,
                            mArticle.backgroundMusicPath, slist, mArticle.isRecommend, mArticle.isPublic, imginfo, isUpdate, mArticle.isTopHrtt,
                            new OnOkHttpResponseHandler(BaseEventMainActivity.this, false) {

                                @Override
                                public void onSuccess(String result) {
                                    WebDbManager.getInstance().deleteArticle(mArticle.mDbID);
                                    // 清除此article相关图片数据
                                    ImageUtils.clearImageArticlePath(mArticle.customInfoItemList);
                                }

                                @Override
                                public void onFailure(final String errorMessage) throws Exception {
                                    EventBus.getDefault().post(new NetExceptionEvent(true));
                                    mArticle.isUploadFail = true;// 标记为发布失败
                                    onRefreshMineArticleList();

                                    if (mArticle.isLocal) {
                                        mArticle.setEditMark(true);// 一定要加上
                                        mArticle.isUploading = false;// 标记上传完成
                                        // Stores the id given to uploadArticle so the saved local
                                        // copy carries it.
                                        mArticle.customInfoId = customInfoId;
                                        WebDbManager.getInstance().updateArticleAndSection(mArticle);
                                        // 更新缩略图
                                        List<Section> sections = mArticle.customInfoItemList;
                                        for (Section e : sections) {
                                            ImageUtils.loadArticleImage(e.imgUrl);
                                        }
                                    }
                                }

                                @Override
                                public void onFinish() throws Exception {
                                    super.onFinish();
                                    MLog.e("finish");
                                    onRefreshMineArticleList();
                                    //thumb
                                    ImageUtils.clearImageThumb();
                                }
                            });
                }
            });
        }
    }

    // 刷新文章列表
    protected abstract void onRefreshMineArticleList();
    /**
     * Called with the article before its upload starts; onRefreshMineArticleList is called after
     * failures and at the end of each add or update request.
     */
    protected abstract void onShowMineArticle(WebArticle webArticle);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so EventBus stops delivering to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
