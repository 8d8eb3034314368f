/*
 * Runs the HaoConnect client under Robolectric against the local BackendServer, which starts on a
 * free port before each test and stops after it. Each test sends a request with the shared
 * handler, which records the result and "ok" or "fail" in reply. await then sleeps and drains the
 * main looper so that the response callback, posted to the main thread, can run.
 */
package com.sylatia.HaoConnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.sylatia.HaoConnect.connects.NewsConnect;
import com.sylatia.HaoConnect.connects.UserConnect;
import com.sylatia.HaoConnect.library.HaoQiNiu;

import cz.msebera.android.httpclient.Header;

import org.junit.After;
import org.junit.Before;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HaoConnectTest {

    /** What a handler got: [0] the result, [1] "ok" or "fail". */
    private final Object[] reply = new Object[2];

    private final HaoResultHttpResponseHandler handler = new HaoResultHttpResponseHandler() {
        @Override
        public void onSuccess(HaoResult result) {
            reply[0] = result;
            reply[1] = "ok";
        }

        @Override
        public void onFail(HaoResult result) {
            reply[0] = result;
            reply[1] = "fail";
        }
    };

    @Before
    public void setUp() throws Exception {
        BackendServer.start(0);
        HaoConnect.init(RuntimeEnvironment.getApplication(), "1.0");
        // Empty user info starts each test logged out, so getUserid is "" until a login succeeds.
        HaoConnect.setCurrentUserInfo("", "", "");
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    private HaoResult await(String expected) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds; after that the assertion below reports
        // the missing reply as null.
        for (int i = 0; i < 500 && reply[1] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, reply[1]);
        // Clearing the flag lets the next request in the same test wait for its own reply;
        // reply[0] keeps the old result until the next callback overwrites it.
        reply[1] = null;
        return (HaoResult) reply[0];
    }

    @Test
    public void listRequestFiltersAndPages() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("news_type_id", 1);
        params.put("page", 2);
        params.put("size", 2);
        NewsConnect.requestList(params, handler, RuntimeEnvironment.getApplication());
        HaoResult result = await("ok");

        assertEquals(6, result.findAsInt("extraInfo>pageMax"));
        List<Object> list = result.findAsList("results>");
        assertEquals(2, list.size());
        HaoResult item = (HaoResult) list.get(0);
        assertEquals("助残志愿者服务站揭牌", item.findAsString("title"));
        assertEquals("黄浦区", item.findAsString("areaLocal>areaName"));
        // A field that is not there reads as an empty string, not null.
        assertEquals("", item.findAsString("noSuchField"));
    }

    @Test
    public void loginChecksPasswordAndKeepsUser() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("account", "zhangsan");
        // The password goes out as HaoUtility's MD5 digest; the same call on the right password is
        // what logs in below.
        params.put("password", HaoUtility.encodeMD5String("wrong"));
        UserConnect.requestLogin(params, handler, RuntimeEnvironment.getApplication());
        assertEquals("账号或密码错误", await("fail").errorStr);
        assertEquals("", HaoConnect.getUserid());

        params.put("password", HaoUtility.encodeMD5String("123456"));
        UserConnect.requestLogin(params, handler, RuntimeEnvironment.getApplication());
        await("ok");
        // A successful login stores the user id in HaoConnect, and requestGetMyDetail below relies
        // on it to return that user.
        assertEquals("1", HaoConnect.getUserid());

        UserConnect.requestGetMyDetail(new HashMap<>(), handler, RuntimeEnvironment.getApplication());
        // "results>" returns the results object as a whole.
        HaoResult me = (HaoResult) await("ok").findAsResult("results>");
        assertEquals("张三", me.findAsString("nickname"));
    }

    @Test
    public void networkFailureReachesOnFail() throws Exception {
        // Stopping the server first makes the connection fail, and the client must turn that into
        // onFail instead of leaving the handler waiting.
        BackendServer.stop();
        HaoConnect.request("news/list", null, HaoConnect.METHOD_GET, handler, RuntimeEnvironment.getApplication());
        HaoResult result = await("fail");
        assertEquals(-1, result.errorCode);
        assertTrue(result.errorStr.length() > 0);
    }

    @Test
    public void uploadStoresFileAndGivesItsUrl() throws Exception {
        // A small temporary file, deleted when the JVM exits, serves as the recording.
        File file = File.createTempFile("voice", ".amr");
        file.deleteOnExit();
        Files.write(file.toPath(), "recorded voice".getBytes("UTF-8"));
        // Only onSuccess is overridden, so a failed upload leaves reply[0] null and the test ends
        // in a NullPointerException at url.substring.
        HaoQiNiu.requestUploadToQiNiuWithFile(file, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                reply[0] = response.optString("urlPreview");
                reply[1] = "ok";
            }
        }, RuntimeEnvironment.getApplication());
        for (int i = 0; i < 500 && reply[1] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String url = (String) reply[0];
        // The stored file is named by the last path segment of the preview URL, e.g.
        // ".../files/abc.amr" maps to UPLOAD_DIR/abc.amr.
        File stored = new File(BackendServer.UPLOAD_DIR, url.substring(url.lastIndexOf('/') + 1));
        assertTrue(url.startsWith(System.getProperty(HaoConfig.HOST_PROPERTY) + "files/"));
        assertEquals("recorded voice", new String(Files.readAllBytes(stored.toPath()), "UTF-8"));
    }
}
