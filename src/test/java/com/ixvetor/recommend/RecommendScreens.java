package com.ixvetor.recommend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.ixvetor.common.beans.MemberInfo;
import com.ixvetor.common.storage.UserInfoStore;
import com.ixvetor.editor.TestSupport;
import com.ixvetor.libs.net.NetManager;
import com.ixvetor.stubserver.AppServer;
import com.ixvetor.stubserver.Member;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** Steps the recommend tests share: the server, a logged-in member, waiting, finding rows. */
final class RecommendScreens {

    private RecommendScreens() {
    }

    /** The server, with the app's server setting and its network base pointed at it (as StartActivity does). */
    static AppServer startServer() {
        AppServer server = TestSupport.startServer();
        NetManager.getInstance().setBaseUrl(server.baseUrl());
        return server;
    }

    /** The member as the app keeps him after a login. */
    static void loginAs(AppServer server, Member m) {
        MemberInfo info = new MemberInfo();
        info.setMemberId(m.memberId);
        info.setMemberPetName(m.petName);
        info.setSessionCode(server.login(m.memberId));
        UserInfoStore.saveMemberInfo(RuntimeEnvironment.getApplication(), info);
    }

    /** Runs the main looper (its clock included) and the network until done. */
    static void waitFor(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Lets pending work settle (the network included) without a condition to wait for. */
    static void settle(AppServer server) {
        int calls;
        do {
            calls = server.calls().size();
            long until = System.currentTimeMillis() + 300;
            while (System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        } while (calls != server.calls().size());
    }

    /** The view of a list row, laid out (the adapter position counts a header). */
    static View row(RecyclerView list, int adapterPosition) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.scrollToPosition(adapterPosition);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(adapterPosition);
        return holder.itemView;
    }

    /** Taps a view, with ButterKnife's click debounce turned back on first (TestSupport.enableClicks). */
    static void tap(View v) {
        TestSupport.enableClicks();
        v.performClick();
    }

    /** The next activity the app started from the given one. */
    static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    static JSONObject article(AppServer server, Member author, String title, String channelId) {
        JSONObject a = server.store.addArticle(author.memberId, title, channelId);
        a.put("coverImage", server.putFile("c" + a.getString("customInfoId") + ".png", AppServer.png(8, 8, 0x888888), "image/png"));
        return a;
    }

    static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getUserVisibleHint()) {
                return type.cast(f);
            }
        }
        return null;
    }
}
