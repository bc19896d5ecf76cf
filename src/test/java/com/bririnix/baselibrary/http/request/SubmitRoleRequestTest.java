/*
 * Starts a local HttpServer at the host, port and path of the game URL. It then posts one role
 * three times: while the server answers 200, while it answers 500, and after it has stopped. The
 * expected answers are 9, 16 and 16. Answers arrive on the main looper, so the post helper polls
 * and idles that looper until the worker thread's message lands.
 */
package com.bririnix.baselibrary.http.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bririnix.baselibrary.util.XGAssetsUtils;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SubmitRoleRequestTest {
    /**
     * Answers are appended in arrival order; post returns the entry at the index it saw before its
     * own call.
     */
    private final List<Integer> answers = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            answers.add(msg.what);
        }
    };

    private int post(Activity activity) throws InterruptedException {
        Map<String, String> role = new HashMap<>();
        role.put("role_id", "r1");
        role.put("role_name", "英雄 1");
        int before = answers.size();
        new SubmitRoleRequest(handler).post(activity, role);
        // Waits up to 500 × 20 ms, about 10 s. If no answer arrives in that time,
        // answers.get(before) throws IndexOutOfBoundsException.
        for (int i = 0; i < 500 && answers.size() == before; i++) {
            Thread.sleep(20);
            // Robolectric's main looper does not run on its own, so idle is what delivers the
            // worker's queued message to handleMessage.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answers.get(before);
    }

    @Test
    public void answersNineWhenServerAcceptsAndSixteenWhenRefusedOrUnreachable() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        URL url = new URL(XGAssetsUtils.getInstance().getGameUrl(activity));
        final int[] status = {200};
        final StringBuilder body = new StringBuilder();
        // Binds to the URL's own host and port, so SubmitRoleRequest reaches this server without
        // any change to its address.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(url.getHost()), url.getPort()), 0);
        server.createContext(url.getPath(), exchange -> {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            InputStream in = exchange.getRequestBody();
            for (int b; (b = in.read()) != -1; ) {
                bytes.write(b);
            }
            body.append(URLDecoder.decode(bytes.toString("UTF-8"), "UTF-8"));
            // -1 means the response has no body; only the status matters to send.
            exchange.sendResponseHeaders(status[0], -1);
            exchange.close();
        });
        server.start();
        try {
            assertEquals(9, post(activity));
            assertTrue(body.toString(), body.toString().contains("role_name=英雄 1"));
            // status is an array so the handler lambda sees this change; the next post gets 500
            // and expects 16.
            status[0] = 500;
            assertEquals(16, post(activity));
        } finally {
            server.stop(0);
        }
        // With the server stopped, the connection fails with IOException, which post turns into
        // 16.
        assertEquals(16, post(activity));
    }
}
