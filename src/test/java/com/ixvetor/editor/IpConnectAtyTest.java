/*
 * Navigates the ARouter path /app/ip and checks that it starts IpConnectAty. It then builds that
 * activity from the captured Intent and checks that it toasts the stored server address and shows
 * the server action sheet. rebindRouter runs first because ARouter keeps an earlier test's
 * Application in static fields.
 */
package com.ixvetor.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvetor.common.storage.AppSettings;
import com.ixvetor.common.widgets.ActionSheetDialog;
import com.ixvetor.editor.ui.IpConnectAty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The hidden server switch: /app/ip opens the list of servers; no test picks one of its fixed addresses. */
@RunWith(RobolectricTestRunner.class)
public class IpConnectAtyTest {

    @Test
    public void routeOpensServerChoices() {
        TestSupport.rebindRouter();
        // The address is only read back: the toast at the end must show exactly this stored value.
        AppSettings.setServerIp("http://127.0.0.1:1/appapi/");
        ARouter.getInstance().build("/app/ip").navigation();
        Application app = RuntimeEnvironment.getApplication();
        // ARouter starts the activity from the Application context, so the Intent is read from the
        // application's shadow.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(IpConnectAty.class.getName(), intent.getComponent().getClassName());

        IpConnectAty aty = Robolectric.buildActivity(IpConnectAty.class, intent).setup().get();
        // Runs the work posted during setup so that the toast and the dialog exist before they are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://127.0.0.1:1/appapi/", ShadowToast.getTextOfLatestToast());
        ActionSheetDialog sheet = (ActionSheetDialog) aty.getFragmentManager().findFragmentByTag("actionsheet");
        assertTrue(sheet.getDialog().isShowing());
        // Counts the direct children of the sheet's root view.
        assertEquals(7 + 1, ((ViewGroup) sheet.getView()).getChildCount());
    }
}
