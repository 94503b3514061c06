/*
 * Hosts a rich-text editing screen: it reads the starting HTML, link and format settings from the
 * launching intent's extras, lets the user change bold, italic, underline, size, alignment, color
 * and one hyperlink, and on save puts the edited HTML and chosen format back on that intent as the
 * activity result. Toolbar taps arrive through onClick and the public onClick* handlers, which
 * call RichEditor commands and then swap button icons. Voice input is push-to-talk: the touch
 * listener starts and stops the speech SDK's recognizer, and recognizerListener passes each JSON
 * result through parseIatJson and inserts the words at the cursor via JavaScript. initListeners
 * uses editor, which initViews assigns, so initViews has to run first.
 */
package com.ixvetor.showtime.ui.aty;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvetor.libs.util.AppUtils;
import com.ixvetor.libs.util.ScreenUtils;
import com.ixvetor.libs.util.ToastUtils;
import com.ixvetor.libs.base.ui.ToolBarActivity;
import com.ixvetor.showtime.R;
import com.ixvetor.libs.util.HtmlUtils;
import com.ixvetor.showtime.widget.HyperlinkDialog;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.socks.library.KLog;

import java.util.ArrayList;

import jp.wasabeef.richeditor.RichEditor;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Rich text editing screen with font size, alignment, color, hyperlink and voice input.
 */
public class TextEditActivity extends ToolBarActivity implements OnClickListener, HyperlinkDialog.HyperlinkListener {

    /**
     * Set by pasteClipboardHtml so the next text-change callback does not overwrite html; the
     * listener clears it after every callback, so it skips exactly one.
     */
    private boolean suppressTextChange;
    private RichEditor editor;
    private ArrayList<String> hyperlinks = new ArrayList<>();
    /**
     * Text and URL of the single link; initViews may set them to null when the extras lack them,
     * and onLinkSubmitted replaces both.
     */
    private String hyperlinkText = "";
    private String hyperlinkUrl = "";
    private TextView hyperlinkView;

    /**
     * Hex color string; onClickColorItem sets it from a swatch tag and finishWithResult returns it
     * as the "color" extra.
     */
    private String textColor = "#000000";

    /**
     * One of "left", "center" or "right", read from and returned under the "center" extra.
     */
    private String alignment = "left";
    /**
     * Read from the "large" extra and returned under the same key.
     */
    private int fontSizeLevel = 1;
    /**
     * Toggle flags kept as 0 or 1; each click flips one and picks the pressed or normal icon.
     */
    private int boldState = 0;
    private int underlineState = 0;
    private int italicState = 0;

    /**
     * HTML from the "orig" extra; when non-empty it seeds both the editor and html.
     */
    private String originalHtml;
    private boolean notEmpty;

    private ImageButton fontSizeButton;
    private ImageButton colorButton;
    private ImageButton alignButton;
    private ImageButton iatButton;
    private ImageButton hyperlinkButton;
    private View iatLayout;
    private Button iatStartButton;
    private TextView iatTipText;
    private View fontBar;
    private View alignBar;

    /**
     * Latest HTML reported by the text-change listener; finishWithResult reloads it from
     * editor.getHtml() before validating.
     */
    private String html = null;

    /**
     * Fetched once in initViews and used by pasteClipboardHtml.
     */
    private ClipboardManager clipboardManager = null;

    /**
     * These six fields carry ButterKnife bindings to the layout ids; applyFontSize and
     * applyAlignment swap their icons.
     */
    @BindView(R.id.imgb_center)
    ImageButton mImgbCenter;
    @BindView(R.id.imgb_left)
    ImageButton mImgbLeft;
    @BindView(R.id.imgb_right)
    ImageButton mImgbRight;
    @BindView(R.id.imgb_size_large)
    ImageButton mImgbSizeLarge;
    @BindView(R.id.imgb_size_normal)
    ImageButton mImgbSizeNormal;
    @BindView(R.id.imgb_size_small)
    ImageButton mImgbSizeSmall;
    private ImageView volumeImage;
    private LinearLayout colorBar;
    private SpeechRecognizer speechRecognizer;
    /**
     * Passed to createRecognizer; the init error code is ignored.
     */
    private InitListener initListener = new InitListener() {
        @Override
        public void onInit(int errorCode) {
        }
    };

    /**
     * Reused buffer for getLocationOnScreen so ACTION_MOVE does not allocate an array on each
     * event.
     */
    private int[] location = new int[2];
    /**
     * Press starts listening unless a session is already marked active, release stops it, and
     * sliding off the button stops it early. Returning false leaves the event unconsumed, so the
     * button's own touch handling still runs.
     */
    private OnTouchListener touchListener = new OnTouchListener() {

        // Without RECORD_AUDIO it only asks for the permission (request code 1), first through a
        // confirm dialog when the system says a rationale should be shown; the press that triggers
        // the request does not start listening.
        private void startRecognition() {
            if(ContextCompat.checkSelfPermission(TextEditActivity.this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                if(ActivityCompat.shouldShowRequestPermissionRationale(TextEditActivity.this, Manifest.permission.RECORD_AUDIO)) {
                    showConfirmDialog("你需要开启录音权限才能使用语音输入，开启?", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(TextEditActivity.this, new String[] {Manifest.permission.RECORD_AUDIO}, 1);
                        }
                    });
                } else {
                    ActivityCompat.requestPermissions(TextEditActivity.this, new String[] {Manifest.permission.RECORD_AUDIO}, 1);
                }
            } else {
                configureRecognizer();
                // A non-zero return is an error code, shown in the tip text.
                int ret = speechRecognizer.startListening(recognizerListener);
                if (ret != 0) {
                    iatTipText.setText("听写失败,错误码：" + ret);
                }
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Selected is set by onBeginOfSpeech and cleared by resetIatUi, so it marks an
                    // active session; another DOWN during one does nothing.
                    if (!iatStartButton.isSelected()) {
                        // When AppUtils reports that runtime permissions apply, the permission
                        // check runs first; otherwise listening starts at once.
                        if(AppUtils.needRuntimePermission()) {
                            startRecognition();
                        } else {
                            configureRecognizer();
                            int ret = speechRecognizer.startListening(recognizerListener);
                            if (ret != 0) {
                                iatTipText.setText(getString(R.string.listening_faild) + ret);
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // The UI is reset before stopping, so the button is unselected even if no more
                    // callbacks arrive.
                    resetIatUi();
                    speechRecognizer.stopListening();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (iatStartButton.isSelected()) {
                        int x = (int) event.getRawX();
                        int y = (int) event.getRawY();
                        v.getLocationOnScreen(location);
                        // Stop listening once the finger leaves the button
                        if (!(x > location[0] && y > location[1] && x < location[0] + v.getWidth() && y < location[1] + v.getHeight())) {
                            resetIatUi();
                            speechRecognizer.stopListening();
                        }
                    }
                    break;
            }
            return false;
        }
    };

    /**
     * The negative button has no listener and only dismisses the dialog.
     */
    private void showConfirmDialog(String hint, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this).setMessage(hint).setPositiveButton("确定", listener)
                .setNegativeButton("取消", null).create().show();
    }

    private RecognizerListener recognizerListener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            // Volume maps to three levels: 0 or less clears the image, 1 to 15 shows the first
            // icon, above 15 the second. Example: 10 gives the first icon, 20 the second.
            if (volume <= 0) {
                volumeImage.setImageBitmap(null);
            } else if (volume > 0 && volume <= 15) {
                volumeImage.setImageResource(R.drawable.ic_iat_volume1);
            } else if (15 < volume) {
                volumeImage.setImageResource(R.drawable.ic_iat_volume2);
            }
        }

        @Override
        public void onBeginOfSpeech() {
            // Marking the button selected here is what lets ACTION_MOVE stop the session and
            // blocks a second start.
            iatTipText.setText(R.string.start_talk);
            iatStartButton.setSelected(true);
        }

        @Override
        public void onResult(com.iflytek.cloud.RecognizerResult result, boolean isLast) {
            // isLast is not checked, so every result chunk delivered is inserted at the cursor.
            showRecognizedText(result);
            iatTipText.setText(R.string.compress_talk);
        }

        @Override
        public void onEndOfSpeech() {
            iatTipText.setText(R.string.been_judged);
        }

        @Override
        public void onError(SpeechError error) {
            // Errors only reset the button and volume image; no message is shown.
            resetIatUi();
        }

        @Override
        public void onEvent(int eventType, int eventArg1, int eventArg2, Bundle bundle) {
        }
    };

    /**
     * Expects an object whose "ws" array holds words, each with a "cw" candidate array; the "w" of
     * the first candidate of each word is appended in order. Example:
     * {"ws":[{"cw":[{"w":"ab"}]},{"cw":[{"w":"c"}]}]} gives "abc". On any parse error the stack
     * trace is printed and whatever was appended so far is returned, possibly "".
     */
    public static String parseIatJson(String json) {
        StringBuffer result = new StringBuffer();
        try {
            JSONTokener tokener = new JSONTokener(json);
            JSONObject joResult = new JSONObject(tokener);
            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                JSONObject obj = items.getJSONObject(0);
                String data = obj.getString("w");
                result.append(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    private void showRecognizedText(com.iflytek.cloud.RecognizerResult result) {
        String jsonResult = result.getResultString();
        // The text is escaped so it can sit inside the single-quoted JavaScript literal handed to
        // RE.insertHTML.
        editor.loadUrl("javascript:RE.insertHTML('" + escapeForScript(parseIatJson(jsonResult)) + "');");
    }

    private static String escapeForScript(String s) {
        // Backslashes are replaced first so the backslashes added for quotes and line breaks are
        // not doubled again; U+2028 and U+2029 are escaped because JavaScript treats them as line
        // terminators. Example: it's becomes it\'s. Double quotes are left alone since the literal
        // is single-quoted.
        return s.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")
                .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
    }

    /**
     * Only changes icons: "1" presses the small-size button, "2" the normal one and "3" the large
     * one, and moves the popup's background highlight and the toolbar icon to match; any other
     * string changes nothing and the editor itself is not touched.
     */
    private void applyFontSize(String fontSize) {
        if (TextUtils.equals(fontSize, "1")) {
            mImgbSizeLarge.setImageResource(R.drawable.text_size_lager_n);
            mImgbSizeSmall.setImageResource(R.drawable.text_size_small_p);
            mImgbSizeNormal.setImageResource(R.drawable.text_size_normal_n);
            fontBar.setBackgroundResource(R.drawable.bg_yellow_left);
            fontSizeButton.setImageResource(R.drawable.text_small_p);
        } else if (TextUtils.equals(fontSize, "2")) {
            mImgbSizeNormal.setImageResource(R.drawable.text_size_normal_p);
            mImgbSizeSmall.setImageResource(R.drawable.text_size_small_n);
            mImgbSizeLarge.setImageResource(R.drawable.text_size_lager_n);
            fontBar.setBackgroundResource(R.drawable.bg_yellow_center);
            fontSizeButton.setImageResource(R.drawable.text_normal_p);
        } else if (TextUtils.equals(fontSize, "3")) {
            mImgbSizeSmall.setImageResource(R.drawable.text_size_small_n);
            mImgbSizeLarge.setImageResource(R.drawable.text_size_lager_p);
            mImgbSizeNormal.setImageResource(R.drawable.text_size_normal_n);
            fontBar.setBackgroundResource(R.drawable.bg_yellow_right);
            fontSizeButton.setImageResource(R.drawable.text_lager_p);
        }
    }

    /**
     * Rejects empty content unless a visible link has non-empty text, rejects more than 2000
     * visible characters, then rewrites rgb colors to hex and returns everything on the launching
     * intent with RESULT_OK.
     */
    private void finishWithResult() {
        html = editor.getHtml();
        if (html == null) {
            html = "";
        }
        if (hyperlinkView.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(html) && "".equals(hyperlinkText)) {
                ToastUtils.showToast(context, getString(R.string.content_cannt_empty));
                return;
            }
        } else {
            if (TextUtils.isEmpty(html)) {
                ToastUtils.showToast(context, getString(R.string.content_cannt_empty));
                return;
            }
        }
        // Counts characters after tags are stripped, so "<b>hi</b>" counts as 2.
        if (HtmlUtils.stripHtml(html).length() > 2000) {
            ToastUtils.showToast(context, "最多只能输入2000字...");
            return;
        } else {
            // Convert "color: rgb(r, g, b);" styles into hex colors
            for (int i = 0; i < html.length(); i++) {
                // Each pass rewrites the first "color: rgb(" style found; the outer loop repeats
                // passes to reach later ones.
                if (html.contains("style=\"color: rgb(")) {
                    int start = html.indexOf("style=\"color: rgb(");
                    int end = html.indexOf(");");
                    int length = "style=\"color: rgb(".length();
                    // The 13-character limit fits the longest component list, "255, 255, 255", and
                    // end > start requires the ");" to come after the prefix.
                    if ((end - (start + length)) <= 13 && end > start) {
                        String r = html.substring(start + length, end);
                        r = r.replaceAll(" ", "");
                        String[] strings = r.split(",");
                        StringBuilder builder = new StringBuilder("style=\"color:#");
                        for (int j = 0; j < strings.length; j++) {
                            // Each decimal component becomes two hex digits, padding single
                            // digits: 5 gives "05", 16 gives "10".
                            String hexString = Integer.toHexString(Integer.parseInt(strings[j]));
                            if (hexString.length() == 1) {
                                hexString = "0" + hexString;
                            }
                            builder.append(hexString);
                        }
                        // The ");" is dropped and the rest appended, so style="color: rgb(255, 0,
                        // 16);" becomes style="color:#ff0010".
                        html = html.substring(0, start) + builder.append(html.substring(end + 2, html.length())).toString();
                    }
                }
            }
            // Reusing the launch intent means its original extras travel back alongside the new
            // ones.
            Intent intent = getIntent();
            intent.putExtra("text", html);
            // The format chosen here goes back with the text (the caller reads these keys).
            intent.putExtra("strong", boldState);
            intent.putExtra("large", fontSizeLevel);
            intent.putExtra("center", alignment);
            intent.putExtra("color", textColor);
            // With the link label hidden, empty strings are sent rather than the stored link.
            if (hyperlinkView.getVisibility() == View.VISIBLE) {
                intent.putExtra("hyperlinkText", hyperlinkText);
                intent.putExtra("hyperlinkUrl", hyperlinkUrl);
            } else {
                intent.putExtra("hyperlinkText", "");
                intent.putExtra("hyperlinkUrl", "");
            }
            intent.putStringArrayListExtra("hyperlink", hyperlinks);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Icon-only like applyFontSize: presses the chosen alignment button, sets the toolbar icon and
     * bar highlight, then closes the color and alignment popups.
     */
    private void applyAlignment(String alignment) {
        if (TextUtils.equals(alignment, "left")) {
            mImgbLeft.setImageResource(R.drawable.text_left_press);
            mImgbCenter.setImageResource(R.drawable.text_center_normal);
            mImgbRight.setImageResource(R.drawable.text_right_normal);
            alignButton.setImageResource(R.drawable.text_left_normal);
            alignBar.setBackgroundResource(R.drawable.bg_yellow_left);
        } else if (TextUtils.equals(alignment, "center")) {
            mImgbLeft.setImageResource(R.drawable.text_left_normal);
            mImgbCenter.setImageResource(R.drawable.text_center_press);
            mImgbRight.setImageResource(R.drawable.text_right_normal);
            alignButton.setImageResource(R.drawable.text_center_normal);
            alignBar.setBackgroundResource(R.drawable.bg_yellow_center);
        } else if (TextUtils.equals(alignment, "right")) {
            mImgbLeft.setImageResource(R.drawable.text_left_normal);
            mImgbRight.setImageResource(R.drawable.text_right_press);
            mImgbCenter.setImageResource(R.drawable.text_center_normal);
            alignButton.setImageResource(R.drawable.text_right_normal);
            alignBar.setBackgroundResource(R.drawable.bg_yellow_right);
        }
        colorBar.setVisibility(View.GONE);
        alignBar.setVisibility(View.GONE);
    }

    private void resetIatUi() {
        // Clearing selected lets the next press start a new session.
        iatStartButton.setSelected(false);
        volumeImage.setImageBitmap(null);
    }

    private void updateBoldButton() {
        ((ImageButton) findViewById(R.id.button_bold)).setImageResource(boldState == 0 ? R.drawable.text_bold_normal
                : R.drawable.text_bold_press);
        colorBar.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_edit_text;
    }

    /**
     * Is called when hyperlink submitted
     */
    @Override
    public void onLinkSubmitted(String hyperlinkText, String hyperlinkUrl) {
        if (hyperlinkText.equals("")) {
            hyperlinkView.setVisibility(View.GONE);
            hyperlinkButton.setImageDrawable(getResources().getDrawable(R.drawable.hyperlink_gray));
        } else {
            hyperlinkButton.setImageDrawable(getResources().getDrawable(R.drawable.hyperlink_gray));
            hyperlinkView.setVisibility(View.VISIBLE);
        }
        this.hyperlinkText = hyperlinkText;
        this.hyperlinkUrl = hyperlinkUrl;

        StringBuilder builder = new StringBuilder();
        if (hyperlinkText.length() > 6) {
            builder.append(hyperlinkText.subSequence(0, 6));
            builder.append("...");
        } else {
            builder.append(hyperlinkText);
        }
        hyperlinkView.setText(builder + "");
    }

    /**
     * Takes a comma-separated list of quoted state names, waits 100 ms, resets the bold,
     * underline, italic, size and alignment icons to normal, then presses the ones named. Editor
     * sizes "2", "3" and "4" map back to levels "1", "2" and "3", the reverse of onClickLarge.
     * Example: "bold","3","justifyCenter" presses bold, selects level 2 and center.
     */
    public void showStyleAtCursor(final String content) {
        if (editor.getHtml().length() < 0) {
            return;
        }
        editor.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ImageButton) findViewById(R.id.button_bold)).setImageResource(R.drawable.text_bold_normal);
                ((ImageButton) findViewById(R.id.button_underline)).setImageResource(R.drawable.text_underline_normal);
                ((ImageButton) findViewById(R.id.button_italic)).setImageResource(R.drawable.text_italic_normal);
                fontSizeButton.setImageResource(R.drawable.text_size_normal);
                alignButton.setImageResource(R.drawable.text_left_normal);
                // Items keep their quotes, hence the prefix and equality checks that include the
                // quote character.
                String[] strings = content.split(",");
                for (int i = 0; i < strings.length; i++) {
                    if (strings[i].startsWith("\"bold")) {
                        ((ImageButton) findViewById(R.id.button_bold)).setImageResource(R.drawable.text_bold_press);
                    }
                    if (strings[i].startsWith("\"underline")) {
                        ((ImageButton) findViewById(R.id.button_underline)).setImageResource(R.drawable.text_underline_press);
                    }
                    if (strings[i].startsWith("\"italic")) {
                        ((ImageButton) findViewById(R.id.button_italic)).setImageResource(R.drawable.text_italic_press);
                    }
                    if (strings[i].equals("\"2\"")) {
                        applyFontSize("1");
                    } else if (strings[i].equals("\"3\"")) {
                        applyFontSize("2");
                    } else if (strings[i].equals("\"4\"")) {
                        applyFontSize("3");
                    }

                    if (strings[i].equals("\"justifyLeft\"")) {
                        applyAlignment("left");
                    } else if (strings[i].equals("\"justifyCenter\"")) {
                        applyAlignment("center");
                    } else if (strings[i].equals("\"justifyRight\"")) {
                        applyAlignment("right");
                    }
                }
            }
        }, 100);
    }

    @Override
    protected void initListeners() {
        editor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                // A null value or the literal text "null" never replaces html, and the flag is
                // cleared after every callback, skipped or not.
                if (text != null && !suppressTextChange && !text.equals("null")) {
                    html = text;
                }
                suppressTextChange = false;
            }
        });
        editor.setPadding(2, 2, 2, 2);
        editor.setEditorFontSize(16);
        this.setTitle2(context.getString(R.string.edit_text));
        setNavigationAction(0, (OnClickListener) null);
        setLeftText(context.getString(R.string.cancel), new OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Save only finishes when finishWithResult's checks pass; otherwise a toast explains and
        // the screen stays.
        setRightText("保存", new OnClickListener() {

            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });

        // Created here and used without null checks by the touch listener and onDestroy.
        speechRecognizer = SpeechRecognizer.createRecognizer(this, initListener);
    }

    public void pasteClipboardHtml(String text) {
        // Set before inserting so the change callback that follows does not replace html.
        suppressTextChange = true;

        StringBuilder builder = new StringBuilder();
        if (clipboardManager.hasPrimaryClip()) {
            ClipData primaryClip = clipboardManager.getPrimaryClip();
            int itemCount = primaryClip.getItemCount();
            // Every clip item is coerced to HTML and concatenated, so a multi-item clip is pasted
            // as one block.
            for (int i = 0; i < itemCount; i++) {
                builder.append(primaryClip.getItemAt(i).coerceToHtmlText(context));
            }
        }
        // Backslashes, single quotes and line breaks are escaped before the string goes to the editor.
        String escaped = escapeForScript(builder.toString());

        editor.loadUrl("javascript:RE.insertHTML('" + escaped + "');");
    }

    public void configureRecognizer() {
        // 清空参数
        speechRecognizer.setParameter("params", null);
        // 设置引擎
        speechRecognizer.setParameter("engine_type", "cloud");

        // JSON results are what parseIatJson parses in onResult.
        speechRecognizer.setParameter("result_type", "json");

        speechRecognizer.setParameter("language", "zh_cn");

        speechRecognizer.setParameter("accent", "mandarin");
        speechRecognizer.setParameter("vad_bos", "50000");
        speechRecognizer.setParameter("vad_eos", "50000");
        // 设置标点符号
        speechRecognizer.setParameter("asr_ptt", "1");
        // 设置当前音频流格式
        speechRecognizer.setParameter("audio_format", "wav");
        // 设置音频文件路径
        speechRecognizer.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() + "/msc/iat.wav");
    }

    @Override
    protected void initViews() {
        // Fetched lazily so it is not looked up again if initViews runs more than once.
        if (clipboardManager == null) {
            clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        }

        Bundle extras = getIntent().getExtras();
        extras.getInt("limit");
        notEmpty = extras.getBoolean("notempty");
        hyperlinkText = extras.getString("hyperlinkText");
        hyperlinkUrl = extras.getString("hyperlinkUrl");
        originalHtml = extras.getString("orig");

        // Without "enableformat" the format toolbar, color bar and divider are hidden and the
        // incoming format extras are ignored, so the defaults above are returned.
        if (extras.getBoolean("enableformat")) {
            // Defaults match the field initializers when a key is absent.
            boldState = extras.getInt("strong", 0);
            fontSizeLevel = extras.getInt("large", 1);
            alignment = extras.getString("center", "left");
            textColor = extras.getString("color", "#000000");
        } else {
            findViewById(R.id.bottom_bar).setVisibility(View.GONE);
            findViewById(R.id.color_bar).setVisibility(View.GONE);
            findViewById(R.id.image_divider).setVisibility(View.GONE);
        }

        editor = (RichEditor) findViewById(R.id.edit);

        // Posted with a 200 ms delay, so the keyboard request runs after this setup has returned.
        editor.postDelayed(new Runnable() {
            @Override
            public void run() {
                inputMethodManager.showSoftInput(editor, 0);
            }
        }, 200);

        fontSizeButton = (ImageButton) findViewById(R.id.button_large);
        fontSizeButton.setOnClickListener(this);
        editor.setPlaceholder("不超过2000字");
        if (!TextUtils.isEmpty(originalHtml)) {
            editor.setHtml(originalHtml);
            // Seeding html keeps it in step with the editor before any change callback.
            html = originalHtml;
        }

        iatLayout = findViewById(R.id.ll_start_iat);
        // The voice panel starts hidden; onClickIat toggles it.
        iatLayout.setVisibility(View.GONE);
        iatButton = (ImageButton) findViewById(R.id.ib_iat);
        volumeImage = (ImageView) findViewById(R.id.iv_iat_volume);
        iatStartButton = (Button) findViewById(R.id.iv_start_iat);
        iatTipText = (TextView) findViewById(R.id.tv_iat_tip);
        hyperlinkView = (TextView) findViewById(R.id.tv_hyperlink);
        colorBar = (LinearLayout) findViewById(R.id.color_bar);
        hyperlinkView.setOnClickListener(this);

        // A null link hides the label, an empty one leaves its layout visibility, and any other
        // text is shown in full, untruncated unlike onLinkSubmitted.
        if (hyperlinkText == null || "".equals(hyperlinkText)) {
            if (hyperlinkText == null) {
                hyperlinkView.setVisibility(View.GONE);
            }
        } else {
            hyperlinkView.setText(hyperlinkText);
            hyperlinkView.setVisibility(View.VISIBLE);
        }

        colorButton = (ImageButton) findViewById(R.id.button_color);
        alignButton = (ImageButton) findViewById(R.id.ib_left);
        alignButton.setOnClickListener(this);
        hyperlinkButton = (ImageButton) findViewById(R.id.button_hyperlink);
        fontBar = findViewById(R.id.font_bar);
        alignBar = findViewById(R.id.align_bar);
        fontBar.setVisibility(View.GONE);
        alignBar.setVisibility(View.GONE);

        iatStartButton.setOnTouchListener(touchListener);
        iatButton.setOnClickListener(this);

        hyperlinkButton.setOnClickListener(this);

        if (extras.getBoolean("enableformat")) {
            // Refreshes the bold icon from the boldState read from extras.
            updateBoldButton();
        } else {
            editor.setEditorFontSize(20);
        }
    }

    @Override
    public void onBackPressed() {
        // Confirming finishes without setResult, so the caller gets the default RESULT_CANCELED
        // and nothing edited.
        showConfirmDialog(context.getString(R.string.if_give_up_edit), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ib_iat) {
            onClickIat();
        } else if (id == R.id.button_hyperlink || id == R.id.tv_hyperlink) {
            // The dialog starts from the current link; submitted values come back through
            // onLinkSubmitted, this class's HyperlinkListener callback.
            final HyperlinkDialog dialog = HyperlinkDialog.newInstance(hyperlinkText, hyperlinkUrl);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.show(getFragmentManager(), "");
                }
            }, 200);
            return;
        } else if (R.id.ib_left == id) {
            // Places the popup under the button: left margin is the button's left minus half of
            // 105dp plus 20dp. Example at density 2: 300 - 210/2 + 40 = 235px.
            float len = alignButton.getLeft() - ScreenUtils.dp2px(this, 105) / 2 + ScreenUtils.dp2px(this, 20);
            LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins((int) len, 0, 0, 0);
            alignBar.setLayoutParams(layoutParams);
            // Toggles this popup and closes the other two, so at most one is open.
            if (alignBar.getVisibility() == View.VISIBLE) {
                alignBar.setVisibility(View.GONE);
            } else {
                alignBar.setVisibility(View.VISIBLE);
            }
            colorBar.setVisibility(View.GONE);
            fontBar.setVisibility(View.GONE);
        } else if (R.id.button_large == id) {
            // Same placement rule as the alignment popup, measured from the size button.
            float len = fontSizeButton.getLeft() - ScreenUtils.dp2px(this, 105) / 2 + ScreenUtils.dp2px(this, 20);
            LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins((int) len, 0, 0, 0);
            fontBar.setLayoutParams(layoutParams);
            if (fontBar.getVisibility() == View.VISIBLE) {
                fontBar.setVisibility(View.GONE);
            } else {
                fontBar.setVisibility(View.VISIBLE);
            }
            alignBar.setVisibility(View.GONE);
            colorBar.setVisibility(View.GONE);
        }
    }

    public void onClickBold(View v) {
        // The flag is flipped here while editor.setBold toggles the selection, so the icon follows
        // this flag, not the text at the cursor.
        if (boldState == 0) {
            boldState = 1;
        } else {
            boldState = 0;
        }
        editor.setBold();
        updateBoldButton();
    }

    public void onClickCenter(View v) {
        // The pressed view's tag must be "left", "center" or "right"; any other tag changes only
        // the stored value and closes the popups.
        alignment = v.getTag().toString();
        applyAlignment(alignment);
        if (TextUtils.equals(alignment, "left")) {
            editor.setAlignLeft();
        } else if (TextUtils.equals(alignment, "center")) {
            editor.setAlignCenter();
        } else if (TextUtils.equals(alignment, "right")) {
            editor.setAlignRight();
        }
        findViewById(R.id.color_bar).setVisibility(View.GONE);
    }

    public void onClickColor(View v) {
        fontBar.setVisibility(View.GONE);
        alignBar.setVisibility(View.GONE);
        if (colorBar.getVisibility() == View.VISIBLE) {
            colorBar.setVisibility(View.GONE);
        } else {
            // The bar's existing layout params are reused and only the left margin moved: button
            // left plus 20dp minus 188dp. Example at density 2: 600 + 40 - 376 = 264px.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) colorBar.getLayoutParams();
            int left = colorButton.getLeft() + ScreenUtils.dp2px(context, 20);
            layoutParams.setMargins(left - ScreenUtils.dp2px(context, 188), 0, 0, 0);
            colorBar.setLayoutParams(layoutParams);
            colorBar.setVisibility(View.VISIBLE);
        }
    }

    public void onClickColorItem(View v) {
        // The tag must be a color Color.parseColor accepts, such as "#ff0000"; otherwise it throws
        // IllegalArgumentException.
        textColor = v.getTag().toString();
        editor.setTextColor(android.graphics.Color.parseColor(textColor));
    }

    public void onClickIat() {
        // Focus is cleared and the keyboard hidden when the panel opens, so it is not covered.
        editor.clearFocusEditor();
        if (iatLayout.getVisibility() == View.GONE) {
            iatLayout.setVisibility(View.VISIBLE);
            inputMethodManager.hideSoftInputFromWindow(editor.getWindowToken(), 0);
        } else {
            iatLayout.setVisibility(View.GONE);
        }
    }

    public void onClickItalic(View v) {
        // editor.setItalic toggles the selection first, then the flag and icon flip.
        editor.setItalic();
        if (italicState == 0) {
            italicState = 1;
        } else {
            italicState = 0;
        }
        ((ImageButton) findViewById(R.id.button_italic)).setImageResource(italicState == 0 ? R.drawable.text_italic_normal
                : R.drawable.text_italic_press);
    }

    public void onClickLarge(final View view) {
        KLog.a("onClickLarge");
        // Tags "1", "2" and "3" map to editor sizes 2, 3 and 4; other tags send no command.
        switch (view.getTag().toString()) {
            case "1":
                editor.setFontSize(2);
                break;
            case "2":
                editor.setFontSize(3);
                break;
            case "3":
                editor.setFontSize(4);
                break;
        }
        // Icons are refreshed 200 ms later, after the editor command has been issued.
        editor.postDelayed(new Runnable() {
            @Override
            public void run() {
                applyFontSize(view.getTag().toString());
            }
        }, 200);
        colorBar.setVisibility(View.GONE);
        alignBar.setVisibility(View.GONE);
    }

    public void onClickUnderLine(View v) {
        // Same toggle pattern as italic: the editor command first, then the flag and icon.
        editor.setUnderline();
        if (underlineState == 0) {
            underlineState = 1;
        } else {
            underlineState = 0;
        }
        ((ImageButton) findViewById(R.id.button_underline)).setImageResource(underlineState == 0 ? R.drawable.text_underline_normal
                : R.drawable.text_underline_press);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel stops any session in progress before destroy releases the recognizer.
        speechRecognizer.cancel();
        speechRecognizer.destroy();
    }
}
