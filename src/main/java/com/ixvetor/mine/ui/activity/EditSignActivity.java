/*
 * Single-field text editor screen. initListeners reads the starting text, title and a mode number
 * from the launching Intent, fills the EditText and adds a save action to the toolbar. On save,
 * the trimmed text is checked against the limits for its mode. If it passes, it is returned as
 * extra "strResult" with result code 1 and the screen closes.
 */
package com.ixvetor.mine.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.ixvetor.libs.base.ui.ToolBarActivity;
import com.ixvetor.libs.util.ToastUtils;
import com.ixvetor.mine.R;

public class EditSignActivity extends ToolBarActivity {
    private String title;
    @BindView(R.id.et_sign)
    EditText etSign;
    private String content;
    /**
     * Mode from the "state" extra, -1 when absent. Only 4 and 0 select length rules in the save
     * handler; any other value returns the text unchecked.
     */
    private int state;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_edit_sign;
    }

    @Override
    protected void initListeners() {
        initEditor();
        setRightText(context.getString(R.string.save), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run on the trimmed text, so "  Tom  " is saved as "Tom" and a field of
                // only spaces counts as empty.
                String strResult = etSign.getText().toString().trim();
                if (4 == state) {
                    if (TextUtils.isEmpty(strResult)) {
                        ToastUtils.showToast(context, getString(R.string.nickname_null));
                        return;
                    }
                    // Twenty characters pass. Twenty-one are refused with a toast, and the screen
                    // stays open.
                    if (strResult.length() > 20) {
                        ToastUtils.showToast(context, getString(R.string.nickname_lenth));
                        return;
                    }
                } else if (state == 0) {
                    //个性签名
                    if (strResult.length() > 25) {
                        ToastUtils.showToast(context, getString(R.string.sign_lenth));
                        return;
                    }
                }
                // Reached once the mode's checks pass. Mode 0 accepts empty text and refuses only
                // more than 25 characters.
                Intent resultData = new Intent();
                resultData.putExtra("strResult", strResult);
                EditSignActivity.this.setResult(1, resultData);
                EditSignActivity.this.finish();
            }
        });
    }

    private void initEditor() {
        content = getIntent().getStringExtra("content");
        title = getIntent().getStringExtra("title");
        state = getIntent().getIntExtra("state", -1);
        etSign.setFocusable(true);
        etSign.setFocusableInTouchMode(true);
        etSign.requestFocus();
        etSign.setText(content);
        // Puts the cursor after the existing text; skipped when the content is empty or missing.
        if (!TextUtils.isEmpty(content)) {
            etSign.setSelection(content.length());
        }
        setTitle2(title);
    }
}
