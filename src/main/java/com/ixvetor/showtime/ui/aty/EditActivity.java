/*
 * Edits one line of text passed in through the content extra. Save returns the trimmed text as
 * strResult with result code 1 and closes the screen.
 */
package com.ixvetor.showtime.ui.aty;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.ixvetor.editor.R;
import com.ixvetor.libs.base.ui.ToolBarActivity;

public class EditActivity extends ToolBarActivity {

    @BindView(com.ixvetor.showtime.R.id.et_sign)
    EditText etSign;
    private String content;

    @Override
    protected int getLayoutId() {
        return com.ixvetor.showtime.R.layout.aty_edit;
    }

    @Override
    protected void initListeners() {
        // 获取编辑框内容
        content = getIntent().getStringExtra("content");
        // A null or empty extra leaves the field blank. Otherwise the cursor goes after the last
        // character, so typing continues at the end.
        if (!TextUtils.isEmpty(content)) {
            etSign.setText(content);
            etSign.setSelection(content.length());
        }

        setTitle2("编辑标题");
        setRightText(context.getString(com.ixvetor.showtime.R.string.save), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means an input of only spaces comes back as an empty string, not as
                // null.
                String strResult = etSign.getText().toString().trim();
                Intent intent = new Intent();
                intent.putExtra("strResult", strResult);
                setResult(1, intent);
                finish();
            }
        });
    }
}
