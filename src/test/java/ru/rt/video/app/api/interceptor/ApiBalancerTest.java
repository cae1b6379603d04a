/*
 * Tests ApiBalancer's handling of failed calls. Depending on the error, it may ask a discover
 * endpoint for new api, spy and img urls, store them through the prefs, and then pass the original
 * error on. One MockWebServer plays both the discover server and the api server. FakeNetworkPrefs
 * holds the urls, so each test reads the result straight from its fields. The last test goes
 * through Retrofit and ApiCallAdapterFactory instead of calling the balancer directly.
 */
package ru.rt.video.app.api.interceptor;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import io.reactivex.Single;
import java.lang.reflect.Proxy;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import ru.rt.video.app.di.ApiModule;
import ru.rt.video.app.exception.BadGatewayException;
import ru.rt.video.app.exception.CountryNotSupportedException;
import ru.rt.video.app.exception.NetworkException;
import ru.rt.video.app.networkdata.data.DiscoverServicesResponse;
import ru.rt.video.app.utils.ConnectionUtils;
import ru.rt.video.app.utils.IResourceResolver;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the network classes alone: the app is not started
public class ApiBalancerTest {
    /**
     * The reply the mock discover server gives. The tests read it back through getApiServerUrl and
     * getImgServerUrl, so the Gson from ApiModule must map these snake_case keys onto those
     * fields.
     */
    private static final String NEW_URLS =
            "{\"api_server_url\":\"http://new.test/api/\",\"spy_server_url\":\"http://new.test/spy/\",\"img_server_url\":\"http://new.test/img/\"}";

    private final MockWebServer server = new MockWebServer();
    private final FakeNetworkPrefs prefs = new FakeNetworkPrefs();
    private ApiBalancer balancer;

    @Before
    public void start() throws Exception {
        server.start();
        // FakeNetworkPrefs returns this field from getSessionId(), so whatever reads it through
        // that getter is sent to the mock root, and a discover call arrives as /discover.
        prefs.discoverServerUrl = server.url("/").toString();
        // The api url points at the mock server, so a liveness check in the timeout tests reaches
        // it. Spy and img start on old.test, so any rewrite shows up in the prefs.
        prefs.urls = new DiscoverServicesResponse(server.url("/api/").toString(), "http://old.test/spy/", "http://old.test/img/");
        // A resolver whose every method fails the test: none of these paths may need a resource
        // string.
        IResourceResolver noResources = (IResourceResolver) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {IResourceResolver.class}, (proxy, method, args) -> {
                    throw new AssertionError("no resource is needed");
                });
        // Real ConnectionUtils over the Robolectric application and a plain client. Only the mock
        // server and the fake prefs are controlled by the test.
        balancer = new ApiBalancer(new ConnectionUtils(RuntimeEnvironment.getApplication()), new OkHttpClient(), prefs,
                noResources, new ApiModule().provideGson());
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void badGatewayMovesToTheUrlsDiscoverGives() throws Exception {
        // Exactly one queued answer: the discover reply. Any further request would find nothing
        // queued.
        server.enqueue(new MockResponse().setBody(NEW_URLS));

        // Rebalancing does not swallow the failure. The subscriber still gets the same exception
        // type after the urls are replaced.
        balancer.rebalanceIfNeedSingle(new BadGatewayException()).test().assertError(BadGatewayException.class);

        assertEquals("/discover", server.takeRequest().getPath());
        assertEquals("http://new.test/api/", prefs.urls.getApiServerUrl());
        assertEquals("http://new.test/img/", prefs.urls.getImgServerUrl());
    }

    @Test
    public void timeoutOfADeadServerMovesToNewUrls() throws Exception {
        // MockWebServer serves its queue in order. The first request, the check on the api server,
        // gets 503 and counts as dead. The second, discover, gets new urls, hence two requests.
        server.enqueue(new MockResponse().setResponseCode(503));
        server.enqueue(new MockResponse().setBody(NEW_URLS));

        balancer.rebalanceIfNeedObservable(new NetworkException("timeout", new SocketTimeoutException()))
                .test().assertError(NetworkException.class);

        assertEquals(2, server.getRequestCount());
        assertEquals("http://new.test/api/", prefs.urls.getApiServerUrl());
    }

    @Test
    public void timeoutOfALiveServerKeepsTheUrls() throws Exception {
        // The api server answers 200, so no discover request follows and the stored api url stays
        // as set in start().
        server.enqueue(new MockResponse().setBody("ok"));

        balancer.rebalanceIfNeedCompletable(new NetworkException("timeout", new SocketTimeoutException())).test()
                .assertError(NetworkException.class);

        assertEquals(1, server.getRequestCount());
        assertEquals(server.url("/api/").toString(), prefs.urls.getApiServerUrl());
    }

    @Test
    public void otherNetworkFailuresAskNothing() {
        // A ConnectException cause triggers no request at all, unlike the SocketTimeoutException
        // cases above.
        balancer.rebalanceIfNeedSingle(new NetworkException("refused", new ConnectException())).test()
                .assertError(NetworkException.class);

        assertEquals(0, server.getRequestCount());
    }

    /**
     * The smallest Retrofit interface that exercises ApiCallAdapterFactory's error mapping.
     */
    interface Api {
        @GET("x")
        Single<ResponseBody> get();
    }

    @Test
    public void countryRefusalWithAnHtmlBodyIsStillCountryNotSupported() {
        // A 451 whose body is HTML rather than JSON. The mapping to CountryNotSupportedException
        // must hold even when the body cannot be parsed.
        server.enqueue(new MockResponse().setResponseCode(451).setBody("<html>blocked</html>"));
        Api api = new Retrofit.Builder().baseUrl(server.url("/api/")).client(new OkHttpClient())
                .addCallAdapterFactory(new ApiCallAdapterFactory(RuntimeEnvironment.getApplication(), new ApiModule().provideGson(), balancer))
                .build().create(Api.class);

        // awaitDone bounds the wait at five seconds in case the adapter delivers off the test
        // thread.
        api.get().test().awaitDone(5, TimeUnit.SECONDS).assertError(CountryNotSupportedException.class);
    }
}
