/*
 * Shows a centered loading dialog built from the loadingdialog layout, whose text can be changed
 * through setLoadText. The constructor inflates the layout, keeps its loading_text view, sets the
 * layout as content, and then adjusts the attributes of the Dialog's window.
 */
package net.ixvetor.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import editor.cooby.com.applib_ixvetor.R;

/**
 * 自定义Loading dialog
 */
public class LoadingDialog extends Dialog {
    private Context mContext;
    private WindowManager.LayoutParams lp;
    private LayoutInflater inflater;
    private TextView loadtext;

    public LoadingDialog(Context context) {
        // The R.style.Dialog theme is applied when the Dialog is created.
        super(context, R.style.Dialog);
        this.mContext = context;

        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout1 = inflater.inflate(R.layout.loadingdialog, null);

        loadtext = (TextView) layout1.findViewById(R.id.loading_text);

        setContentView(layout1);

        // The attributes are changed after setContentView. dimAmount 0 leaves the screen behind
        // undimmed, and alpha 1 keeps the dialog fully opaque.
        lp = this.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.dimAmount = 0f; // 去背景遮罩
        lp.alpha = 1f; // 设置进度圈透明度0.0f到1.0f
        this.getWindow().setAttributes(lp);
    }

    public void setLoadText(String content) {
        // Works at any time after construction, because loadtext is found in the constructor.
        loadtext.setText(content);
    }
}
