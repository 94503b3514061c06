/*
 * A popup that shows the current letter at whatever size the caller passes in.
 */
package com.ixvetor.libs.widgets.alphabetbar;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 滚动条滑动时居中显示当前字母的提示框
 */
public class LetterPopupWindow extends PopupWindow {

	public LetterPopupWindow(View contentView, int width, int height) {
		super(contentView, width, height);
		// 只显示, 不抢焦点也不拦截触摸, 手指仍在滚动条上滑动
		setFocusable(false);
		setTouchable(false);
	}
}
