/*
 * Drives SessionIdInterceptor through a real OkHttpClient against MockWebServer with
 * FakeNetworkPrefs. An ordinary request gets the stored session in a session_id header. A request
 * to the sessions path goes out without it, and its response's session_id and session_state are
 * saved. A 401 clears the prefs and calls the registered expired listeners. Each test queues one
 * response and reads the recorded request or the fake's fields.
 */
package ru.rt.video.app.api.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import ru.rt.video.app.utils.CacheManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the network classes alone: the app is not started
public class SessionIdInterceptorTest {
    private final MockWebServer server = new MockWebServer();
    private final FakeNetworkPrefs prefs = new FakeNetworkPrefs();
    /**
     * JUnit makes a new instance for each test, so prefs, interceptor and client never carry state
     * from one test to the next.
     */
    private final SessionIdInterceptor interceptor = new SessionIdInterceptor(prefs, new CacheManager());
    private final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();

    @Before
    public void start() throws Exception {
        server.start();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * Sends a GET to the given path on the mock server. The caller must close or read the
     * response.
     */
    private Response get(String path) throws Exception {
        return client.newCall(new Request.Builder().url(server.url(path)).build()).execute();
    }

    @Test
    public void storedSessionIsSentInTheSessionHeader() throws Exception {
        // The interceptor reads this field through FakeNetworkPrefs.getAnalyticToken, the getter
        // that returns sessionId.
        prefs.sessionId = "abc";
        server.enqueue(new MockResponse().setBody("{}"));

        get("/api/v2/user/profiles").close();

        assertEquals("abc", server.takeRequest().getHeader("session_id"));
    }

    @Test
    public void sessionRequestStoresTheNewSessionAndLeavesTheBodyReadable() throws Exception {
        prefs.sessionId = "old";
        String body = "{\"session_id\":\"new\",\"session_state\":\"initial\"}";
        server.enqueue(new MockResponse().setBody(body));

        Response response = get("/api/v2/itv/sessions");

        // The old session is stored, yet the session-creating request must go out without the
        // header.
        assertNull(server.takeRequest().getHeader("session_id"));
        // "new" reaches the sessionId field through setDeviceUid, and "initial" reaches
        // sessionState through setSessionId, as FakeNetworkPrefs maps them.
        assertEquals("new", prefs.sessionId);
        assertEquals("initial", prefs.sessionState);
        // The caller still reads the whole body, so the interceptor's own read of it does not
        // leave it consumed.
        assertEquals(body, response.body().string());
    }

    @Test
    public void expiredSessionClearsPrefsAndTellsListeners() throws Exception {
        prefs.sessionId = "abc";
        boolean[] told = {false};
        // The local variable holds the only strong reference. It keeps the weakly referenced
        // listener alive until the request has run.
        SessionIdInterceptor.SessionExpiredListener listener = isTestUser -> told[0] = true;
        // Listeners are kept as WeakReferences, so registration here means adding one directly to
        // the interceptor's list.
        interceptor.getSessionExpiredListeners().add(new java.lang.ref.WeakReference<>(listener));
        server.enqueue(new MockResponse().setResponseCode(401));

        get("/api/v2/user/profiles").close();

        assertTrue(prefs.cleared);
        assertTrue(told[0]);
    }
}
