/*
 * Base activity that installs a shared action-bar layout, hides every action-bar control, and
 * inflates the subclass's layout from getContentViewID() into root_ll below it. onInit() then runs
 * once the child views exist. The show and toggle methods reveal individual controls afterwards;
 * the showLeftActionBtn and showRightActionBtn variants also bind a click listener, and showClose
 * always binds one that finishes the activity.
 */
package com.ixvetor.editor.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvetor.editor.R;

import net.ixvetor.app.base.BaseFragmentActivity;

public abstract class BaseActivity extends BaseFragmentActivity{
	
	protected View action_bar;
	private Button button_ok;
	private Button button_left;
	private ImageButton button_back;
	protected ImageButton image_button_ok;
	private TextView tv_close;

	@Override
	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		// A later setContentView in a subclass would replace this layout, and with it the action
		// bar and root_ll.
		setContentView(R.layout.actionbar_common);		
		action_bar = (View) findViewById(R.id.action_bar);
		button_back = (ImageButton) findViewById(R.id.button_back);
		// Every control starts hidden and appears only when one of the show methods below is
		// called.
		button_back.setVisibility(View.GONE);
		button_left = (Button) findViewById(R.id.button_left);
		button_left.setVisibility(View.GONE);
		button_ok = (Button) findViewById(R.id.button_ok);
		button_ok.setVisibility(View.GONE);
		image_button_ok = (ImageButton) findViewById(R.id.image_button_ok);
		image_button_ok.setVisibility(View.GONE);
		tv_close = (TextView) findViewById(R.id.tv_close);
		tv_close.setVisibility(View.GONE);

		// 加载子布局
		LinearLayout root_ll = (LinearLayout) findViewById(R.id.root_ll);
		LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// Inflating with a null parent drops the child layout's own root layout params, so the
		// MATCH_PARENT params passed to addView decide its size.
		View view = getLayoutInflater().inflate(getContentViewID(), null);
		root_ll.addView(view, mParams);
		// Called after the child layout is attached, so a subclass can find its own views in
		// onInit.
		onInit();
	}
	
	/**
	 * Must return the layout resource placed inside root_ll.
	 */
	protected abstract int getContentViewID();
	
	protected void onInit() {};
	
	/**
     * 设置标题的显示
     * @param title
     */
    public void showTitle(String title) {
		// The title view is looked up again on every call instead of being kept in a field.
		TextView title_text = (TextView) findViewById(R.id.text_title);
		title_text.setText(title);
	}
    
    /**
     * 返回按钮(文字)
     * @param text
     * @param mListener
     */
    public void showLeftActionBtn(String text, View.OnClickListener mListener) {
    	button_left.setVisibility(View.VISIBLE);
    	button_left.setText(text);
    	button_left.setOnClickListener(mListener);
    }
    
    /**
     * 返回按钮(图标)
     * @param resId
     * @param mListener
     */
    public void showLeftActionBtn(int resId, View.OnClickListener mListener) {
		// The icon variant uses button_back, a different view from the text variant's button_left,
		// so each is shown on its own.
		button_back.setVisibility(View.VISIBLE);
		button_back.setImageResource(resId);
		button_back.setOnClickListener(mListener);
	}

    /**
     * 右键按钮(文字)
     * @param text
     * @param mListener
     */
	public void showRightActionBtn(String text, View.OnClickListener mListener) {
		button_ok.setVisibility(View.VISIBLE);
		button_ok.setText(text);
		button_ok.setOnClickListener(mListener);
	}
	
	
	/**
	 * 右键按钮(图标)
	 * @param resId
	 * @param mListener
	 */
	public void showRightActionBtn(int resId, View.OnClickListener mListener) {
		image_button_ok.setVisibility(View.VISIBLE);
		image_button_ok.setImageResource(resId);
		image_button_ok.setOnClickListener(mListener);
	}
	/**
	 * 关闭button   value为true  显示  false 不显示
	 * @param isshow
	 */
	public void showClose(boolean isshow)
	{
		// The listener is set even when hiding; a click always finishes the activity.
		tv_close.setVisibility(isshow ? View.VISIBLE : View.GONE);
		tv_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	public void setBackOnClickListener(View.OnClickListener mListener) {
		// Only replaces the listener; it doesn't make button_back visible.
		button_back.setOnClickListener(mListener);
	}
	
	/**
	 * 显示右边图标
	 * @param isshow
	 */
	public void showRight(boolean isshow)
	{
		// Only toggles visibility; the icon and listener come from showRightActionBtn(int, ...).
		image_button_ok.setVisibility(isshow ? View.VISIBLE : View.GONE);
	}
	/**
	 * 显示又边文字
	 * @param isshow
	 */
	public void showRightText(boolean isshow)
	{
		// Only toggles visibility; the text and listener come from showRightActionBtn(String,
		// ...).
		button_ok.setVisibility(isshow ? View.VISIBLE : View.GONE);
	}
}
