/*
 * Shows an article page in a WebView and registers the JsBridge, under the name
 * JSIxvetorNewsWebView, through which the page pushes share data, report requests, images to view,
 * navigation requests and its own key/value data. prepareWindow fills url, memberId, state and
 * source from the launch extras, and initViews and initListeners depend on those fields, so
 * prepareWindow must run first. The shareInfo sent by the page drives both the collect icon and
 * the share menu. A long-image share is a round trip: the menu asks the page to hide ads and
 * comments, the page calls contentHidenSucc, the screen is captured, and the page is then told to
 * show them again. EventBus events make the page reload, refresh, change font size or react to
 * login.
 */
package com.ixvetor.common.ui.aty;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixvetor.common.R;
import com.ixvetor.common.beans.ArticleBean;
import com.ixvetor.common.beans.MemberMark;
import com.ixvetor.common.beans.MoreShare;
import com.ixvetor.common.beans.OpenSharePageBean;
import com.ixvetor.common.beans.ShareInfo;
import com.ixvetor.common.callback.StringResultListener;
import com.ixvetor.common.events.AppActionEvent;
import com.ixvetor.common.events.ArticleState;
import com.ixvetor.common.events.CollectEvent;
import com.ixvetor.common.events.ReloadEvent;
import com.ixvetor.common.events.RefreshPageEvent;
import com.ixvetor.common.helper.NavigationUtil;
import com.ixvetor.common.presenters.DealMarkPresenter;
import com.ixvetor.common.storage.PublicSettings;
import com.ixvetor.common.storage.UserInfoStore;
import com.ixvetor.common.widgets.ReportDialog;
import com.ixvetor.common.widgets.ShareMenuDialogFragment;
import com.ixvetor.libs.base.ui.BaseWebActivity;
import com.ixvetor.libs.event.FontSizeChangedEvent;
import com.ixvetor.libs.net.interceptor.HeaderInterceptor;
import com.ixvetor.libs.util.AppUtils;
import com.ixvetor.libs.util.ToastUtils;
import com.ixvetor.libs.widgets.LoadingDialog;
import com.stfalcon.frescoimageviewer.ImageOverlayView;
import com.stfalcon.frescoimageviewer.data.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArticleWebActivity extends BaseWebActivity implements View.OnClickListener, StringResultListener {
    private ImageView backButton, collectButton, menuButton;
    private TextView editButton;
    private RelativeLayout webContainer;

    private String url;
    /**
     * Recomputed in initViews when a memberId extra is present, so the passed value only counts
     * when memberId is missing.
     */
    private int state;//0：我的 1：他的
    /**
     * Is -1 until shareInfo arrives. refreshCollectIcon sets it to 1 or 0, and onClick flips it
     * before sending the add or delete request.
     */
    private int collectState = -1;

    private ShareInfo shareInfo;

    private DealMarkPresenter memberMarkHelper;
    private String memberId, avatarUrl, customInfoId;
    private ArticleBean article;

    private LoadingDialog loadingDialog;
    /**
     * Starts as true, so onResume asks the page to play music until the page reports "0" through
     * musicState.
     */
    private boolean musicPlaying = true;
    /**
     * Static, so one value is shared by every instance of this activity. The share menu's image
     * action sets it, and shareLongImage reads it both for the capture and to decide whether to
     * open the preview.
     */
    private static boolean shareLongImage;//是否分享长图

    /**
     * Written by the page through setData and read back through getData. It lasts only as long as
     * this activity instance.
     */
    private Map<String, String> dataMap = new HashMap<>();
    /**
     * Read from key_source with a default of 0. A value of 1 makes the edit button INVISIBLE on
     * own articles. A value of 2 hides edit and menu, and makes onDestroy post RefreshPageEvent.
     */
    private int source;//页面来源

    @Override
    protected int getLayoutId() {
        return R.layout.aty_articleweb;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Appends the font size setting to the user agent so the page can read it on its first
        // load, e.g. "<default agent>;fontsize=<setting>".
        String userAgent = getWebView().getSettings().getUserAgentString() + ";fontsize=" + PublicSettings.getFontSize(context);
        getWebView().getSettings().setUserAgentString(userAgent);
        // Registered before loadUrl because a WebView exposes added interfaces only to pages
        // loaded after the call.
        getWebView().addJavascriptInterface(new JsBridge(), "JSIxvetorNewsWebView");
        loadUrl(url);
    }

    @Override
    public void onLoadComplete() {
        super.onLoadComplete();
        // The menu stays disabled from initViews until the page has finished loading.
        menuButton.setEnabled(true);
    }

    @Override
    protected void initViews() {
        backButton = (ImageView) findViewById(R.id.img_back);
        collectButton = (ImageView) findViewById(R.id.img_collect);
        menuButton = (ImageView) findViewById(R.id.img_menu);
        menuButton.setEnabled(false);
        editButton = (TextView) findViewById(R.id.tv_edit);
        webContainer = (RelativeLayout) findViewById(R.id.rel_web);
        //状态：0：我的   1:他的
        if (memberId != null) {
            // Compares the article owner with the logged-in member: equal gives 0, anything else
            // gives 1.
            state = memberId.equals(UserInfoStore.getMemberId(context)) ? 0 : 1;
        }
        backButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);
        //我的陌生的
        if (state == 0) {
            collectButton.setVisibility(View.GONE);
            if (source == 1) {
                editButton.setVisibility(View.INVISIBLE);
            } else {
                editButton.setVisibility(View.VISIBLE);
            }
        } else {
            collectButton.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.GONE);
        }
        // Source 2 overrides the state-based choice above and hides edit and menu whatever the
        // state.
        if (source == 2) {
            editButton.setVisibility(View.GONE);
            menuButton.setVisibility(View.GONE);
        }
        // Does nothing while shareInfo is still null. setShareInfo calls it again once the page
        // sends its data.
        refreshCollectIcon();
    }

    private void showShareMenu(Bundle bundle) {
        // Every share menu opened from here is flagged for long-image sharing, whatever the caller
        // put in the bundle.
        bundle.putBoolean("isShareLongImage", true);
        ShareMenuDialogFragment shareMenu = ShareMenuDialogFragment.newInstance(this, bundle);
        shareMenu.setOptionListener(new ShareMenuDialogFragment.ShareOptionListener() {
            @Override
            public void onClick(int position) {

            }

            @Override
            public void onImageAction(boolean shareLongImage) {
                // Only records the choice and asks the page to hide ads and comments. The capture
                // itself starts when the page calls contentHidenSucc.
                ArticleWebActivity.shareLongImage = shareLongImage;
                String url = "javascript:window.webfn.hideAdAndComment(true)";
                getWebView().loadUrl(url);
            }
        });

        shareMenu.setActionCallback(new ShareMenuDialogFragment.ActionCallback() {
            @Override
            public void onFinished() {
                // Other open article pages reload on ReloadEvent before this one closes.
                EventBus.getDefault().post(new ReloadEvent());
                EventBus.getDefault().post(new ArticleState());
                ArticleWebActivity.this.finish();
            }
        });

    }


    /**
     * The WebView calls these methods on its own bridge thread, not the UI thread. That is why
     * view work is passed through runOnUiThread or postDelayed, while methods that only read or
     * store fields return directly.
     */
    public class JsBridge {

        @JavascriptInterface
        public void AppInform(final String json) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    JSONObject jsonObject = JSON.parseObject(json);
                    String memberId = jsonObject.getString("memberId");
                    String commentId = jsonObject.getString("commentId");
                    String informType = jsonObject.getString("informType");
                    // A report dialog opens only when the page supplied both informType and
                    // commentId. Otherwise the call does nothing.
                    if (informType != null && commentId != null) {
                        ReportDialog.newInstance(informType, commentId).showIfNotAdded(ArticleWebActivity.this);
                    }
                }
            });
        }

        @JavascriptInterface
        public void contentHidenSucc() {
            // After the page reports that ads and comments are hidden, this waits 500 ms on the
            // WebView's handler before taking the screenshot.
            getWebView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    shareLongImage();
                }
            }, 500);

        }

        @JavascriptInterface
        public void copyText(final String text) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    //获取剪贴板管理器：
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 创建普通字符型ClipData
                    ClipData mClipData = ClipData.newPlainText("Label", text);
                    // 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(mClipData);
                    ToastUtils.showToast(context, "已复制");
                }
            });
        }

        @JavascriptInterface
        public void delCommentSuccPageBack(final String src) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // The src argument is ignored. The page asks to close after a comment was
                    // deleted.
                    finish();
                }
            });
        }

        /*
          参数
          urls:图片路径地址，多个以逗号分隔
          index:当前要显示的图片下标
          memberPetName:可选，大图会员名字
         */
        @JavascriptInterface
        public void doSlideshow(final String src) {
            // Parsing runs on the bridge thread and only opening the viewer is posted to the UI
            // thread. For example, urls "a.jpg,b.jpg" with index 1 gives two ImageItems, and the
            // viewer starts on b.jpg. A missing index defaults to 0.
            JSONObject jsonObject = JSON.parseObject(src);
            String urls = null;
            int index = 0;
            String memberPetName = null;
            if (jsonObject.containsKey("urls")) {
                urls = jsonObject.getString("urls");
            }
            if (jsonObject.containsKey("index")) {
                index = jsonObject.getInteger("index");
            }
            if (jsonObject.containsKey("memberPetName")) {
                memberPetName = jsonObject.getString("memberPetName");
            }
            String[] imageUrls = urls.split(",");
            ArrayList<ImageItem> images = new ArrayList<>();
            for (int i = 0; i < imageUrls.length; i++) {
                ImageItem imageInfo = new ImageItem(imageUrls[i]);
                images.add(imageInfo);
            }
            ImageOverlayView overlayView = new ImageOverlayView(context);
            overlayView.setData(ImageOverlayView.MODE_VIEW, index, images, memberPetName);
            // Copied into a variable that is never reassigned because the lambda needs an
            // effectively final value, and index is reassigned above.
            int startIndex = index;
            runOnUiThread(() -> NavigationUtil.showImageViewer(context, overlayView, images, startIndex));
        }

        @JavascriptInterface
        public String getAPPMemberId() {
            // Returns an empty string whenever isOwnPage() is false, so the page gets the member
            // id only when that check passes. The session code and device id below follow the same
            // rule.
            if (!isOwnPage()) {
                return "";
            }
            return UserInfoStore.getMemberId(context);//当前登录的用户Id
        }

        @JavascriptInterface
        public String getAPPSessionCode() {
            if (!isOwnPage()) {
                return "";
            }
            return UserInfoStore.getSessionCode(context);//登录的Token
        }

        @JavascriptInterface
        public String getAppVersion() {
            // Concatenation turns the version into a string for the page. getAvlVersions returns
            // the same value.
            return "" + AppUtils.getAppVersion(context);
        }

        @JavascriptInterface
        public String getAvlMachineId() {//应用程序机器的唯一标识ID
            if (!isOwnPage()) {
                return "";
            }
            return HeaderInterceptor.deviceId();
        }

        @JavascriptInterface
        public String getAvlMachineName() {//手机的名称
            return Build.MODEL;
        }

        @JavascriptInterface
        public String getAvlSystemName() {//手机的系统名称
            // Always reports the fixed system name "0".
            return "0";
        }

        @JavascriptInterface
        public String getAvlVersions() {
            return "" + AppUtils.getAppVersion(context);
        }

        @JavascriptInterface
        public String getData(String dataName) {//获取dataName对应的数据
            // Returns null for a name that was never stored with setData.
            return dataMap.get(dataName);
        }

        @JavascriptInterface
        public void musicState(final String flag) {
            // Flags other than "1" and "0" leave musicPlaying unchanged.
            if (flag.equals("1")) {
                musicPlaying = true;
            } else if (flag.equals("0")) {
                musicPlaying = false;
            }
        }

        @JavascriptInterface
        public void openLogin() {
            NavigationUtil.openLogin();
        }

        @JavascriptInterface
        public void openMemberPage(String memberId) {
            NavigationUtil.openPersonalInfo(memberId);
        }

        @JavascriptInterface
        public void openMoreShare(final String json) {
            // Builds a menu_type 1 bundle from the page's share JSON and passes the current state.
            // showShareMenu then adds the long-image flag.
            runOnUiThread(() -> {
                MoreShare share = JSONObject.parseObject(json, MoreShare.class);
                Bundle bundle = new Bundle();
                bundle.putInt("state", state);
                bundle.putInt("menu_type", 1);
                bundle.putString("content", share.getContent());
                bundle.putString("imageUrl", share.getShareImg());
                bundle.putString("url", share.getUrl());
                bundle.putString("title", share.getTitle());

                showShareMenu(bundle);


            });
        }

        @JavascriptInterface
        public void openSharePage(String json) {
            OpenSharePageBean bean = com.alibaba.fastjson.JSON.parseObject(json, OpenSharePageBean.class);
            String extBrowsers = bean.getIsExtBrowsers();
            int adRelType = bean.getAdRelType();
            String url = bean.getUrl();
            // For type 1 the link opens in the system browser only when isExtBrowsers is "1", and
            // in the in-app web page when it is empty or any other value. Type 2 opens another
            // article with a last argument of 1 and closes this page. Type 3 opens one with 2 and
            // keeps this page. Other types are ignored.
            switch (adRelType) {
                case 1://外链
                    if (TextUtils.isEmpty(extBrowsers)) {
                        NavigationUtil.openOutLinkWeb(context, url);
                    } else if (bean.getIsExtBrowsers().equals("1")) {//浏览器
                        AppUtils.openBrowser(context, url);
                    } else {//内部
                        NavigationUtil.openOutLinkWeb(context, url);
                    }
                    break;
                case 2:
                    NavigationUtil.openArticleWebWithInfo(context, url, bean.getCustomInfoId(), bean.getMemberId(), bean.getMemberSmallImg(), 1);
                    finish();
                    break;
                case 3:
                    NavigationUtil.openArticleWebWithInfo(context, url, bean.getCustomInfoId(), bean.getMemberId(), bean.getMemberSmallImg(), 2);
                    break;
                default:
                    break;
            }
        }

        @JavascriptInterface
        public void setData(String dataName, String data) {//存储dataName对应的数据
            // Overwrites any earlier value stored under the same name.
            dataMap.put(dataName, data);
        }

        @JavascriptInterface
        public void setShareInfo(final String json) {
            // Parsed on the bridge thread. Only the icon update runs on the UI thread.
            shareInfo = JSONObject.parseObject(json, ShareInfo.class);
            runOnUiThread(() -> refreshCollectIcon());
        }

        @JavascriptInterface
        public void submitToAppLike(String src) {
            // Stored so that finishWithResult can hand the article back to the caller.
            article = JSON.parseObject(src, ArticleBean.class);
        }

    }


    /**
     * Used by both the back button and the back key. It returns result code 819, and adds
     * key_article only if the page sent an article through submitToAppLike.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        if (article != null) {
            intent.putExtra("key_article", article);
        }
        setResult(819, intent);
        finish();
    }


    private void refreshCollectIcon() {
        if (shareInfo != null) {
            // Only the exact string "1" counts as collected. Any other value, including null, sets
            // state 0 and the plain icon.
            if (TextUtils.equals(shareInfo.getIsCollection(), "1")) {
                collectButton.setImageResource(R.drawable.collect_press);
                collectState = 1;
            } else {//未收藏
                collectState = 0;
                collectButton.setImageResource(R.drawable.collect);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finishWithResult();
                break;
            case R.id.tv_edit://编辑
                // Opens the editor route for this customInfoId with edit_type 1, then closes this
                // page.
                com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/showtime/main/normal")
                        .withString("customInfoId", customInfoId)
                        .withInt("edit_type", 1)
                        .navigation();
                finish();
                break;
            case R.id.img_collect:
                // Runs only when ensureLoggedIn returns true. collectState is flipped before the
                // presenter request, and the presenter was built in prepareWindow with this
                // activity as its StringResultListener. While shareInfo is null, neither branch
                // does anything.
                if (NavigationUtil.ensureLoggedIn(context)) {
                    if (collectState == 1) {//取消收藏
                        if (shareInfo != null) {
                            collectState = 0;
                            MemberMark mark = new MemberMark();
                            mark.setMembermarkBusId(shareInfo.getCustomInfoId());
                            memberMarkHelper.delMark(mark);
                        }
                    } else {
                        if (shareInfo != null) {
                            collectState = 1;
                            MemberMark mark = new MemberMark();
                            mark.setMembermarkBusId(shareInfo.getCustomInfoId());
                            mark.setMembermarkTitle(shareInfo.getTitle());
                            mark.setMembermarkInfoType("1");
                            memberMarkHelper.addMark(mark);
                        }
                    }
                }
                break;
            case R.id.img_menu:
                if (shareInfo == null) {//没有数据不分享
                    // Returns from onClick, so the menu never opens before the page has sent share
                    // data.
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putInt("state", state);
                bundle.putInt("menu_type", 0);
                if (shareInfo != null) {
                    bundle.putString("customInfoId", shareInfo.getCustomInfoId());
                } else if (customInfoId != null) {
                    bundle.putString("customInfoId", customInfoId);
                }
                bundle.putString("memberId", memberId);
                bundle.putString("avatarUrl", avatarUrl);
                //分享数据
                bundle.putString("title", shareInfo.getTitle());
                bundle.putString("shareUrl", shareInfo.getUrl());
                bundle.putString("shareDescribe", shareInfo.getContent());
                bundle.putString("shareImg", shareInfo.getShareImg());
                // Menu type 0 is the article's own share menu. openMoreShare uses type 1.
                showShareMenu(bundle);

                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (source == 2) {
            // Lets a subscribed page, such as the article that opened this one, run its
            // refreshPage script.
            EventBus.getDefault().post(new RefreshPageEvent());
        }
    }

    @Override
    public void onSuccess(String src) {
        // Both success and failure post CollectEvent. The drawable set here must be an
        // AnimationDrawable, or the cast below fails.
        EventBus.getDefault().post(new CollectEvent());
        collectButton.setImageResource(R.drawable.collect_press_anim);
        AnimationDrawable anmin = (AnimationDrawable) collectButton.getDrawable();
        anmin.start();
    }

    @Override
    public void onFailure(String src) {
        EventBus.getDefault().post(new CollectEvent());
        collectButton.setImageResource(R.drawable.collect_back_anim);
        AnimationDrawable anmin = (AnimationDrawable) collectButton.getDrawable();
        anmin.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AppActionEvent event) {
        switch (event.type) {
            case LoginAction:
                // Tells the page that login finished, e.g. after openLogin was called from the
                // page.
                getWebView().loadUrl("javascript:window.webfn.loginSucessBack()");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshPageEvent event) {
        // Also receives the event that a source-2 article page posts from onDestroy.
        getWebView().loadUrl("javascript:refreshPage()");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FontSizeChangedEvent event) {
        String fontSize = PublicSettings.getFontSize(context);
        if (getWebView() != null && fontSize != null) {
            // The setting is placed unquoted into the script, e.g. a stored "18" produces
            // changeFontSize(18).
            getWebView().loadUrl("javascript:window.webfn.changeFontSize(" + fontSize + ")");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFresh(ReloadEvent event) {
        // Reloads on ReloadEvent, including the one posted from the share menu's onFinished.
        getWebView().reload();
    }

    @Override
    protected void prepareWindow() {
        // Created here, before initViews, so that the collect click always has a presenter.
        memberMarkHelper = new DealMarkPresenter(this);
        Bundle bundle = getIntent().getExtras();
        url = bundle.getString("url");
        // Bundle.getInt returns 0 when the extra is absent, so a missing state means "own" until
        // initViews recomputes it.
        state = bundle.getInt("state");
        memberId = bundle.getString("memberId");
        avatarUrl = bundle.getString("avatarUrl");
        customInfoId = bundle.getString("customInfoId");
        source = bundle.getInt("key_source", 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the web history. Only at its start does it finish with a result. The
        // key is consumed in both cases.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (getWebView().canGoBack()) {
                getWebView().goBack();
            } else {
                finishWithResult();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks the page to resume music on every resume unless the page last reported "0".
        if (musicPlaying) {
            getWebView().loadUrl("javascript:window.webfn.AppMusicPlay()");
        }
    }


    /**
     * The loading dialog is created once and reused. Success and failure both tell the page to
     * show ads and comments again. The preview opens only on success with shareLongImage set.
     */
    private void shareLongImage() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
            loadingDialog.init(this);
        }
        loadingDialog.show();
        saveScreenshot(shareLongImage, new SaveCallback() {
            @Override
            public void onFailure() {
                ToastUtils.showToast(context, "截取失败！");
                loadingDialog.dismiss();
                getWebView().loadUrl("javascript:window.webfn.hideAdAndComment(false)");
            }

            @Override
            public void onSuccess(String filePath) {
                if (shareLongImage) {
                    NavigationUtil.openPreviewLongImage(context, filePath);
                }
                //刷新 给webView设置大小
                getWebView().layout(0, 0, webContainer.getWidth(), webContainer.getHeight());
                loadingDialog.dismiss();
                String url = "javascript:window.webfn.hideAdAndComment(false)";
                getWebView().loadUrl(url);
            }
        });
    }
}
