/*
 * Builds MainActivity and checks that the tab bar shows with the recommend tab selected. Clicking
 * a tab moves the selection between img_recommend and img_mine. Posting UnreadMessageEvent on the
 * default EventBus makes the sns_mine_tip badge visible once the main looper is idled.
 * rebindRouter runs first because ARouter holds an earlier test's Application.
 */
package com.ixvetor.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.ixvetor.common.events.UnreadMessageEvent;
import com.ixvetor.editor.ui.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsSwitchAndUnreadMessageShowsTip() {
        TestSupport.rebindRouter();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View recommend = main.findViewById(R.id.img_recommend);
        View mine = main.findViewById(R.id.img_mine);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tab_layout).getVisibility());
        assertTrue(recommend.isSelected());

        // Selection is exclusive: selecting mine clears recommend, and clicking recommend takes it
        // back.
        mine.performClick();
        assertTrue(mine.isSelected());
        assertFalse(recommend.isSelected());
        recommend.performClick();
        assertTrue(recommend.isSelected());

        View tip = main.findViewById(R.id.sns_mine_tip);
        assertEquals(View.GONE, tip.getVisibility());
        EventBus.getDefault().post(new UnreadMessageEvent());
        // Runs whatever the post left queued on the main looper before the tip's visibility is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, tip.getVisibility());
    }
}
