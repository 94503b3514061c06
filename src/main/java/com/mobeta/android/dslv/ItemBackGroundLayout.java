/*
 * Wraps a caller's view in a FrameLayout with a red delete panel behind it. The constructor builds
 * the children in a fixed order. First comes a fixed-width panel pinned to the right that holds a
 * "delete" label, and then the custom view. A FrameLayout draws later children on top, so the
 * custom view covers the panel until it is moved aside. The label starts GONE, and
 * setDelVisibility toggles it. delView is only assigned inside createTextView, so setDelVisibility
 * needs the constructor to have finished first.
 */
package com.mobeta.android.dslv;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import editor.cooby.com.applib_drag_sort_listview.R;

/**
 * item layout for left slide del view
 * 
 */
public class ItemBackGroundLayout extends FrameLayout {

    protected TextView delView;
    public View customView;
    private Context context;

    public ItemBackGroundLayout(Context context, View view) {
        super(context);
        this.customView = view;
        this.context = context;
        // inittView is called from the constructor, so an override in a subclass runs before that
        // subclass's own fields are initialised.
        inittView(view);
    }

    protected void inittView(View customView) {

        FrameLayout frameLayout = new FrameLayout(getContext());
        LayoutParams layoutParams = new LayoutParams(getContext()
                .getResources().getDimensionPixelSize(
                        R.dimen.item_back_ground_width),
                LayoutParams.MATCH_PARENT);
        // The panel width comes from a dimension resource, and right gravity places it against the
        // right edge, where the covering view uncovers it.
        layoutParams.gravity = Gravity.RIGHT;
        frameLayout.setBackgroundColor(Color.parseColor("#fd3c2c"));
        frameLayout.setLayoutParams(layoutParams);
        frameLayout.addView(createTextView());
        addView(frameLayout);
        // The custom view keeps any layout params it already has. Without any, it fills the whole
        // frame and hides the panel.
        ViewGroup.LayoutParams params = customView.getLayoutParams();

        if (params == null)
            addView(customView, new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
        else
            addView(customView, params);
    }

    protected void setDelVisibility(boolean flag) {
        if (flag) {
            delView.setVisibility(View.VISIBLE);
        } else {
            // GONE hides only the label text. The red background belongs to the enclosing panel,
            // so the panel itself stays red.
            delView.setVisibility(View.GONE);
        }
    }

    private TextView createTextView() {
        delView = new TextView(getContext());
        delView.setText(context.getString(R.string.drag_del));
        delView.setTextSize(16);
        delView.setTextColor(Color.parseColor("#ffffff"));
        delView.setGravity(Gravity.CENTER);
        delView.setVisibility(View.GONE);
        return delView;

    }
}
