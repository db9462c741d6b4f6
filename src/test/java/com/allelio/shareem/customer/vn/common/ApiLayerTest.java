/*
 * Exercises the common network layer end to end through UserModel.getUserInfo. A test may start a
 * local JDK HttpServer on the port of BuildConfig.SERVER_URL that returns one fixed JSON body for
 * every path. It then makes the call and pumps the Robolectric main looper until the Callback
 * reports done. The cases are errorCode 0, which unwraps data; a nonzero errorCode, whose msg and
 * code reach the failure path; and no server at all, which gives RxObserver.ERROR_CODE_NETWORK.
 * stop() shuts the server after each test so the port is free for the next one.
 */
package com.allelio.shareem.customer.vn.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.allelio.shareem.customer.vn.BuildConfig;
import com.allelio.shareem.customer.vn.AppTest.Callback;
import com.allelio.shareem.customer.vn.module.model.UserModel;
import com.allelio.shareem.customer.vn.module.model.bean.UserBean;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;

/** The rules of the common layer, through UserModel as the app calls it. */
@RunWith(RobolectricTestRunner.class)
public class ApiLayerTest {
    /**
     * Stays null when a test never calls serve, which is why stop() checks it.
     */
    private HttpServer server;

    /** Serves one JSON answer on the app's server address. */
    private void serve(String json) throws Exception {
        // Only the port of the configured URL is used; the server listens on loopback with the
        // default backlog (0).
        URI uri = URI.create(BuildConfig.SERVER_URL);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", uri.getPort()), 0);
        // The context "/" matches every request path, so whatever endpoint getUserInfo hits gets
        // the same body.
        server.createContext("/", exchange -> {
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The declared length is the byte count of the UTF-8 body, not the string's char
            // count, so non-ASCII text would still match Content-Length.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stop() {
        if (server != null) {
            // A delay of 0 stops the server at once, freeing the port for the next test's serve.
            server.stop(0);
        }
    }

    /** Calls getUserInfo and waits on the main looper for its answer. */
    private Callback<UserBean> getUserInfo() throws InterruptedException {
        Callback<UserBean> result = new Callback<>();
        new UserModel().getUserInfo("7", "s1", result);
        // Up to 200 rounds of 20 ms, about 4 seconds. The callback is delivered through the main
        // looper, which only advances under Robolectric when idled. If done never turns true, the
        // unfinished result is returned and the test's assertions fail.
        for (int i = 0; i < 200 && !result.done; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return result;
    }

    @Test
    public void successUnwrapsTheData() throws Exception {
        serve("{\"errorCode\":0,\"msg\":\"ok\",\"data\":{\"user_id\":\"7\",\"nickname\":\"Lan\",\"verify_state\":1}}");
        Callback<UserBean> result = getUserInfo();
        assertNotNull(result.data);
        assertEquals("Lan", result.data.nickname);
        assertEquals(1, result.data.verify_state);
    }

    @Test
    public void serverErrorReachesOnFailureWithItsMessageAndCode() throws Exception {
        serve("{\"errorCode\":1,\"msg\":\"No such user\"}");
        Callback<UserBean> result = getUserInfo();
        assertNull(result.data);
        assertEquals("No such user", result.message);
        assertEquals(1, result.code);
    }

    @Test
    public void failedConnectionReachesOnFailure() throws Exception {
        // serve is not called, so nothing listens on the port and the connection itself fails.
        Callback<UserBean> result = getUserInfo();
        assertNull(result.data);
        assertEquals(RxObserver.ERROR_CODE_NETWORK, result.code);
        assertNotNull(result.message);
    }
}
