/*
 * Read-only text page that turns touch into text selection. A press places the caret and remembers
 * that character offset as the anchor. Dragging or lifting then extends the selection from the
 * anchor to the character under the finger. Every touch is consumed, and the context menu hook
 * adds no items.
 */
package com.ixvetor.common.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Selection;
import android.text.method.MovementMethod;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.EditText;

public class TextPage extends EditText {
    private int anchorOffset;

    public TextPage(Context context) {
        super(context);
        init();
    }

    private void init() {
        setGravity(Gravity.TOP);
        setBackgroundColor(Color.WHITE);
    }

    @Override
    protected MovementMethod getDefaultMovementMethod() {
        return super.getDefaultMovementMethod();
    }

    @Override
    public boolean getDefaultEditable() {
        // Returning false makes the default text non-editable, so the page reads like a viewer
        // rather than an input field.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int line;
        int offset;
        Layout layout = getLayout();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Touch coordinates become content coordinates by adding the scroll offset and
                // removing padding. For example, y 100 with scrollY 300 and top padding 20 looks
                // up the line at 380 px.
                line = layout.getLineForVertical(getScrollY() + (int) event.getY() - getTotalPaddingTop());
                offset = layout.getOffsetForHorizontal(line, getScrollX() + (int) event.getX() - getTotalPaddingLeft());
                anchorOffset = offset;
                Selection.setSelection(getEditableText(), offset);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                line = layout.getLineForVertical(getScrollY() + (int) event.getY() - getTotalPaddingTop());
                offset = layout.getOffsetForHorizontal(line, getScrollX() + (int) event.getX() - getTotalPaddingLeft());
                // The selection runs from the anchor to the current offset, which lies before the
                // anchor on a backward drag.
                Selection.setSelection(getEditableText(), anchorOffset, offset);
                break;
        }
        return true;
    }

    @Override
    protected void onCreateContextMenu(ContextMenu menu) {

    }
}
