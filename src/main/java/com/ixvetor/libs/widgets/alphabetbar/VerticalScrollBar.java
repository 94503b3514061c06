/*
 * Draws a vertical column of letter labels and turns touches on it into a selected letter. A
 * subclass supplies the labels, popup size, row spacing and popup layout through initData and
 * getLayoutId, which the constructors call through init. onDraw divides the view height into rows
 * and stores the row height that onTouchEvent later uses to map a touch to a row. While a finger
 * is down or moving, the bar shows a background, a centered popup with the chosen letter, and
 * tells the registered listener; lifting or cancelling clears both.
 */
package com.ixvetor.libs.widgets.alphabetbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lib.cooby.R;

/**
 * 垂直滚动条控件。
 */
public abstract class VerticalScrollBar extends View {

	private int margin;

	private Paint paint;

	private TextView toastTextView;

	private OnScrollLocationListener listener;

	private LetterPopupWindow popupWindow;

	/**
	 * Set by the subclass in initData; each entry becomes one drawn row, top to bottom.
	 */
	protected String[] letters;

	protected int toastSize;

	/**
	 * Row spacing factor: each row occupies itemHeight * scale pixels, and the text size is
	 * itemHeight.
	 */
	protected float scale;
	
	private int selectedIndex;

	/**
	 * Written only by onDraw, so touch mapping uses the row height from the latest draw.
	 */
	private float itemHeight;

	private float touchY;

	public VerticalScrollBar(Context context) {
		super(context);
		init(context);
	}

	public VerticalScrollBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * 根据dpi转成px
	 * 
	 * @param context
	 * @param dp
	 * @return
	 */
	public static int dipToPx(Context context, float dp) {
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(metrics);
		// Scales by density relative to 160 dpi, e.g. 3 dp on a 480 dpi screen gives round(480 * 3
		// / 160) = 9 px.
		int px = Math.round(metrics.densityDpi * dp / 160f);
		return px;
	}

	/**
	 * 加载Drawable
	 * 
	 * @param context
	 * @param rId
	 * @return
	 */
	public static Drawable loadDrawable(Context context, int rId) {
		if (context != null) {
			return context.getResources().getDrawable(rId);
		} else {
			return null;
		}
	}

	private void init(Context context) {
		// Must run first, since toastSize below and letters and scale in onDraw come from the
		// subclass.
		initData();
		setFocusable(true);
		setFocusableInTouchMode(true);

		margin = dipToPx(context, 3f);
		// 滑块提示
		final LayoutInflater inflater = LayoutInflater.from(context);
		final View popupView = inflater.inflate(this.getLayoutId(), null);
		// toastSize is in dp; the popup is a square of that size.
		final int popupSize = dipToPx(context, this.toastSize);
		this.popupWindow = new LetterPopupWindow(popupView, popupSize, popupSize);
		this.toastTextView = (TextView) popupView.findViewById(R.id.show_head_toast_text);

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(this.getResources().getColor(R.color.black_login_hint));
		paint.setTextAlign(Align.CENTER);
	}

	/**
	 * 初始化数据
	 */
	protected abstract void initData();

	protected abstract int getLayoutId();

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		final int height = getMeasuredHeight();
		final int width = getMeasuredWidth();
		// With a height of 520 px, 26 letters and scale 1.0, the row height is 520 / 26 = 20 px.
		this.itemHeight = (height / (letters.length * this.scale));
		paint.setTextSize(this.itemHeight);
		for (int i = 0; i < letters.length; i++) {
			// Text is centered on the horizontal midpoint; row i has its baseline at itemHeight +
			// i * itemHeight * scale, so the first baseline sits one row height down.
			canvas.drawText(letters[i], width / 2f, this.itemHeight + i * this.itemHeight * this.scale, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
			this.touchY = event.getY();
			// Clamping keeps drags outside the view mapped to the first or last row.
			if (this.touchY < 0) {
				this.touchY = 0;
			}
			if (this.touchY > getMeasuredHeight()) {
				this.touchY = getMeasuredHeight();
			}
			setBackgroundDrawable(loadDrawable(getContext(), R.drawable.scrollbar_bg));
			// With 20 px rows and scale 1.0, y = 105 gives row 5; y = 520 gives 26, which the next
			// check clamps to 25.
			this.selectedIndex = (int) (this.touchY / (this.itemHeight * this.scale));
			if (this.selectedIndex >= letters.length) {
				this.selectedIndex = letters.length - 1;
			}

			final String lastChooserString;
			if (selectedIndex == -1) {
				lastChooserString = getContext().getString(R.string.scroll_bar_search);
				toastTextView.setText(R.string.scroll_bar_search);
			} else {
				lastChooserString = letters[this.selectedIndex];
				toastTextView.setText(letters[this.selectedIndex]);
			}
			popupWindow.showAtLocation(VerticalScrollBar.this, Gravity.CENTER, 0, 0);
			if (listener != null) {
				listener.onScrollLocation(lastChooserString);
			}

			invalidate();
		}
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			setBackgroundResource(0);
			popupWindow.dismiss();
		}
		// Consuming every event keeps the move, up and cancel events coming to this view.
		return true;
	}

	/**
	 * 当滑动到字幕位置时，处理某些任务，譬如显示列表滚动到特定位置
	 * 
	 * @param listener
	 */
	public final void setOnScrollLocation(OnScrollLocationListener listener) {
		this.listener = listener;
	}

}
