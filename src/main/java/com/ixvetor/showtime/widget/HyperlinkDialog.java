/*
 * Shows a centered, untitled dialog for entering or editing a link, with a URL field and a
 * display-text field prefilled from the arguments given to newInstance. onCreateView sets up the
 * window and fetches the input method service that bindViews needs, then binds the views and sizes
 * the window. The confirm button validates the URL and passes the text and URL to the host
 * activity. When text was supplied, the cancel button becomes a delete that reports two empty
 * strings.
 */
package com.ixvetor.showtime.widget;

import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvetor.libs.util.ScreenUtils;
import com.ixvetor.showtime.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HyperlinkDialog extends DialogFragment {

	/**
	 * The arguments are stored under "text" and "url", read back in bindViews, and either may be
	 * null.
	 */
	public static HyperlinkDialog newInstance(String content, String url) {
		HyperlinkDialog dialog = new HyperlinkDialog();
		Bundle bundle = new Bundle();
		bundle.putString("text", content);
		bundle.putString("url", url);
		dialog.setArguments(bundle);
		return dialog;
	}

	private EditText urlEdit;
	private EditText contentEdit;
	private TextView sureView;
	private TextView cancelView;
	private InputMethodManager inputMethodManager;

	private void bindViews(View view) {
		String text = getArguments().getString("text");
		String url = getArguments().getString("url");
		urlEdit = (EditText) view.findViewById(R.id.et_url);
		contentEdit = (EditText) view.findViewById(R.id.et_content);
		urlEdit.setSelection(urlEdit.getText().length());
		inputMethodManager.showSoftInput(urlEdit, 0);
		// A null or empty URL leaves the field as the layout defined it.
		if(!TextUtils.isEmpty(url)) urlEdit.setText(url);
		contentEdit.setText(text);
		sureView = (TextView) view.findViewById(R.id.tv_sure);
		cancelView = (TextView) view.findViewById(R.id.tv_cancel);

		// The label picks the mode: no text means a new link (confirm and cancel), while any text
		// means editing (update and delete). The cancel handler reads this label back to decide
		// whether to delete.
		if(text == null || "".equals(text)) {
			sureView.setText(getString(R.string.applib_hyper_ok));
			cancelView.setText(getString(R.string.applib_hyper_cancel));
		}else{
			sureView.setText(getString(R.string.applib_hyper_update));
			cancelView.setText(getString(R.string.applib_hyper_del));
		}

		sureView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!urlEdit.getText().toString().startsWith("http")) {
					Toast.makeText(getActivity(), getString(R.string.applib_hyper_url_form_erro), Toast.LENGTH_SHORT)
							.show();
					return;
				}

				final String strUserName = urlEdit.getText().toString();
				final String text = contentEdit.getText().toString();
				// The pattern allows an optional http or https scheme, a host of letters, digits,
				// dots or hyphens ending in a 2 to 4 letter suffix, an optional port and an
				// optional path. find() only needs a match somewhere in the input.
				String regex = "((http[s]{0,1})(://){0,1}[a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)|([a-zA-Z0-9\\.\\-]+\\.([a-zA-Z]{2,4})(:\\d+)?(/[a-zA-Z0-9\\.\\-~!@#$%^&*+?:_/=<>]*)?)";
				java.util.regex.Pattern p = Pattern.compile(regex);
				Matcher m = p.matcher(strUserName);
				if (!m.find()) {
					Toast.makeText(getActivity(), getString(R.string.applib_hyper_url_form_erro), Toast.LENGTH_SHORT)
							.show();
				}else{
					// Empty display text falls back to a string resource, which is passed as the
					// first argument with the URL field as the second.
					final String url = text.isEmpty() ? getString(R.string.applib_hyper_url) : text;
					((HyperlinkListener)getActivity()).onLinkSubmitted(url, strUserName);
					dismissDialog();
				}
			}
		});

		cancelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Comparing against the current label means only edit mode reports a delete; in
				// new-link mode this just closes.
				if(getString(R.string.applib_hyper_del).equals(cancelView.getText())) {
					((HyperlinkListener)getActivity()).onLinkSubmitted("", "");
				}
				dismissDialog();
			}
		});
	}

	private void adjustWindow() {
		WindowManager.LayoutParams params = getDialog().getWindow()
                .getAttributes();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getDialog().getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Rect windowFrame = new Rect();
        getDialog().getWindow().getDecorView().getWindowVisibleDisplayFrame(windowFrame);
        params.gravity = Gravity.CENTER;
		// The width is seven eighths of the screen, so 1080 px gives 945 px.
		params.width = ScreenUtils.getScreenWidth(getActivity()) * 7 / 8;
	}

	public void dismissDialog() {
		// Allowing state loss lets the dialog close even after the activity has saved its state,
		// where a plain dismiss would throw.
		dismissAllowingStateLoss();
	}

	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Adjust-resize shrinks the window to stay above the soft keyboard.
		getDialog().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED
						| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
		View view = inflater.inflate(R.layout.dialog_hyperlink, null);
        getDialog().setCanceledOnTouchOutside(true);
		// This must be fetched before bindViews, which calls showSoftInput on it.
		inputMethodManager = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		bindViews(view);
		adjustWindow();
		return view;
	}

	/**
	 * Both buttons cast getActivity() to this type, so a host activity that doesn't implement it
	 * gets a ClassCastException on click.
	 */
	public interface HyperlinkListener {
		void onLinkSubmitted(String content, String link);
	}

}
