/*
 * A borderless dialog with a fixed frame: an optional title, a content area and up to two buttons,
 * all hidden until set. Both setContentView overrides add to the content LinearLayout instead of
 * replacing the frame, so callers can stack views and clear them with initContentView. Showing
 * either button also reveals the button row, and a button given no listener closes the dialog.
 * Views are looked up only in the one-argument constructor, which the other methods rely on.
 */
package net.ixvetor.app.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import editor.cooby.com.applib_ixvetor.R;

/**
 * 对话框基类，支持取消按钮和确定按钮
 */

public class ConfirmSpenDialog extends Dialog {

	private TextView mTitle;
	private Button mBtnLeft;
	private Button mBtnRight;
	private LinearLayout mSummaryView;
	private Context mContext;
	private int mWindowType;

	public static final int CUSTOM_COMMON_DIALOG = 0;
	public static final int CUSTOM_FOLDER_DIALOG = 1;
	public static final int CUSTOM_INPUT_DIALOG = 2;


	/**
	 * Only passes the cancel settings to Dialog; it inflates no layout and leaves the view fields
	 * null, so the content, title and button methods need the Context constructor.
	 */
	protected ConfirmSpenDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}


	public ConfirmSpenDialog(Context context) {
		super(context);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// A ColorDrawable of 0 is fully transparent, so only the inflated layout's own background
		// shows.
		getWindow().setBackgroundDrawable(new ColorDrawable(0));

		// Calls Dialog's setContentView directly, because this class's override would add into
		// mSummaryView, which is still null here.
		super.setContentView(R.layout.confirm_dialog_layout);

		mContext = context;

		mTitle = (TextView) findViewById(R.id.confirm_dialog_title_tv);
		// The left button is btn2 and the right one is btn1; both start hidden and appear only
		// once a setter is called.
		mBtnLeft = (Button) findViewById(R.id.confirm_dialog_btn2);
		mBtnLeft.setVisibility(View.GONE);
		mBtnRight = (Button) findViewById(R.id.confirm_dialog_btn1);
		mBtnRight.setVisibility(View.GONE);
		mSummaryView = (LinearLayout) findViewById(R.id.lLSummary);
	}

	/**
	 * 传入一个xml，区设置内容区域的view
	 * @param layoutResId
	 */
	@Override
	public void setContentView(int layoutResId) {
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflating with mSummaryView as root attaches the new views to it, after any children
		// already there.
		inflater.inflate(layoutResId, mSummaryView);
	}


	/**
	 * 传入一个view，区设置内容区域的view
	 */
	@Override
	public void setContentView(View view) {
		mSummaryView.addView(view);
	}

	public void setSummaryGravity(int gravity) {
		mSummaryView.setGravity(gravity);
	}

	/**
	 * 设置标题的内容
	 */
	@Override
	public void setTitle(CharSequence title) {
		findViewById(R.id.confirm_dialog_title_tv)
				.setVisibility(View.VISIBLE);

		findViewById(R.id.confirm_dialog_title_line)
				.setVisibility(View.VISIBLE);

		mTitle.setVisibility(View.VISIBLE);

		mTitle.setText(title);
	}

	/**
	 * 设置左按钮
	 * @param strId
	 * @param leftListener
	 */
	public void setLeftBtn(int strId,
						   View.OnClickListener leftListener) {
		setLeftBtn(mContext.getResources().getString(strId), leftListener);
	}


	/**
	 * 设置右按钮
	 * @param strId
	 * @param rightListener
	 */
	public void setRightBtn(int strId,
							View.OnClickListener rightListener) {
		setRightBtn(mContext.getResources().getString(strId), rightListener);
	}

	/**
	 * 设置左按钮
	 * @param leftText
	 * @param leftListener
	 */
	public void setLeftBtn(String leftText,
						   View.OnClickListener leftListener) {
		findViewById(R.id.lLBtnGroup).setVisibility(View.VISIBLE);
		mBtnLeft.setVisibility(View.VISIBLE);
		mBtnLeft.setText(leftText);
		// A null listener still gives a working button, one that just dismisses the dialog.
		if(leftListener == null){
			leftListener = mCloseListener;
		}
		mBtnLeft.setOnClickListener(leftListener);
	}

	/**
	 * 设置右按钮
	 * @param rightText
	 * @param rightListener
	 */
	public void setRightBtn(String rightText,
							View.OnClickListener rightListener) {

		findViewById(R.id.lLBtnGroup).setVisibility(View.VISIBLE);
		mBtnRight.setVisibility(View.VISIBLE);
		mBtnRight.setText(rightText);
		if( rightListener == null ){
			rightListener = mCloseListener;
		}
		mBtnRight.setOnClickListener(rightListener);
	}

	public int getmWindowType() {
		return mWindowType;
	}

	public void initContentView() {
		// Empties the content area so setContentView can fill it anew; removeAllViewsInLayout
		// skips the layout request that removeAllViews would make.
		if( mSummaryView.getChildCount() > 0 ){
			mSummaryView.removeAllViewsInLayout();
		}
	}



	public LinearLayout getSummaryView() {
		return mSummaryView;
	}

	View.OnClickListener mCloseListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			ConfirmSpenDialog.this.dismiss();
		}
	};

	@Override
	public void dismiss() {
		// The window background is cleared after dismissing, dropping the drawable set in the
		// constructor.
		super.dismiss();
		getWindow().setBackgroundDrawable(null);
	}


}
