/*
 * Robolectric tests of the app's HTTP layer. startBackend writes the switch JSON to a temporary
 * file and starts StubBackend with port 0. It then points the JVM's HTTPS proxy at the port it
 * got, so calls made through ReleaseServer's OkHttpClient go to that local socket. Each test first
 * waits for the calls the app's start began. The tests check the cached switches, the cache after
 * a failed fetch, and the text each request API gets back.
 */
package com.velnotro.huanji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.velnotro.huanji.app.HelpActivity;
import com.velnotro.huanji.http.jieko.*;
import com.velnotro.huanji.http.yuming.ReleaseServer;
import com.velnotro.huanji.utils.CommonDataCacheUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;

import backend.StubBackend;
import okhttp3.OkHttpClient;

/** MyApp and the requests against the stand-in backend, reached as the app is: through the proxy. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {

    /**
     * Two switches on and ConnectPageWindowD off; the tests look for these values in the cache.
     */
    static final String SWITCHES = "{\"ConnectPageBannerB\":true,\"ConnectPageRewardB\":true,\"ConnectPageWindowD\":false}";
    static ServerSocket backend;

    // Up before the app starts: each test's app start fetches the switches.
    @BeforeClass
    public static void startBackend() throws Exception {
        Path file = Files.createTempFile("switches", ".json");
        file.toFile().deleteOnExit();
        Files.writeString(file, SWITCHES);
        backend = StubBackend.start(0, file);
        // Standard Java HTTPS proxy properties, which the default ProxySelector reads for each new
        // connection.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "" + backend.getLocalPort());
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        // Cleared so later classes in this JVM connect directly; pooled connections are evicted
        // because they lead to the closed port.
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        backend.close();
        client().connectionPool().evictAll();
    }

    static OkHttpClient client() {
        return new ReleaseServer().getOkHttpClient();
    }

    static void awaitRequests() throws InterruptedException {
        // Polls every 10 ms for up to 6000 rounds, about a minute, and returns early once no call
        // runs; it never fails by itself.
        for (int i = 0; i < 6000 && client().dispatcher().runningCallsCount() > 0; i++) {
            Thread.sleep(10);
        }
    }

    static boolean cached(String name) {
        // A switch is cached under its name plus _bool; a missing key reads as false.
        return CommonDataCacheUtils.getBoolean(name + "_bool", false);
    }

    @Test
    public void servedSwitchesReachTheScreens() throws Exception {
        awaitRequests();
        // LianJieActivity's send takes the reward first; its interstitial stays off.
        assertTrue(cached("ConnectPageRewardB"));
        // The default of true means a missing key fails, so only a stored false passes.
        assertFalse(CommonDataCacheUtils.getBoolean("ConnectPageWindowD_bool", true));
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // The private field is read by reflection; non-null means setup created the banner
        // factory.
        Field banner = HelpActivity.class.getDeclaredField("mCreateAdBannerFactory");
        banner.setAccessible(true);
        assertNotNull(banner.get(help));
    }

    @Test
    public void failedFetchKeepsTheCachedSwitches() throws Exception {
        awaitRequests();
        // Both are set opposite to what the server sends, so the check below shows whether the
        // failed fetch overwrote them.
        CommonDataCacheUtils.putBoolean("ConnectPageBannerB_bool", false);
        CommonDataCacheUtils.putBoolean("ConnectPageWindowD_bool", true);
        client().connectionPool().evictAll(); // a pooled connection would still lead to the stand-in
        System.clearProperty("https.proxyHost"); // backend.example doesn't resolve
        try {
            // Starts a new switch fetch, this time without the proxy.
            RuntimeEnvironment.getApplication().onCreate();
            awaitRequests();
        } finally {
            // Restored in finally so later tests still reach the local server if this one throws.
            System.setProperty("https.proxyHost", "127.0.0.1");
        }
        assertFalse(cached("ConnectPageBannerB"));
        assertTrue(cached("ConnectPageWindowD"));
    }

    @Test
    public void requestsReachTheirPathsWithTheirFields() throws Exception {
        EventJieKo event = new EventJieKo();
        event.setOaid("o1");
        event.setPriorityType(2);
        assertEquals("event/data/upload.do: vestId=YOUR_EVENT_VEST_ID, version=2, channel=vivo, osType=android, "
                + "oaid=o1, priorityType=2, pkgName=com.velnotro.huanji, eventType=1", send(event));
        AdReportApi ad = new AdReportApi();
        ad.setOaid("o2");
        ad.setAdType(3);
        ad.setAdEcpm("12.50");
        ad.setPriorityType(1);
        assertEquals("event/data/upload.do: oaid=o2, vestId=YOUR_VEST_ID, productId=YOUR_PRODUCT_ID, adType=3, "
                + "adEcpm=12.50, version=2, channel=vivo, osType=android, priorityType=1, eventType=1, "
                + "pkgName=com.velnotro.sample.vi", send(ad));
        ReviewRecordApi review = new ReviewRecordApi();
        // The space and ampersand must come back exactly as set.
        review.setOaid("o 3&");
        assertEquals("review/reviewRecord.do: vestId=YOUR_VEST_ID, version=2, oaid=o 3&", send(review));
        assertEquals(SWITCHES, send(new AdUnitApi()));
    }

    static String send(IRequestApi api) throws Exception {
        // A one-slot array lets the anonymous listener hand its answer out.
        String[] answer = new String[1];
        EasyHttp.send(api, new EasyHttp.OnHttpListener() {
            @Override
            public void onSucceed(String result) {
                answer[0] = result;
            }

            @Override
            public void onFail(Exception e) {
                // A failure becomes the exception's text, so the equality check fails and shows
                // the cause.
                answer[0] = e.toString();
            }
        });
        awaitRequests();
        return answer[0];
    }
}
