/*
 * Shows the FAQ web page from UrlConfig.faqUrl inside a WebFragment with its toolbar hidden,
 * loading it once the web view is set up.
 */
package com.ixvetor.mine.ui.fragment;

import com.ixvetor.common.config.UrlConfig;
import com.ixvetor.libs.base.ui.WebFragment;

public class FaqFragment extends WebFragment {
    public static FaqFragment newInstance() {
        FaqFragment fragment = new FaqFragment();
        return fragment;
    }

    @Override
    protected void initWebView() {
        super.initWebView();
        hideToolbar();
        loadUrl(UrlConfig.faqUrl);
    }
}
