/*
 * An AppCompatEditText with no added behaviour; it declares only the constructor used for layout
 * inflation.
 */
package com.ixvetor.showtime.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * 密码输入框 (4位)
 */
public class VerifyEditView extends AppCompatEditText {

    public VerifyEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
