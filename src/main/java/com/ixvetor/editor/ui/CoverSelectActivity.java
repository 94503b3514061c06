/*
 * Cover-photo screen whose getContentViewID returns 0 as its layout.
 */
package com.ixvetor.editor.ui;

/**
 * 我的封面照片
 */
public class CoverSelectActivity extends BaseActivity {
    @Override
    protected int getContentViewID() {
        return 0;
    }
}
