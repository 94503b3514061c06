/*
 * Builds a bottom action sheet in code as a DialogFragment. create stores the labels, text size
 * and color resources in the arguments Bundle. onCreateView reads them back, builds one white,
 * centered TextView row per label in a vertical LinearLayout, and pins the window to the bottom
 * edge at full screen width. Option rows pass their index to the listener and then dismiss. The
 * listener lives in a field, not in the arguments, so a fragment the system recreates starts with
 * none.
 */
package com.ixvetor.common.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvetor.common.R;
import com.ixvetor.libs.util.ScreenUtils;

/**
 * Bottom sheet listing option rows above one or more cancel rows. Tapping an option reports its
 * index in the items array to the ItemClickListener and closes the sheet; a cancel row only closes
 * it.
 */
public class ActionSheetDialog extends DialogFragment {
    /**
     * Argument keys: create writes them and onCreateView reads them, so both sides must use these
     * same constants.
     */
    private static final String KEY_ITEMS = "items";
    private static final String KEY_CANCEL = "cancel";
    private static final String KEY_TEXT_SIZE = "textSize";
    private static final String KEY_ITEM_COLOR = "itemColor";
    private static final String KEY_CANCEL_COLOR = "cancelColor";

    /**
     * Read only when an option row is tapped; while it is null, tapping an option just closes the
     * sheet.
     */
    private ItemClickListener itemClickListener;

    /**
     * @param items          option labels, reported by index
     * @param cancel         labels of the closing rows under the options
     * @param textSize       text size in sp
     * @param itemColorRes   color resource of the option labels
     * @param cancelColorRes color resource of the closing labels
     */
    public static ActionSheetDialog create(String[] items, String[] cancel, int textSize, int itemColorRes, int cancelColorRes) {
        ActionSheetDialog dialog = new ActionSheetDialog();
        // Settings go into the arguments Bundle rather than fields because the Bundle survives
        // recreation of the fragment.
        Bundle args = new Bundle();
        args.putStringArray(KEY_ITEMS, items);
        args.putStringArray(KEY_CANCEL, cancel);
        args.putInt(KEY_TEXT_SIZE, textSize);
        args.putInt(KEY_ITEM_COLOR, itemColorRes);
        args.putInt(KEY_CANCEL_COLOR, cancelColorRes);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Alias of create with the same arguments and result.
     */
    public static ActionSheetDialog newInstance(String[] items, String[] cancel, int textSize, int itemColorRes, int cancelColorRes) {
        return create(items, cancel, textSize, itemColorRes, cancelColorRes);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Alias of setOnItemClickListener.
     */
    public void setItemClickListener(ItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    public void show(Activity activity) {
        FragmentManager manager = activity.getFragmentManager();
        // Runs queued transactions first so isAdded reflects a show made just before; without it,
        // two quick calls could add the sheet twice.
        manager.executePendingTransactions();
        if (!isAdded()) {
            // The tag "actionsheet" is fixed, so every sheet shown this way uses the same tag.
            show(manager, "actionsheet");
        }
    }

    /**
     * Alias of show(Activity).
     */
    public void showDialog(Activity activity) {
        show(activity);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The animation style is set on the window attributes before the dialog is shown, so it
        // applies to opening and closing.
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialogAnim;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestWindowFeature must run before the dialog's content view is set, which
        // DialogFragment does only after onCreateView returns. The transparent background removes
        // the default dialog frame around the rows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A tap outside the rows closes the sheet without calling the listener.
        getDialog().setCanceledOnTouchOutside(true);
        Bundle args = getArguments();
        // A key that is missing reads as 0 from getInt.
        int textSize = args.getInt(KEY_TEXT_SIZE);
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        String[] items = args.getStringArray(KEY_ITEMS);
        // A null items array gives a sheet with only closing rows.
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                // Copied into a final local so each listener keeps its own row's index; for
                // example, the third label reports 2.
                final int index = i;
                TextView row = createRow(items[i], textSize, args.getInt(KEY_ITEM_COLOR));
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) itemClickListener.onClick(index);
                        // dismissAllowingStateLoss avoids the IllegalStateException that dismiss
                        // would throw if the tap lands after the activity saved its state.
                        dismissAllowingStateLoss();
                    }
                });
                root.addView(row);
            }
        }
        String[] cancel = args.getStringArray(KEY_CANCEL);
        if (cancel != null) {
            for (int i = 0; i < cancel.length; i++) {
                // Closing rows use the cancel color and never reach the listener.
                TextView row = createRow(cancel[i], textSize, args.getInt(KEY_CANCEL_COLOR));
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissAllowingStateLoss();
                    }
                });
                // Explicit params are needed only so the first closing row can get a top margin;
                // option rows get the vertical LinearLayout defaults of match-parent width and
                // wrap-content height.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The first closing row is set apart from the options by a gap.
                if (i == 0) params.topMargin = ScreenUtils.dip2px(getActivity(), 8);
                root.addView(row, params);
            }
        }
        // Edits the window's attributes object in place; bottom gravity plus the screen width
        // makes the sheet span the whole bottom edge.
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ScreenUtils.getScreenWidth(getActivity());
        return root;
    }

    /**
     * Shared row factory: text size in sp, color looked up from the resource id, white background,
     * and 14dp padding top and bottom only, so the row's width comes from its layout params.
     */
    private TextView createRow(String text, int textSize, int colorRes) {
        TextView row = new TextView(getActivity());
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        // colorRes must be a real color resource; ContextCompat.getColor throws
        // Resources.NotFoundException for anything else, such as 0.
        row.setTextColor(ContextCompat.getColor(getActivity(), colorRes));
        row.setBackgroundColor(Color.WHITE);
        int padding = ScreenUtils.dip2px(getActivity(), 14);
        row.setPadding(0, padding, 0, padding);
        return row;
    }

    /**
     * Receives the zero-based index into the items array; closing rows never call it.
     */
    public interface ItemClickListener {
        void onClick(int index);
    }
}
