/*
 * Shows a dialog where the user enters or edits a hyperlink's URL and display text, then hands the
 * result to the hosting activity. newInstance stores the text and URL as arguments. onCreateView
 * styles the window and inflates the layout, then calls initView and setDlgParams. initView fills
 * in the fields from the arguments, picks the button labels and wires the buttons to report back
 * through HyperlinkInputListener. The hosting activity must implement that interface, or the casts
 * in the click listeners throw ClassCastException.
 */
package net.ixvetor.app.widget;

import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

import editor.cooby.com.applib_ixvetor.R;

import net.ixvetor.app.utils.DensityUtil;

public class SetHyperlinkDialog extends DialogFragment {
    private TextView tv_sure;
    private TextView tv_cancel;
    private EditText et_hyperlink;
    private EditText et_content;
    /**
     * Set in onCreateView before initView runs, because initView uses it to request the keyboard
     * for the URL field.
     */
    private InputMethodManager imm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // ColorDrawable(0) is fully transparent, so the window draws nothing behind the inflated
        // layout.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View view = inflater.inflate(R.layout.dialog_hyperlink, null);

        //点击外部dialog消失
        getDialog().setCanceledOnTouchOutside(true);
        // Must be assigned before initView, which calls showSoftInput on it.
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        initView(view);
        setDlgParams();
        return view;
    }

    /**
     *
     * @param text 超连结文字描述
     * @param url 超连结
     */
    public static SetHyperlinkDialog newInstance(String text, String url) {
        // Either value may be null; initView treats null or empty text as a new link.
        SetHyperlinkDialog menuDialog = new SetHyperlinkDialog();
        Bundle bundle = new Bundle();
        bundle.putString("text", text);
        bundle.putString("url", url);
        menuDialog.setArguments(bundle);
        return menuDialog;
    }

    private void initView(View view) {
        //获取上级传过来的数据 进行解析 显示
        String text = getArguments().getString("text");
        String url = getArguments().getString("url");
        et_hyperlink = (EditText) view.findViewById(R.id.et_url);
        et_content = (EditText) view.findViewById(R.id.et_content);
        imm.showSoftInput(et_hyperlink, 0);
        et_hyperlink.setText(url);
        et_content.setText(text);
        tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        // 判断 是否有超连结 修改连结
        if (text == null || "".equals(text)) {
            tv_sure.setText(getString(R.string.applib_hyper_ok));
            tv_cancel.setText(getString(R.string.applib_hyper_cancel));
        } else {
            tv_sure.setText(getString(R.string.applib_hyper_update));
            tv_cancel.setText(getString(R.string.applib_hyper_del));
        }

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!et_hyperlink.getText().toString().startsWith("http")){
                    Toast.makeText(getActivity(),getString(R.string.applib_hyper_url_form_erro),Toast.LENGTH_SHORT).show();
                }
                else {
                    String hyperlink = et_hyperlink.getText().toString();
                    String content = et_content.getText().toString();
                    if (hyperlink.isEmpty()) {
                        Toast.makeText(getActivity(), getString(R.string.applib_hyper_url_empty), Toast.LENGTH_SHORT).show();
                    } else {
                        // A blank description falls back to a string resource, so the listener
                        // always receives non-empty content.
                        if (content.isEmpty()) {
                            content = getString(R.string.applib_hyper_url);
                        }
                        //执行回调
                        HyperlinkInputListener lis = ((HyperlinkInputListener) getActivity());
                        lis.onHyperlinkInputComplete(content, hyperlink);
                        //然后移除dialog
                        dismissDialog();
                    }
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A match means the dialog was opened on an existing link, and the activity then
                // receives ("", "") as a request to remove it; in new-link mode this button only
                // dismisses.
                if (getString(R.string.applib_hyper_del).equals(tv_cancel.getText())){
                    HyperlinkInputListener lis = ((HyperlinkInputListener) getActivity());
                    lis.onHyperlinkInputComplete("", "");
                }
                dismissDialog();

            }
        });
    }

    private void setDlgParams() {
        WindowManager.LayoutParams lay = getDialog().getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getDialog().getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        Rect rect = new Rect();
        View view = getDialog().getWindow().getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        lay.gravity = Gravity.CENTER;

        // Multiplying before dividing truncates only once: a window width of 1080 gives 1080*7/8 =
        // 945.
        lay.width = DensityUtil.getWindowWidth(getActivity()) * 7/ 8;
    }

    public void dismissDialog() {
        // Unlike dismiss, this does not throw IllegalStateException when called after the activity
        // has saved its state.
        dismissAllowingStateLoss();
    }


    /**
     * Implemented by the host activity; text is the display content, url the link, and two empty
     * strings mean delete.
     */
    public interface HyperlinkInputListener {
        void onHyperlinkInputComplete(String text, String url);
    }
}
