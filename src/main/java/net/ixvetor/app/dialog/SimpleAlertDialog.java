/*
 * Builds a no-title Dialog from the dialog_simple_alert layout and routes its confirm and cancel
 * clicks to one of two callback interfaces. Each constructor stores texts and a callback, then
 * calls initDialog, which inflates vRoot and copies any non-null texts into its views. After that,
 * the setters write both the field and the view directly. The class itself listens to both
 * buttons, so onClick runs the matching callback and then dismisses. vRoot is created in the
 * constructor, so setters and hide methods can be called before show.
 */
package net.ixvetor.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import editor.cooby.com.applib_ixvetor.R;

/**
 * 弹框dialog类
 */
public class SimpleAlertDialog implements View.OnClickListener {
    /**
     * Created in initDialog from the constructor; show builds it again only if it is null.
     */
    private Dialog dialog;// 代码创建的弹窗类
    private Context context;
    private String content;// 内容
    private String confirm;// 确定按钮的值
    private String cancel;// 取消按钮的值
    /**
     * Color values, not resource ids; initDialog treats 0 as unset and then keeps the layout's own
     * color.
     */
    private int posTextColorid;
    private int negTextColorid;
    /**
     * Each constructor sets only one of these two callbacks; if both were non-null, onClick would
     * use buttonClick.
     */
    private onButtonClick buttonClick;
    private onButtonClickDelAttention attentionClick;
    /**
     * Handed to onButtonClickDelAttention.onPosBtnClick on confirm; it stays 0 for the other
     * constructors.
     */
    private int uid;
    /**
     * Inflated root of dialog_simple_alert; every setter and hide method looks its views up here.
     */
    private View vRoot;

    /**
     * 只有内容显示的提示框
     *
     * @param context
     * @param buttonClick
     * @param dialog_content
     */
    public SimpleAlertDialog(Context context, onButtonClick buttonClick, String dialog_content) {
        // Confirm and cancel keep the layout's own texts, because both fields stay null.
        this.context = context;
        this.buttonClick = buttonClick;
        this.content = dialog_content;
        initDialog();
    }

    /**
     * 带有确定和取消按钮的弹框
     *
     * @param context
     * @param buttonClick
     * @param dialog_content
     * @param confirm
     * @param cancel
     */
    public SimpleAlertDialog(Context context, onButtonClick buttonClick, String dialog_content, String confirm, String cancel) {
        // Either button text replaces the layout default only when it is non-null.
        this.context = context;
        this.buttonClick = buttonClick;
        this.confirm = confirm;
        this.cancel = cancel;
        this.content = dialog_content;
        initDialog();
    }

    /**
     * 取消关注的弹框
     *
     * @param context
     */
    public SimpleAlertDialog(Context context, onButtonClickDelAttention buttonClick, String name, int uid) {
        // The name becomes the content text, and uid is kept for the confirm callback.
        this.context = context;
        this.attentionClick = buttonClick;
        this.content = name;
        this.uid = uid;
        initDialog();
    }


    /**
     * Unlike initDialog, this does not skip null; the value goes straight to setText.
     */
    public void setPosBtnText(String confirm) {
        this.confirm = confirm;
        ((TextView) vRoot.findViewById(R.id.confirm)).setText(confirm);
    }

    /**
     * This value goes to TextView.setTextColor, so it is a color value, not a resource id.
     */
    public void setPosBtnTextColor(int id) {
        this.posTextColorid = id;
        ((TextView) vRoot.findViewById(R.id.confirm)).setTextColor(id);
    }

    public void setNegBtnText(String cancel) {
        this.cancel = cancel;
        ((TextView) vRoot.findViewById(R.id.cancel)).setText(cancel);
    }

    public void setNegBtnTextColor(int id) {
        this.negTextColorid = id;
        ((TextView) vRoot.findViewById(R.id.cancel)).setTextColor(id);
    }

    public void setContent(String content) {
        this.content = content;
        ((TextView) vRoot.findViewById(R.id.content)).setText(content);
    }

    /**
     * Must run before any setter, since they all dereference vRoot. FEATURE_NO_TITLE is requested
     * before setContentView, because Android requires window features to be set before content.
     */
    private void initDialog() {
        dialog = new Dialog(context, R.style.simpleAlertDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        vRoot = LayoutInflater.from(context).inflate(R.layout.dialog_simple_alert, null);

        if (content != null)
            ((TextView) vRoot.findViewById(R.id.content)).setText(content);
        if (confirm != null)
            ((TextView) vRoot.findViewById(R.id.confirm)).setText(confirm);
        // The colors are still 0 when initDialog is called from a constructor, so these branches
        // act only when the color fields are already non-zero at that time.
        if (posTextColorid != 0)
            ((TextView) vRoot.findViewById(R.id.confirm)).setTextColor(posTextColorid);
        if (cancel != null)
            ((TextView) vRoot.findViewById(R.id.cancel)).setText(cancel);
        if (negTextColorid != 0)
            ((TextView) vRoot.findViewById(R.id.cancel)).setTextColor(negTextColorid);

        ((TextView) vRoot.findViewById(R.id.confirm)).setOnClickListener(this);
        ((TextView) vRoot.findViewById(R.id.cancel)).setOnClickListener(this);


        dialog.setContentView(vRoot);
    }

    /**
     * Replaces the content text with title and shows view in ll_custom. An earlier custom view is
     * removed first. view must have no parent.
     */
    public void setCustomView(String title, View view) {
        ((TextView) vRoot.findViewById(R.id.content)).setText(title);
        LinearLayout ll_custom = (LinearLayout) vRoot.findViewById(R.id.ll_custom);
        ll_custom.setVisibility(View.VISIBLE);
        ll_custom.removeAllViews();
        ll_custom.addView(view);
    }

    /**
     * Does nothing while dialog is null.
     */
    public void setCancelable(boolean flag) {
        if (dialog != null)
            dialog.setCancelable(flag);
    }

    public void hideCancelButton() {
        // Hides only the cancel view; the confirm button and its callback still work.
        vRoot.findViewById(R.id.cancel).setVisibility(View.GONE);
    }

    public void hideFootView() {
        vRoot.findViewById(R.id.ll_foot_view).setVisibility(View.GONE);
    }

    public void show() {
        if (dialog == null)
            initDialog();
        dialog.show();
    }

    /**
     * The callback runs before dismiss. A click on any view other than the two buttons does
     * nothing.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.cancel) {
            if (buttonClick != null) {
                buttonClick.onNegBtnClick();
            } else if (attentionClick != null) {
                attentionClick.onNegBtnClick();
            }

            dialog.dismiss();
        } else if (v.getId() == R.id.confirm) {
            if (buttonClick != null) {
                buttonClick.onPosBtnClick();
            } else if (attentionClick != null) {
                // Passes the uid given to the unfollow constructor.
                attentionClick.onPosBtnClick(uid);
            }

            dialog.dismiss();
        }
    }

    /**
     * Reports false instead of failing when no dialog exists.
     */
    public boolean isShowing() {
        if (dialog != null)
            return dialog.isShowing();
        else
            return false;
    }

    /**
     * 处理按钮点击事件
     *
     */
    public interface onButtonClick {
        void onPosBtnClick();

        void onNegBtnClick();
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        if (dialog != null)
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    /**
     * 处理按钮点击事件（针对取消关注）
     *
     */
    public interface onButtonClickDelAttention {
        void onPosBtnClick(int uid);

        void onNegBtnClick();
    }

    /**
     * Unlike setCancelable, there is no null check on dialog here.
     */
    public void dismiss() {
        dialog.dismiss();
    }
}
