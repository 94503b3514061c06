/*
 * Font size picker with a live preview. initListeners reads the stored size index from
 * PublicSettings (1 when blank), builds the preview HTML through applyFontSize, sets the
 * BubbleSeekBar to the matching position and loads the HTML into the WebView. When the seek bar
 * settles, its progress becomes an index again; the preview is rebuilt and reloaded, the index
 * stored and a FontSizeChangedEvent posted on the default EventBus. Leaving by toolbar navigation
 * or the back button sets result code 1.
 */
package com.ixvetor.mine.ui.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import butterknife.BindView;

import com.ixvetor.common.storage.PublicSettings;
import com.ixvetor.editor.R;
import com.ixvetor.libs.base.ui.ToolBarActivity;
import com.ixvetor.libs.event.FontSizeChangedEvent;
import com.ixvetor.libs.util.HtmlUtils;
import com.xw.repo.BubbleSeekBar;

import org.greenrobot.eventbus.EventBus;

public class FontActivity extends ToolBarActivity {

    private String htmlContent;

    /**
     * Index from 0 to 3, which applyFontSize maps to 16, 18, 20 and 22 px and initListeners maps
     * to seek bar progress 0, 33, 66 and 100.
     */
    private int fontIndex;
    private int seekProgress;

    //字体大小
    private String fontSize = "16";
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.myCustomSeekBar)
    BubbleSeekBar myCustomSeekBar;

    private void applyFontSize(int index) {
        // An index outside 0 to 3 leaves fontSize at its previous value, which starts as "16".
        switch (index) {
            case 0:
                fontSize = "16";
                break;
            case 1:
                fontSize = "18";
                break;
            case 2:
                fontSize = "20";
                break;
            case 3:
                fontSize = "22";
                break;
        }
        // htmlContent is what the later loadDataWithBaseURL calls display, so it has to be rebuilt
        // here after every index change.
        htmlContent = "" + fontSize + "px;" +
                "        }" +
                "        p{" +
                "            position:absolute;" +
                "            top:0;" +
                "            bottom:0;" +
                "            left:0;" +
                "            right:0;" +
                "            margin:auto;" +
                "            display:block;" +
                "            width:100%;" +
                "            height:100px;" +
                "            line-height:100px;" +
                "            text-align:center;" +
                "        }" +
                "    </style></head><body>" +
                "  <p class=\"font\">" + sampleText + "</p>" +
                "    <script></script></body></html>";
    }

    /**
     * Declared after applyFontSize but set when the instance is built, so it already has its value
     * when initListeners calls applyFontSize.
     */
    private String sampleText = "爱编辑\n用更美的文字点缀生活";

    @Override
    protected int getLayoutId() {
        return com.ixvetor.mine.R.layout.aty_font;
    }

    @Override
    protected void initListeners() {
        setTitle2(getString(com.ixvetor.mine.R.string.member_font));
        setNavigationAction(-1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(1);
                finish();
            }
        });
        String sFontSize = PublicSettings.getFontSize(context);
        if (HtmlUtils.isBlank(sFontSize)) {
            // With no stored size, index 1 is used, which is 18 px.
            fontIndex = 1;
        } else {
            fontIndex = Integer.valueOf(sFontSize);
        }
        applyFontSize(fontIndex);

        //0-100
        if (fontIndex == 0) {
            // Each index sits about a third of the way along the 0 to 100 bar; for example, index
            // 2 starts at 66.
            seekProgress = 0;
        } else if (fontIndex == 1) {
            seekProgress = 33;
        } else if (fontIndex == 2) {
            seekProgress = 66;
        } else if (fontIndex == 3) {
            seekProgress = 100;
        }
        myCustomSeekBar.setProgress(seekProgress);
        //设置progress监听
        myCustomSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress, float progressFloat) {
            }

            @Override
            public void getProgressOnActionUp(int progress, float progressFloat) {
            }

            @Override
            public void getProgressOnFinally(int progress, float progressFloat) {
                // Only progress 0, 33, 67 and 100 select a new index. For any other value
                // fontIndex keeps its last value, which is then applied, stored and announced
                // again.
                if (progress == 0) {
                    fontIndex = 0;
                } else if (progress == 33) {
                    fontIndex = 1;
                } else if (progress == 67) {
                    fontIndex = 2;
                } else if (progress == 100) {
                    fontIndex = 3;
                }
                applyFontSize(fontIndex);

                webview.reload();
                webview.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);

                // Stored as a string, the form initListeners reads back with Integer.valueOf.
                PublicSettings.setFontSize(context, String.valueOf(fontIndex));
                // Posted after saving, so a subscriber that reads PublicSettings on this event
                // gets the new index.
                EventBus.getDefault().post(new FontSizeChangedEvent());
            }
        });
        webview.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebChromeClient(new WebChromeClient());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        FontActivity.this.setResult(1);
        FontActivity.this.finish();
    }
}
