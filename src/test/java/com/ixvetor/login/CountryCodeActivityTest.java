/*
 * Drives the area code picker as the login screen opens it and checks its list, its alphabet bar
 * and its search. setUp taps the login screen's area field and builds the picker from the
 * start-for-result intent that tap produced. Because of that, a test can hand the picker's result
 * back to the same login screen. The helpers read header text from the sticky header decoration
 * and row text from laid-out view holders, and they send touches to one band of the bar.
 */
package com.ixvetor.login;

import static com.ixvetor.login.LoginScreens.next;
import static com.ixvetor.login.LoginScreens.tap;
import static com.ixvetor.login.LoginScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixvetor.common.helper.NavigationUtil;
import com.ixvetor.libs.widgets.alphabetbar.AlphabetScrollBar;
import com.ixvetor.login.ui.CountryCodeActivity;
import com.ixvetor.login.ui.LoginActivity;
import com.ixvetor.stubserver.AppServer;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The area code picker as the login screen opens it: letter headers, the alphabet bar, search, the pick. */
@RunWith(RobolectricTestRunner.class)
public class CountryCodeActivityTest {

    private AppServer server;
    private LoginActivity login;
    /**
     * The request the tap on tv_area made; its intent both creates the picker and matches the
     * result back to the login screen.
     */
    private ShadowActivity.IntentForResult request;
    private CountryCodeActivity picker;
    private RecyclerView list;

    @Before
    public void setUp() {
        server = LoginScreens.startServer();
        NavigationUtil.openLogin();
        login = next(LoginActivity.class);
        tap(login, R.id.tv_area);
        request = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(CountryCodeActivity.class.getName(), request.intent.getComponent().getClassName());
        // setup() runs the picker through create, start and resume, so its list exists by the time
        // findViewById runs.
        picker = Robolectric.buildActivity(CountryCodeActivity.class, request.intent).setup().get();
        list = picker.findViewById(R.id.base_list);
        // Runs the tasks the picker posted while starting, so the list is filled before any test
        // reads it.
        idle();
    }

    @After
    public void tearDown() {
        server.close();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String header(int position) {
        // Assumes the sticky header decoration is the list's first decoration; any other
        // decoration at index 0 makes the cast fail.
        StickyRecyclerHeadersDecoration headers = (StickyRecyclerHeadersDecoration) list.getItemDecorationAt(0);
        return ((TextView) headers.getHeaderView(list, position).findViewById(R.id.contactitem_catalog)).getText().toString();
    }

    private String rowName(int position) {
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, so this only
        // works for positions on screen.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.contactitem_nick)).getText().toString();
    }

    private void touchLetter(AlphabetScrollBar bar, int index) {
        // The code splits the bar's height into 28 equal bands and touches the middle of one. For
        // example, with a height of 560 each band is 20 px, and index 26 lands at 26.5 * 20 = 530.
        float y = (index + 0.5f) * bar.getHeight() / 28;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0));
        idle();
    }

    @Test
    public void listIsSortedUnderLetterHeadersAndTheBarJumpsToALetter() {
        assertEquals("A", header(0));
        assertEquals("阿根廷", rowName(0));
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        int count = list.getAdapter().getItemCount();
        assertEquals("Z", header(count - 1));

        AlphabetScrollBar bar = picker.findViewById(R.id.address_scrollbar);
        // Draws the bar once into an offscreen bitmap, so its drawing code has run before any
        // touch reaches it.
        bar.draw(new Canvas(Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888)));
        touchLetter(bar, 26); // "Z": ZHILI, ZHONGGUO at the end of the list
        // Touching "Z" must bring at least the last two rows on screen, and those are the two
        // entries under that letter.
        assertTrue(layout.findLastVisibleItemPosition() >= count - 2);
        touchLetter(bar, 0); // the search label: back to the top
        assertEquals(0, layout.findFirstVisibleItemPosition());
    }

    @Test
    public void searchThenPickReturnsTheCountryToTheLoginScreen() {
        // The filter runs from a posted task, so the looper must idle before the adapter count
        // reflects the query.
        type(picker, R.id.citylist_search, "日本");
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("R", header(0));

        tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.contactitem_layout));
        assertTrue(picker.isFinishing());
        // Forwards the picker's result code and intent to the login screen under the original
        // request, which is the path onActivityResult would take.
        shadowOf(login).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("日本", ((TextView) login.findViewById(R.id.tv_area)).getText().toString());
        assertEquals("+81", ((TextView) login.findViewById(R.id.tv_countrycode)).getText().toString());
    }
}
