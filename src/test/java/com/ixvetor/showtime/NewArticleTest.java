/*
 * Checks that a new article is started from the main screen. With a member logged in, tapping
 * publish and picking two photos under request code 18 starts NormalEditAty with them. The editor
 * caches an article whose id the stub server has reserved, with the photos as sections in order
 * and the first one as cover. A title set through EditActivity then comes back trimmed to the
 * editor's label and to the cache. articleCache is the reader of the cached article that the other
 * editor tests share.
 */
package com.ixvetor.showtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ixvetor.common.storage.AppSettings;
import com.ixvetor.editor.TestSupport;
import com.ixvetor.editor.ui.MainActivity;
import com.ixvetor.libs.net.NetManager;
import com.ixvetor.showtime.ui.aty.EditActivity;
import com.ixvetor.showtime.ui.aty.NormalEditAty;
import com.ixvetor.stubserver.AppServer;
import com.lib.greendao.entitys.Article;
import com.lib.greendao.entitys.Section;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewArticleTest {
    private AppServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        // Pointing NetManager at the stub server lets the editor reserve its article id there,
        // which the test checks below.
        NetManager.getInstance().setBaseUrl(server.baseUrl());
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void mainPicksPhotosAndOpensTheEditorWithThemAsSectionsAndCover() throws Exception {
        EditorSteps.login(server);
        String a = EditorSteps.photo("a.png", 0xff0000);
        String b = EditorSteps.photo("b.png", 0x00ff00);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.findViewById(R.id.img_publish).performClick();
        // Request code 18 is the main screen's publish pick; after it, the main screen starts the
        // editor.
        EditorSteps.pick(main, 18, a, b);
        // nextStarted also looks at the Application, in case the editor was started from there.
        Intent open = EditorSteps.nextStarted(main);
        assertEquals(NormalEditAty.class.getName(), open.getComponent().getClassName());

        NormalEditAty editor = Robolectric.buildActivity(NormalEditAty.class, open).setup().get();
        assertTrue(EditorSteps.idle(() -> articleCache() != null && articleCache().getCustomInfoId() != null));
        Article cached = articleCache();
        // The cached id has to be one the server handed out, not one made up on the device.
        assertTrue(server.store.reservedIds.containsKey(cached.getCustomInfoId()));
        List<Section> sections = cached.getCustomInfoItemList();
        assertEquals(2, sections.size());
        assertEquals(a, sections.get(0).getImgUrl());
        assertEquals(b, sections.get(1).getImgUrl());
        assertEquals(a, cached.getCoverImage());

        // title through EditActivity
        editor.findViewById(R.id.editText).performClick();
        Intent titleIntent = shadowOf(editor).getNextStartedActivityForResult().intent;
        EditActivity title = Robolectric.buildActivity(EditActivity.class, titleIntent).setup().get();
        ((EditText) title.findViewById(R.id.et_sign)).setText("  春天的花  ");
        title.findViewById(R.id.tv_right).performClick();
        assertTrue(title.isFinishing());
        shadowOf(editor).receiveResult(titleIntent, shadowOf(title).getResultCode(), shadowOf(title).getResultIntent());
        assertEquals("春天的花", ((TextView) editor.findViewById(R.id.editText)).getText().toString());
        assertEquals("春天的花", articleCache().getInfoTitle());
    }

    /**
     * Returns null when the cache string is null or empty, as it is after the editor has been
     * left. Otherwise it parses the JSON into an Article with fastjson.
     */
    static Article articleCache() {
        String json = AppSettings.getArticleCache();
        return json == null || json.isEmpty() ? null : JSON.parseObject(json, Article.class);
    }
}
