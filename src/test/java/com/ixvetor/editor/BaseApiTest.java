/*
 * Drives StartAdApi through HttpManager against the replacement server and checks how the app
 * handles three answers: a success carrying one ad, an error with a message, and a member check
 * failing on a stale session. setUp starts the server and sets NetManager's base URL to it. Each
 * test first arranges the server's answer, then call() posts the request and idles the main looper
 * until the Recorder holds data or an error.
 */
package com.ixvetor.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixvetor.common.beans.MemberInfo;
import com.ixvetor.common.net.actionApi.StartAdApi;
import com.ixvetor.common.storage.UserInfoStore;
import com.ixvetor.libs.net.NetManager;
import com.ixvetor.libs.net.basehttp.HttpManager;
import com.ixvetor.libs.net.callback.HttpListener;
import com.ixvetor.stubserver.ApiError;
import com.ixvetor.stubserver.AppServer;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The envelope {"code","msg","data"} as BaseApi unwraps it, through a real Api and HttpManager. */
@RunWith(RobolectricTestRunner.class)
public class BaseApiTest {

    private AppServer server;
    private final Recorder recorder = new Recorder();

    /**
     * The fields are volatile so that idleUntil's polling on the test thread sees values written
     * by the callbacks on other threads.
     */
    static class Recorder extends HttpListener<List<Object>> {
        volatile List<Object> data;
        volatile Throwable error;

        @Override
        public void onNext(List<Object> list) {
            data = list;
        }

        @Override
        public void onError(Throwable e) {
            error = e;
        }
    }

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        NetManager.getInstance().setBaseUrl(server.baseUrl());
    }

    @After
    public void tearDown() {
        server.close();
    }

    private void call() {
        HttpManager.getInstance().postAction(new StartAdApi(recorder, null));
        // Fails the test if neither a list nor an error arrives within 5000 ms, so the tests can
        // read the recorder's fields afterwards.
        assertTrue(TestSupport.idleUntil(() -> recorder.data != null || recorder.error != null, 5000));
    }

    @Test
    public void successUnwrapsData() {
        // One stored image ad becomes a data list of exactly one element once the envelope is
        // unwrapped.
        server.addImageAd("1", "http://127.0.0.1/a");
        call();
        assertEquals(1, recorder.data.size());
    }

    @Test
    public void errorCodeToastsServerMessage() {
        server.on("ad_getAppAd.do", r -> {
            // The server answers with an error code and this message; the listener's exception
            // reads "code=" plus the message, and the same message is shown as a toast.
            throw ApiError.fail("服务器繁忙");
        });
        call();
        assertEquals("code=服务器繁忙", recorder.error.getMessage());
        assertEquals("服务器繁忙", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void invalidSessionLogsOut() {
        MemberInfo member = new MemberInfo();
        member.setMemberId("m1");
        member.setSessionCode("stale");
        UserInfoStore.saveMemberInfo(RuntimeEnvironment.getApplication(), member);
        // The session "stale" was not issued by server.login, so requireMember rejects it, and the
        // app's stored login is cleared as a result.
        server.on("ad_getAppAd.do", r -> server.requireMember(r));
        call();
        assertTrue(recorder.error != null);
        assertFalse(UserInfoStore.isLoggedIn(RuntimeEnvironment.getApplication()));
    }
}
