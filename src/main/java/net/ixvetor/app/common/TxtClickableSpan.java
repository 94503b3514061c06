/*
 * A clickable text span with no underline that draws its text color and shows its background color
 * only while marked pressed. Clicks go to the optional clickListener, and nothing happens when
 * none is set.
 */
package net.ixvetor.app.common;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class TxtClickableSpan extends ClickableSpan {

	/**
	 * 是否选中
	 */
	private boolean mIsPressed;

	/**
	 * 背景色
	 */
	private int bgColor = 0xffcacaca;

	/**
	 * 文字色
	 */
	private int txtColor;

	public TxtClickableSpan(int txtColor) {
		this.txtColor = txtColor;
	}

	public TxtClickableSpan(int bgColor, int txtColor) {
		this.bgColor = bgColor;
		this.txtColor = txtColor;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// 去除下划线
		ds.setUnderlineText(false);
		ds.setColor(txtColor);
		// Background 0 leaves the span unhighlighted; setPressed only stores the flag, so the
		// change shows the next time the text is drawn.
		ds.bgColor = mIsPressed ? bgColor : 0;
		ds.linkColor = 0X65A9;
	}

	@Override
	public void onClick(View widget) {
		if (listener != null) {
			listener.onClick(widget);
		}
	}

	/**
	 * 设置是否选中
	 */
	public void setPressed(boolean isSelected) {
		mIsPressed = isSelected;
	}

	public void setOnClick(clickListener listener) {
		this.listener = listener;
	}

	public clickListener listener;

	public interface clickListener {
		void onClick(View view);
	}
}
