package com.ixvetor.showtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixvetor.editor.TestSupport;
import com.ixvetor.libs.net.NetManager;
import com.ixvetor.showtime.ui.aty.BGMSelectActivity;
import com.ixvetor.showtime.ui.aty.EditCover;
import com.ixvetor.showtime.ui.aty.NormalEditAty;
import com.ixvetor.showtime.ui.aty.OnLineMusicSelectActivity;
import com.ixvetor.stubserver.AppServer;
import com.lib.greendao.entitys.Article;
import com.yalantis.ucrop.view.UCropView;
import com.lib.greendao.entitys.Section;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MusicAndCoverTest {
    private AppServer server;
    private NormalEditAty editor;
    private String cover;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        NetManager.getInstance().setBaseUrl(server.baseUrl());
        EditorSteps.login(server);
        cover = EditorSteps.photo("cover.png", 0x3366cc);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(cover);
        Intent open = new Intent().putStringArrayListExtra("selectedImgs", picked).putExtra("isVideo", false);
        open.setClassName("com.ixvetor.editor", NormalEditAty.class.getName());
        editor = Robolectric.buildActivity(NormalEditAty.class, open).setup().get();
        assertTrue(EditorSteps.idle(() -> NewArticleTest.articleCache() != null && NewArticleTest.articleCache().getCustomInfoId() != null));
        // the device's decoder: every served track plays for 1 s
        for (JSONObject group : server.store.musicLists) {
            for (Object item : group.getJSONArray("musicList")) {
                playable(((JSONObject) item).getString("musicPath"));
            }
        }
        for (JSONObject song : server.store.onlineMusic) {
            playable(song.getString("mp3Url"));
        }
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void backgroundMusicIsPickedFromTheListWithAPreview() {
        editor.findViewById(R.id.tv_bg_music).performClick();
        Intent pick = EditorSteps.nextStarted(editor);
        BGMSelectActivity bgm = Robolectric.buildActivity(BGMSelectActivity.class, pick).setup().get();
        RecyclerView list = bgm.findViewById(R.id.recyclerview);
        assertTrue(EditorSteps.idle(() -> list.getAdapter().getItemCount() >= 4));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        TextView name = row.findViewById(R.id.tv_music_name);
        assertEquals("午后", name.getText().toString());
        name.performClick();
        // the preview plays: the row shows the playing state and the tick
        shadowOf(Looper.getMainLooper()).idle();
        list.layout(0, 0, 1080, 4000);
        View playing = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.GONE, playing.findViewById(R.id.img_pause).getVisibility());
        assertTrue(((TextView) playing.findViewById(R.id.tv_music_name)).getCompoundDrawables()[2] != null);
        bgm.findViewById(R.id.tv_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(bgm.isFinishing());
        assertEquals("午后", ((TextView) editor.findViewById(R.id.tv_bg_music)).getText().toString());
        Article saved = draftAfterLeaving();
        assertEquals("午后", saved.getBackgroundMusicName());
        assertEquals(server.store.musicLists.get(0).getJSONArray("musicList").getJSONObject(1).getString("musicPath"),
                saved.getBackgroundMusicPath());
    }

    @Test
    public void onlineSongIsFoundAndChosen() {
        editor.findViewById(R.id.tv_bg_music).performClick();
        BGMSelectActivity bgm = Robolectric.buildActivity(BGMSelectActivity.class, EditorSteps.nextStarted(editor)).setup().get();
        bgm.findViewById(R.id.tv_query_music_list).performClick();
        Intent online = EditorSteps.nextStarted(bgm);
        OnLineMusicSelectActivity search = Robolectric.buildActivity(OnLineMusicSelectActivity.class, online).setup().get();
        EditText key = search.findViewById(R.id.et_search_clear);
        key.setText("blue");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView results = search.findViewById(R.id.base_list);
        assertTrue(EditorSteps.idle(() -> results.getAdapter().getCount() == 2));
        results.performItemClick(null, 1, 1);
        assertEquals("完成", ((TextView) search.findViewById(R.id.tv_cancel)).getText().toString());
        search.findViewById(R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Blue Moon", ((TextView) editor.findViewById(R.id.tv_bg_music)).getText().toString());
        assertEquals(server.store.onlineMusic.get(2).getString("mp3Url"), draftAfterLeaving().getBackgroundMusicPath());
    }

    @Test
    public void coverOpensInTheCoverRatioAndSectionImagesOfferRatios() throws Exception {
        editor.findViewById(R.id.btn_edit_cover).performClick();
        Intent crop = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(EditCover.class.getName(), crop.getComponent().getClassName());
        EditCover cropper = Robolectric.buildActivity(EditCover.class, crop).setup().get();
        assertEquals(View.GONE, cropper.findViewById(R.id.lin_scale).getVisibility());
        UCropView view = cropper.findViewById(com.yalantis.ucrop.R.id.ucrop);
        assertEquals(2.3f, view.getCropImageView().getTargetAspectRatio(), 0.001f);
        // the screen's crop result (uCrop's OutputUri) becomes the cover
        String cropped = EditorSteps.photo("cropped.jpg", 0x123456);
        shadowOf(editor).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", cropped));
        assertEquals(cropped, NewArticleTest.articleCache().getCoverImage());

        // a section image opens with the ratio strip; 1:1 is the fourth choice
        RecyclerView list = editor.findViewById(R.id.swipe_rv);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.image_pic).performClick();
        Intent image = shadowOf(editor).getNextStartedActivityForResult().intent;
        EditCover imageCrop = Robolectric.buildActivity(EditCover.class, image).setup().get();
        ViewGroup ratios = imageCrop.findViewById(R.id.lin_scale);
        assertEquals(View.VISIBLE, ratios.getVisibility());
        ratios.getChildAt(3).performClick();
        UCropView imageView = imageCrop.findViewById(com.yalantis.ucrop.R.id.ucrop);
        assertEquals(1f, imageView.getCropImageView().getTargetAspectRatio(), 0.001f);
        assertTrue(ratios.getChildAt(3).isSelected());
    }

    @Test
    public void draftReopensWithTheSameSections() throws Exception {
        String second = EditorSteps.photo("second.png", 0x00ff00);
        editor.findViewById(R.id.img_album).performClick();
        EditorSteps.pick(editor, 17, second);
        String id = NewArticleTest.articleCache().getCustomInfoId();
        List<Section> before = NewArticleTest.articleCache().getCustomInfoItemList();
        EditSectionsTest.leave(editor, "保存草稿");

        // the drafts list opens a draft as Navigator.openShowtimeMain does
        Intent open = new Intent().putExtra("customInfoId", id).putExtra("edit_type", 0).putExtra("isDraft", true);
        open.setClassName("com.ixvetor.editor", NormalEditAty.class.getName());
        NormalEditAty again = Robolectric.buildActivity(NormalEditAty.class, open).setup().get();
        RecyclerView list = again.findViewById(R.id.swipe_rv);
        assertTrue(EditorSteps.idle(() -> list.getAdapter().getItemCount() == 1 + before.size()));
        EditSectionsTest.leave(again, "保存更改");
        List<Section> after = JSON.parseArray(EditSectionsTest.drafts().getDraftByKey(id).getSection(), Section.class);
        assertEquals(JSON.toJSONString(before), JSON.toJSONString(after));
        assertEquals(1, EditSectionsTest.drafts().getDrafts().size());
    }

    private Article draftAfterLeaving() {
        String id = NewArticleTest.articleCache().getCustomInfoId();
        EditSectionsTest.leave(editor, "保存草稿");
        return EditSectionsTest.drafts().getDraftByKey(id);
    }

    private static void playable(String url) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
    }
}
