/*
 * Checks the request shapes of the Retrofit ApiService against a local MockWebServer. Each call
 * passes a full URL from the server, so the placeholder base URL is never contacted. The test
 * reads back the recorded method, path, headers and form body, and checks that responses parse
 * into bodies or report failure codes.
 */
package com.obdara.app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.obdara.app.modes.HongbaoMode;

import org.junit.After;
import org.junit.Test;

import java.net.InetAddress;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiServiceTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Built for each test instance, with Gson converting JSON bodies.
     */
    private final ApiService api = new Retrofit.Builder()
            .baseUrl("http://localhost/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService.class);

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * Starts the server on loopback with port 0, so the system picks a free port. A MockWebServer
     * starts only once, so each test calls this once and derives other paths from the result.
     */
    private String url(String path) throws Exception {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        return server.url(path).toString();
    }

    @Test
    public void getMainDataSendsCookie() throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        api.getMainData(url("/main"), "sid=1").execute();
        RecordedRequest request = server.takeRequest();
        assertEquals("GET", request.getMethod());
        assertEquals("/main", request.getPath());
        assertEquals("sid=1", request.getHeader("Cookie"));
    }

    @Test
    public void checkUpdatePostsNineFieldsWithFixedAgent() throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        api.checkUpdate(url("/up"), "a", "v", "m u", "j", "c", "b", "mo", "o").execute();
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("App android", request.getHeader("User-Agent"));
        // The fields go out form-encoded in argument order, and the space in m u is encoded as
        // %20.
        assertEquals("appid=a&version=v&mainurl=m%20u&jsno=j&cssno=c&brand=b&model=mo&osver=o", request.getBody().readUtf8());
    }

    @Test
    public void fetchLinkageRightSendsEachMapEntryAsQuery() throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        // A LinkedHashMap keeps insertion order, so the order of the query string can be asserted.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("cid", "3");
        map.put("page", "2");
        api.fetchLinkageRight(url("/right"), "sid=2", map).execute();
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/right?cid=3&page=2", request.getPath());
        assertEquals("sid=2", request.getHeader("Cookie"));
    }

    @Test
    public void responsesParseOrFail() throws Exception {
        // Responses are served in queue order: raw text, then JSON, then a 500.
        server.enqueue(new MockResponse().setBody("raw text"));
        server.enqueue(new MockResponse().setBody("{\"wtime\":5}"));
        server.enqueue(new MockResponse().setResponseCode(500));
        String base = url("/");
        assertEquals("raw text", api.loadRaw(base + "raw").execute().body().string());
        HongbaoMode hongbao = api.claimRedPacket(base + "hb", "m", "i", "t", "d", "r").execute().body();
        assertEquals(5, hongbao.getWtime());
        // Discards the recorded raw request, so the next request taken is the claim.
        server.takeRequest();
        assertEquals("mark=m&inid=i&type=t&deviceid=d&redpacket_id=r", server.takeRequest().getBody().readUtf8());
        // A 500 still completes the call; Retrofit reports it through isSuccessful and code
        // instead of throwing.
        Response<HongbaoMode> failed = api.claimRedPacket(base + "hb", "m", "i", "t", "d", "r").execute();
        assertFalse(failed.isSuccessful());
        assertEquals(500, failed.code());
    }
}
