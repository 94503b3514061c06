/*
 * Holds the labels for a chooser menu's top items (edit, share, delete) and its cancel item, plus
 * one non-final string key.
 */
package com.ixvetor.editor.constant;

/**
 * Intent的参数信息
 */
public class IntentConstant {
    /**
     * 选择者下拉菜单样式
     */
    public static final String[] DIALOG_TOP = {"编辑", "分享", "删除"};
    public static final String[] DIALOG_BOTTOM = {"取消"};

    public static String ISSHOWBINGING = "isShowBingding";
}
