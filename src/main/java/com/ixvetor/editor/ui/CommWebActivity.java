/*
 * Plain web-page screen whose getContentViewID returns 0 as its layout.
 */
package com.ixvetor.editor.ui;

/**
 * 普通网页
 */
public class CommWebActivity extends BaseActivity {


    @Override
    protected int getContentViewID() {
        return 0;
    }
}
