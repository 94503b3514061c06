/*
 * Web page activity that configures itself from intent extras while its listeners are set up. It
 * loads the given url under the given title, then picks the toolbar behaviour from the string
 * state extra. It can offer a share menu that forwards the page's url, text and image to
 * ShareMenuDialogFragment. The back key steps through the web view's history before leaving the
 * activity.
 */
package com.ixvetor.common.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.ixvetor.common.R;
import com.ixvetor.common.widgets.ShareMenuDialogFragment;
import com.ixvetor.libs.base.ui.BaseWebActivity;

public class BaseIxvetorWebActivity extends BaseWebActivity {

    private String title;
    private String url;
    private String state;
    private String content;
    private String imageUrl;

    @Override
    protected void initListeners() {
        super.initListeners();

        Bundle bundle = getIntent().getExtras();
        url = bundle.getString("url");

        title = bundle.getString("title", "");
        state = bundle.getString("state");
        imageUrl = bundle.getString("imageUrl");
        content = bundle.getString("content");

        setTitle2(title);
        loadUrl(url);

        // State "2" hides the toolbar, but it still falls through to the share-icon branch below,
        // which then acts on the hidden toolbar.
        if (state != null && "2".equals(state)) {
            getToolbarLayout().setVisibility(View.GONE);
        }

        // State "3" adds no toolbar action and "5" shows a close text that finishes the activity.
        // Any other value, including a missing one, gets the share icon.
        if (!"3".equals(state)) {
            if ("5".equals(state)) {
                setLeftText(getString(R.string.close), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            } else {
                setRightIcon(R.drawable.menu_share, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // menu_type 1 makes the dialog inflate the platform share layout. The
                        // title sent is the fixed share title string, not the page title.
                        bundle.putInt("state", 1);
                        bundle.putInt("menu_type", 1);
                        bundle.putString("content", content);
                        bundle.putString("imageUrl", imageUrl);
                        bundle.putString("title", context.getString(R.string.applib_share_title));
                        bundle.putString("url", url);
                        ShareMenuDialogFragment.newInstance((Activity) context, bundle)
                                .showFromActivity((Activity) context);
                    }
                });
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back pops web history only while there is a page to return to; otherwise the default
        // handling runs and closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && getWebView().canGoBack()) {
            getWebView().goBack();
            return true; // 点击返回按钮,返回上一页面
        }
        return super.onKeyDown(keyCode, event);
    }
}
