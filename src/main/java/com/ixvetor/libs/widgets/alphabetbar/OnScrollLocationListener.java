package com.ixvetor.libs.widgets.alphabetbar;

/**
 * 滚动条滑到某个字母时的回调
 */
public interface OnScrollLocationListener {

	/**
	 * @param location 选中的字母, 或最上面的搜索标签(R.string.scroll_bar_search)
	 */
	void onScrollLocation(String location);
}
