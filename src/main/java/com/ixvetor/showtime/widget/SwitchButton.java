/*
 * A subclass of the library switch that adds no behaviour; its two constructors let it be built
 * from code or inflated from XML.
 */
package com.ixvetor.showtime.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 发布设置页的开关 (打赏, 允许评论, 同步到头条号)
 */
public class SwitchButton extends com.kyleduo.switchbutton.SwitchButton {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
