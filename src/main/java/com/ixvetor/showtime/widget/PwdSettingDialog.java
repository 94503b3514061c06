/*
 * Shows a centered, untitled dialog where the user types a four-character password. onCreateView
 * builds the whole UI: it restyles the confirm button as text changes, wires the close and confirm
 * buttons, sizes the window and opens the keyboard after a short delay. A confirmed password
 * reaches the caller only through the PwdListener passed to setListener, which must be set before
 * the user confirms or the confirm click fails.
 */
package com.ixvetor.showtime.widget;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.ixvetor.libs.util.ScreenUtils;
import com.ixvetor.libs.util.ToastUtils;
import com.ixvetor.showtime.R;

public class PwdSettingDialog extends DialogFragment {

	private VerifyEditView editView;
	private TextView confirmView;
	/**
	 * Holds the activity for resource and service lookups, including the delayed keyboard task.
	 */
	private Context context;
	private PwdListener listener;

	public static PwdSettingDialog newInstance() {
		PwdSettingDialog fragment = new PwdSettingDialog();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	private void adjustWindow() {
		WindowManager.LayoutParams params = getDialog().getWindow()
                .getAttributes();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getDialog().getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Rect windowFrame = new Rect();
        getDialog().getWindow().getDecorView().getWindowVisibleDisplayFrame(windowFrame);
        params.gravity = Gravity.CENTER;
		// The width is the screen width less 70 dp, centered. For example, at 1080 px where 70 dp
		// is 210 px, the dialog is 870 px wide.
		params.width = ScreenUtils.getScreenWidth(getActivity())
                - ScreenUtils.dp2px(getActivity(), 70.0f);
	}

	public void showIfNotAdded(Activity activity) {
		// Running pending transactions first makes isAdded() reflect a show() that was committed
		// but not yet run, so repeated calls don't add the fragment twice.
		activity.getFragmentManager().executePendingTransactions();
		if (!isAdded())
			show(activity.getFragmentManager(), "menudialog2");
	}

	public void setListener(PwdListener listener) {
		this.listener = listener;
	}

	public void dismissDialog() {
		dismissAllowingStateLoss();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		// The enter and exit animation goes on the window attributes here, when the dialog is
		// created and before it is shown.
		lp.windowAnimations = R.style.dialogAnim;
		return dialog;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().setCanceledOnTouchOutside(true);
		context = getActivity();
		View root = inflater.inflate(R.layout.dlg_menu_pwd_setting, null);
		editView = (VerifyEditView) root.findViewById(R.id.edit_pwd);
		confirmView = (TextView) root.findViewById(R.id.tv_corfim);
		editView.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Any non-empty input gives the confirm button the yellow, dark-text style, and
				// clearing the field brings back the gray style. This only changes how the button
				// looks; the length rule is checked on click.
				if(s.toString().length() >= 1) {
					confirmView.setBackgroundResource(R.drawable.shape_yellow_pwd_bg);
					confirmView.setTextColor(context.getResources().getColor(R.color.black_text));
				}else{
					confirmView.setBackgroundResource(R.drawable.shape_gray_pwd_bg);
					confirmView.setTextColor(context.getResources().getColor(R.color.black3));
				}
			}
		});

		root.findViewById(R.id.ic_finish).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissDialog();
			}
		});

		confirmView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String content = editView.getText().toString();
				// Exactly four characters are needed, so "123" or "12345" shows the length toast
				// and keeps the dialog open.
				if(content.length() == 4) {
					listener.onPasswordSet(content);
					dismissDialog();
				}else{
					ToastUtils.showToast(getActivity(), getActivity().getString(R.string.pwd_lenth));
				}
			}
		});

		adjustWindow();

		// The keyboard is requested 200 ms later, once the field is laid out and can take focus.
		// The null check guards the captured context.
		editView.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(context != null) {
					InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
					inputMethodManager.showSoftInput(editView, InputMethodManager.SHOW_IMPLICIT);
				}
			}
		}, 200);

		return root;
	}

	public interface PwdListener {
		void onPasswordSet(String pwd);
	}

}
