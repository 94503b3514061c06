/*
 * Robolectric tests that open the outside-link page, the titled web page and the two image
 * previews the way the app does, then act on their views, share sheets and bridges. A bare caller
 * Activity records each started Intent, and start() turns the next one into a fully set-up screen
 * of the expected class. Shares are checked through Platform.lastShared(), cleared in setUp. One
 * test signs in to QQ, so the QQ account is reset before and after each test.
 */
package com.ixvetor.common;

import com.ixvetor.editor.TestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixvetor.common.events.StringEvent;
import com.ixvetor.common.helper.NavigationUtil;
import com.ixvetor.common.ui.aty.OutLinkWebAty;
import com.ixvetor.common.ui.aty.PreviewImagesActivity;
import com.ixvetor.common.ui.aty.PreviewLongImageActivity;
import com.ixvetor.common.ui.base.BaseIxvetorWebActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The outside-link page, the titled web page and the image previews, opened as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesAndPreviewsTest {

    private Activity caller;

    @Before
    public void setUp() throws ReflectiveOperationException {
        TestSupport.enableClicks();
        caller = Robolectric.buildActivity(Activity.class).setup().get();
        ShareSDK.setSignInAccount(QQ.NAME, null);
        Platform.clearLastShared();
    }

    @After
    public void tearDown() {
        ShareSDK.setSignInAccount(QQ.NAME, null);
    }

    private <T extends Activity> T start(Class<T> cls) {
        // Consumes the caller's next started intent, so each start() needs its own navigation
        // first.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static WebView web(Activity a) {
        return (WebView) a.findViewById(com.lib.cooby.R.id.webview);
    }

    private static DialogFragment sheet(Activity a) {
        a.getFragmentManager().executePendingTransactions();
        // Executes pending transactions first so a sheet just shown can be found by its tag.
        return (DialogFragment) a.getFragmentManager().findFragmentByTag("menudialog");
    }

    @Test
    public void outLinkLoadsTheLinkAndSharesItWithThePagesImage() {
        NavigationUtil.openOutLinkWeb(caller, "http://127.0.0.1:9/out.html");
        OutLinkWebAty a = start(OutLinkWebAty.class);
        assertEquals("http://127.0.0.1:9/out.html", shadowOf(web(a)).getLastLoadedUrl());
        // a link followed in the page loads in this view, and the WebView is told not to load it a second time
        assertTrue(shadowOf(web(a)).getWebViewClient().shouldOverrideUrlLoading(web(a), "http://127.0.0.1:9/next.html"));
        assertEquals("http://127.0.0.1:9/next.html", shadowOf(web(a)).getLastLoadedUrl());
        ((OutLinkWebAty.ShareBridge) shadowOf(web(a)).getJavascriptInterface("JSIxvetorNewsWebView"))
                .setShareInfo("{\"content\":\"外链\",\"shareImg\":\"http://127.0.0.1:9/s.png\"}");

        android.support.v7.widget.Toolbar bar = (android.support.v7.widget.Toolbar) a.findViewById(com.lib.cooby.R.id.toolbar);
        // The share action is a toolbar menu item, so it is triggered through the menu.
        bar.getMenu().performIdentifierAction(R.id.menu_item_share, 0);
        DialogFragment s = sheet(a);
        // The QQ account is set only now, after the sheet opened; tearDown clears it.
        ShareSDK.setSignInAccount(QQ.NAME, new PlatformDb(QQ.NAME));
        s.getView().findViewById(R.id.tv_qq).performClick();

        Platform.ShareParams shared = Platform.lastShared();
        // The shared URL is the page first opened, not the followed link; text and image come from
        // setShareInfo's content and shareImg.
        assertEquals("http://127.0.0.1:9/out.html", shared.getUrl());
        assertEquals("外链", shared.getText());
        assertEquals("http://127.0.0.1:9/s.png", shared.getImageUrl());

        ((TextView) a.findViewById(com.lib.cooby.R.id.tv_left)).performClick();
        // The left title button closes the page.
        assertTrue(a.isFinishing());
    }

    @Test
    public void titledPageShowsTitleAndUrlAndItsModeDecidesTheControls() {
        // Mode "1" gives tv_right a share handler; mode "3" below leaves it without any click
        // listener.
        NavigationUtil.openBaseWeb(caller, "关于我们", "http://127.0.0.1:9/mw/aboutUs.do", "", "1");
        BaseIxvetorWebActivity about = start(BaseIxvetorWebActivity.class);
        assertEquals("http://127.0.0.1:9/mw/aboutUs.do", shadowOf(web(about)).getLastLoadedUrl());
        assertEquals("关于我们", ((TextView) about.findViewById(com.lib.cooby.R.id.tv_title)).getText().toString());
        View share = about.findViewById(com.lib.cooby.R.id.tv_right);
        assertTrue(share.hasOnClickListeners());
        share.performClick();
        // The sheet opened by tv_right offers WeChat.
        assertNotNull(sheet(about).getView().findViewById(R.id.tv_wechat));

        NavigationUtil.openBaseWeb(caller, "用户协议", "http://127.0.0.1:9/mw/agreement.do", "", "3");
        BaseIxvetorWebActivity agreement = start(BaseIxvetorWebActivity.class);
        assertEquals("http://127.0.0.1:9/mw/agreement.do", shadowOf(web(agreement)).getLastLoadedUrl());
        assertFalse(agreement.findViewById(com.lib.cooby.R.id.tv_right).hasOnClickListeners());
    }

    @Test
    public void longImagePreviewSavesTheShotOrSharesItAndDropsAnUnsavedOne() throws IOException {
        // A real 40 by 200 PNG, so the preview has an image it can decode.
        File shot = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "shot1");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            android.graphics.Bitmap.createBitmap(40, 200, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        NavigationUtil.openPreviewLongImage(caller, shot.getPath());
        PreviewLongImageActivity a = start(PreviewLongImageActivity.class);

        a.findViewById(R.id.rl_share).performClick();
        DialogFragment s = sheet(a);
        s.getView().findViewById(R.id.tv_qq).performClick();
        // Sharing the shot passes the local file as imagePath, not as a URL.
        assertEquals(shot.getPath(), Platform.lastShared().getImagePath());

        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.rl_save).performClick();
        // Saving leaves the image at the shot's path plus .jpg, and the shot file itself is gone.
        assertTrue(new File(shot.getPath() + ".jpg").exists());
        assertFalse(shot.exists());

        // An empty file is enough here, as this preview is left without saving.
        File other = new File(shot.getParentFile(), "shot2");
        assertTrue(other.createNewFile());
        NavigationUtil.openPreviewLongImage(caller, other.getPath());
        PreviewLongImageActivity b = start(PreviewLongImageActivity.class);
        // Leaving without saving deletes the shot and finishes the screen.
        b.onBackPressed();
        assertFalse(other.exists());
        assertTrue(b.isFinishing());
    }

    @Test
    public void imagePreviewReplacesThroughThePickerAndHandsThePathOn() {
        // Built directly with the image_url extra rather than through NavigationUtil.
        Intent intent = new Intent(caller, PreviewImagesActivity.class).putExtra("image_url", "http://127.0.0.1:9/a.png");
        PreviewImagesActivity a = Robolectric.buildActivity(PreviewImagesActivity.class, intent).setup().get();
        PathListener subscriber = new PathListener();
        // Unregistered in finally so later tests never deliver events to this subscriber.
        EventBus.getDefault().register(subscriber);
        try {
            ((TextView) a.findViewById(com.lib.cooby.R.id.tv_right)).performClick();
            LocalMedia picked = new LocalMedia();
            picked.setPath("/sdcard/DCIM/b.jpg");
            ArrayList<LocalMedia> selection = new ArrayList<>();
            selection.add(picked);
            // The picker's result is delivered by hand, with the request code and selection extra
            // the screen reads.
            a.onActivityResult(274, Activity.RESULT_OK,
                    new Intent().putExtra(PictureSelector.EXTRA_RESULT_SELECTION, selection));
            // Runs any delivery posted to the main thread before the path is checked.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
        assertEquals("/sdcard/DCIM/b.jpg", subscriber.path);
        // Handing the path on also finishes the preview.
        assertTrue(a.isFinishing());
    }

    /** The editor's side of the replace (NormalEditAty hears the new path as a StringEvent). */
    public static class PathListener {
        /**
         * Last path received; null until a StringEvent arrives.
         */
        String path;

        /**
         * EventBus calls this for every StringEvent posted while the listener is registered.
         */
        @Subscribe
        public void on(StringEvent e) {
            path = e.getText();
        }
    }
}
