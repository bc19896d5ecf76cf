/*
 * post reads the target address on the calling thread and then starts a new thread. That thread
 * runs send, which builds the form body and makes one POST. The handler then receives the outcome
 * as an empty message, so the code that reacts to it runs on the handler's looper, not on the
 * worker thread.
 */
package com.bririnix.baselibrary.http.request;

import android.app.Activity;
import android.os.Handler;

import com.bririnix.baselibrary.util.MyLog;
import com.bririnix.baselibrary.util.XGAssetsUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Posts the role fields form-encoded to the game's server, off the main thread, and answers
 * through the handler: 9 when the server accepts them, 16 when it refuses or cannot be reached.
 */
public class SubmitRoleRequest {
    private static final String TAG = "SubmitRoleRequest";
    public static final int SUBMIT_SUCCESS = 9;
    public static final int SUBMIT_FAIL = 16;
    private final Handler handler;

    public SubmitRoleRequest(Handler handler) {
        this.handler = handler;
    }

    public void post(Activity activity, final Map<String, String> params) {
        // Read here, before the thread starts, so the worker thread never touches the Activity.
        final String url = XGAssetsUtils.getInstance().getGameUrl(activity);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Starts as fail, so the catch below leaves 16 in place when send throws
                // IOException.
                int what = SUBMIT_FAIL;
                try {
                    what = send(url, params) ? SUBMIT_SUCCESS : SUBMIT_FAIL;
                } catch (IOException e) {
                    MyLog.e(TAG, "上报角色失败: " + e);
                }
                handler.sendEmptyMessage(what);
            }
        }).start();
    }

    private static boolean send(String url, Map<String, String> params) throws IOException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // A '&' goes only between pairs. For example, {role_id=r1, role_name=x} gives
            // "role_id=r1&role_name=x", in the map's iteration order.
            if (body.length() > 0) {
                body.append('&');
            }
            // A null value is sent as "key=" with nothing after it. URLEncoder turns a space into
            // '+' and non-ASCII text into UTF-8 %XX escapes.
            body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            // Connect and read each wait 10 s. A server that stays silent past that throws
            // IOException, which post turns into 16.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream os = connection.getOutputStream();
            os.write(body.toString().getBytes("UTF-8"));
            os.close();
            int code = connection.getResponseCode();
            MyLog.i(TAG, "role submitted: " + code);
            // Only exactly 200 counts as accepted, so a 201, 204 or 500 all return false.
            return code == HttpURLConnection.HTTP_OK;
        } finally {
            // Runs both after a response and after a throw, so the connection is always released.
            connection.disconnect();
        }
    }
}
