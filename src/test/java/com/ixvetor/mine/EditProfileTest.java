/*
 * Checks profile edits that go through the server: nickname and avatar on the edit info screen,
 * and the background on its own screen. setUp starts the server and puts me.png in the gallery, so
 * both tests pick the same file. Each save is checked in three places: on the server's member, in
 * UserInfoStore, and by fetching the uploaded file from its URL. pick is shared with
 * CustomerServiceTest; it drives the picture picker and requires it to finish with RESULT_OK.
 */
package com.ixvetor.mine;

import static com.ixvetor.mine.MineScreens.addMember;
import static com.ixvetor.mine.MineScreens.logIn;
import static com.ixvetor.mine.MineScreens.next;
import static com.ixvetor.mine.MineScreens.startServer;
import static com.ixvetor.mine.MineScreens.tap;
import static com.ixvetor.mine.MineScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvetor.common.storage.UserInfoStore;
import com.ixvetor.editor.ui.MainActivity;
import com.ixvetor.mine.ui.activity.EditInfoActivity;
import com.ixvetor.mine.ui.activity.EditSignActivity;
import com.ixvetor.mine.ui.activity.ReplaceBgActivity;
import com.ixvetor.stubserver.AppServer;
import com.ixvetor.stubserver.Member;
import com.luck.picture.lib.PictureSelectorActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    private AppServer server;

    @Before
    public void setUp() throws IOException {
        server = startServer();
        // the picture the profile screens pick; uploadImg_uploadImg.do (multipart, ShowtimeEndpoints)
        // stores it and answers its URL
        MineScreens.pictureInGallery("me.png");
    }

    @After
    public void tearDown() {
        server.close();
    }

    @Test
    public void editNicknameAndAvatarSavesOnServerAndInStore() {
        Member me = addMember(server, "13800000041", "旧名字");
        logIn(server, me);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, com.ixvetor.editor.R.id.img_mine);
        // Tapping the avatar on the mine tab opens the edit info screen with the current nickname.
        tap(main, R.id.mine_avater);
        EditInfoActivity edit = next(EditInfoActivity.class);
        assertEquals("旧名字", ((TextView) edit.findViewById(R.id.tv_edit_nickname)).getText().toString());

        // nickname through the one-field editor
        tap(edit, R.id.rl_edit_nickname);
        Intent signIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        EditSignActivity sign = Robolectric.buildActivity(EditSignActivity.class, signIntent).setup().get();
        ((EditText) sign.findViewById(R.id.et_sign)).setText("");
        tap(sign, R.id.tv_right);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) sign.findViewById(R.id.et_sign)).setText("新名字");
        tap(sign, R.id.tv_right);
        assertTrue(sign.isFinishing());
        // Returns the editor's result to the edit info screen, which then shows the new name.
        shadowOf(edit).receiveResult(signIntent, shadowOf(sign).getResultCode(), shadowOf(sign).getResultIntent());
        assertEquals("新名字", ((TextView) edit.findViewById(R.id.tv_edit_nickname)).getText().toString());

        // avatar through the picker
        tap(edit, R.id.rl_edit_head);
        Intent pickIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pickIntent).setup().get();
        pick(picker, "me.png");
        // The picked avatar is only sent to the server when tv_right saves below.
        shadowOf(edit).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        tap(edit, R.id.tv_right);
        waitFor("saved", edit::isFinishing);
        // The server's member now holds the new name and the URL of the uploaded avatar.
        assertEquals("新名字", me.petName);
        assertServed(me.headImg);
        assertEquals("新名字", UserInfoStore.getNickname(RuntimeEnvironment.getApplication()));
        // The local copy of the member must match the server's avatar URL.
        assertEquals(me.headImg, UserInfoStore.getMemberInfo(RuntimeEnvironment.getApplication()).getMemberSmallImg());
    }

    @Test
    public void replaceBackgroundUploadsAndSaves() {
        Member me = addMember(server, "13800000042", "我");
        logIn(server, me);
        ReplaceBgActivity bg = Robolectric.buildActivity(ReplaceBgActivity.class).setup().get();
        // 完成 shows only once a picture is picked
        assertFalse(bg.findViewById(R.id.tv_finish).isShown());
        // tv_right opens the picker here, and tv_finish saves after a picture is chosen.
        tap(bg, R.id.tv_right);
        Intent pickIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pickIntent).setup().get();
        pick(picker, "me.png");
        shadowOf(bg).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertTrue(bg.findViewById(R.id.tv_finish).isShown());
        tap(bg, R.id.tv_finish);
        waitFor("saved", bg::isFinishing);
        // The background follows the same upload path as the avatar and is also kept in the stored
        // member.
        assertServed(me.backgroundImg);
        assertEquals(me.backgroundImg, UserInfoStore.getMemberInfo(RuntimeEnvironment.getApplication()).getMemberBackgroundImg());
    }

    /** The picture went through the upload: the server stored it and serves it at this URL. */
    private void assertServed(String url) {
        // A null URL or one outside the server's /files/ path means the upload never happened.
        assertTrue(url, url != null && url.startsWith(server.url("/files/")));
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            // Reading at least one byte shows the server serves the stored file. An IOException
            // becomes an AssertionError, so it counts as a failed check.
            assertTrue(in.read() != -1);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Checks the named files in the picking screen and taps "完成". */
    public static void pick(PictureSelectorActivity picker, String... names) {
        ListView list = findList(picker);
        for (int i = 0; i < list.getCount(); i++) {
            // A row is clicked when its item equals one of the names; names that match no item are
            // skipped.
            if (java.util.Arrays.asList(names).contains(list.getItemAtPosition(i))) {
                list.performItemClick(list.getChildAt(i), i, i);
            }
        }
        // The first child of the list's parent is taken as the done button; the picker then
        // finishes with RESULT_OK.
        tap(((android.view.ViewGroup) list.getParent()).getChildAt(0));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
    }

    private static ListView findList(Activity a) {
        // Relies on the picker's layout: the list is the second child of the content view's first
        // child, and any other order makes the cast fail.
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        return (ListView) root.getChildAt(1);
    }
}
