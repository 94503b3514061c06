/*
 * Shows a web page in a BaseWebFragment below a title bar with back and share buttons. onCreate
 * reads title, loadUrl, fontSizeIndex and isShowShare from the launching Intent, then adds a
 * fragment built from fontSizeIndex and loadUrl into R.id.main. onClick later uses the stored
 * loadUrl for sharing.
 */
package net.ixvetor.app.webview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import editor.cooby.com.applib_ixvetor.R;

import net.ixvetor.app.base.BaseFragmentActivity;
import net.ixvetor.app.base.BaseWebFragment;
import net.ixvetor.app.common.BaseUIHelper;

public class CommonWebActivity extends BaseFragmentActivity implements View.OnClickListener{

    private int fontSizeIndex;

    private String title;
    private String loadUrl;

    private View iv_right2;
    private boolean isShowShare;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);

        title = getIntent().getStringExtra("title");
        loadUrl = getIntent().getStringExtra("loadUrl");
        // If the extras are absent, fontSizeIndex defaults to 2 and isShowShare to true.
        fontSizeIndex = getIntent().getIntExtra("fontSizeIndex", 2);
        isShowShare = getIntent().getBooleanExtra("isShowShare",true);

        ((TextView) findViewById(R.id.head_title)).setText(title);
        findViewById(R.id.action_bar_back).setOnClickListener(this);
        iv_right2 = findViewById(R.id.iv_right2);
        if (isShowShare) {
            iv_right2.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the title bar; the click
            // listener is still attached below.
            iv_right2.setVisibility(View.INVISIBLE);
        }
        iv_right2.setOnClickListener(this);

        Fragment fragment = BaseWebFragment.newInstance(fontSizeIndex, loadUrl);
        // The fragment is added, not replaced, into the R.id.main container of
        // activity_common_web.
        getSupportFragmentManager().beginTransaction().add(R.id.main, fragment).commit();

    }

    @Override
    public void onClick(View view) {
        // The back button closes this activity and does nothing else.
        if (view.getId() == R.id.action_bar_back) {
            finish();
        }else if (view.getId() == R.id.iv_right2) {
            if (loadUrl.endsWith("")) {
                // The shared link is loadUrl with ?share=1 appended. loadUrl must be non-null
                // here, or the endsWith call above throws.
                BaseUIHelper.showShareSDKImgCallback(this, getString(R.string.applib_share_title), "", "", loadUrl + "?share=1");
            } else {
                BaseUIHelper.showShareSDKImgCallback(this, title, "", "", loadUrl + "?share=1");
            }
        }
    }
}
