/*
 * Shows an external link in a WebView with a Close action and a share menu. The page can push
 * share data through a bridge registered under the same name the article screen uses. When the
 * page has sent nothing, the menu shares an empty description and image together with the launch
 * URL and the page title.
 */
package com.ixvetor.common.ui.aty;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSONObject;
import com.ixvetor.common.R;
import com.ixvetor.common.beans.ShareInfo;
import com.ixvetor.common.widgets.ShareMenuDialogFragment;
import com.ixvetor.libs.base.ui.BaseWebActivity;

public class OutLinkWebAty extends BaseWebActivity {
    private String url, title, state;
    private ShareInfo shareInfo;


    @Override
    protected void initListeners() {
        super.initListeners();
        Bundle bundle = getIntent().getExtras();
        url = bundle.getString("url");
        title = bundle.getString("title", "");
        state = bundle.getString("state");
        // Added before loadUrl so that the first page load can call setShareInfo.
        getWebView().addJavascriptInterface(new ShareBridge(), "JSIxvetorNewsWebView");
        setTitle2(title);
        loadUrl(url);
        setLeftText(getString(R.string.close), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setMenu(R.menu.menu_bannar_share, new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Bundle bundle = new Bundle();
                String shareDescribe = "";
                String shareImg = "";
                // Without page data, description and image stay as empty strings rather than null.
                if (shareInfo != null) {
                    shareDescribe = shareInfo.getContent();
                    shareImg = shareInfo.getShareImg();
                }
                bundle.putInt("menu_type", 1);
                bundle.putString("content", shareDescribe);
                bundle.putString("imageUrl", shareImg);
                bundle.putString("url", url);
                // Shares the WebView's current page title, not the title extra. The shared URL
                // stays the launch URL even after in-page navigation.
                bundle.putString("title", getWebView().getTitle());
                ShareMenuDialogFragment shareMenu = ShareMenuDialogFragment.newInstance(OutLinkWebAty.this, bundle);
                shareMenu.showFromActivity(OutLinkWebAty.this);
                // Returning false reports the menu click as unhandled.
                return false;
            }
        });
    }

    public class ShareBridge {
        @JavascriptInterface
        public void setShareInfo(final String json) {
            // Called on the WebView's bridge thread. It only stores the data, which is read when
            // the menu is tapped.
            shareInfo = JSONObject.parseObject(json, ShareInfo.class);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the web history first. At its start the default handling closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && getWebView().canGoBack()) {
            getWebView().goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
