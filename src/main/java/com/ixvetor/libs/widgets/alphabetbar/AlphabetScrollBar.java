/*
 * Supplies the data for the base vertical scroll bar: a search label from resources first, then A
 * to Z and '#', 28 entries in all, plus the layout used for the letter toast.
 */
package com.ixvetor.libs.widgets.alphabetbar;

import android.content.Context;
import android.util.AttributeSet;

import com.lib.cooby.R;

/**
 * 字母滚动条: 最上面是搜索标签(回到列表顶部), 然后是A-Z和#。
 */
public class AlphabetScrollBar extends VerticalScrollBar {

	public AlphabetScrollBar(Context context) {
		super(context);
	}

	public AlphabetScrollBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void initData() {
		// Only entry 0 comes from resources, so it follows the app language while the letters stay
		// fixed.
		letters = new String[] { getContext().getString(R.string.scroll_bar_search), "A", "B", "C", "D", "E", "F",
				"G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };
		scale = 1.0f;
		toastSize = 60;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.view_letter_toast;
	}
}
