// Plain stand-in for the live vendor SDK's entry point (com.zalrerex.sdk.HtSdk). The SDK's core,
// its server, RTC engine and video can't be had here. init(token) asks the replacement server
// (system property stub.server, live/RoomStatus) for the token's room as that server knows it:
// its live status ("wait", "start" or "stop") and member count, then tells the listeners the room
// set, on the main thread: the member count, then onLaunch (or onInitFail).
package com.zalrerex.sdk;

import android.os.Handler;
import android.os.Looper;

import com.zalrerex.sdk.event.HtDispatchRoomMemberNumListener;
import com.zalrerex.sdk.event.LiveInListener;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class HtSdk {
    private static final HtSdk INSTANCE = new HtSdk();
    private HtDispatchRoomMemberNumListener memberNumListener;
    private LiveInListener liveListener;
    private String initLiveStatus = "wait";
    private String token;

    public static HtSdk getInstance() {
        return INSTANCE;
    }

    public void setHtDispatchRoomMemberNumListener(HtDispatchRoomMemberNumListener listener) {
        memberNumListener = listener;
    }

    public void setLiveListener(LiveInListener listener) {
        liveListener = listener;
    }

    /** "wait", "start" or "stop". */
    public String getInitLiveStatus() {
        return initLiveStatus;
    }

    public String getToken() {
        return token;
    }

    /** Enters the room of the token: asks the server for its status, off the main thread. */
    public void init(final String token) {
        this.token = token;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject reply = null;
                try {
                    reply = request("live/RoomStatus", new JSONObject().put("token", token));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final JSONObject result = reply;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        onRoomStatus(token, result);
                    }
                });
            }
        }).start();
    }

    private void onRoomStatus(String token, JSONObject reply) {
        if (!token.equals(this.token)) {
            return;
        }
        if (reply == null || reply.optInt("status", -1) != 0) {
            if (liveListener != null) {
                liveListener.onInitFail(reply == null ? "network error" : reply.optString("msg"));
            }
            return;
        }
        initLiveStatus = reply.optString("liveStatus", "wait");
        if (memberNumListener != null) {
            memberNumListener.updateMemberTotal(reply.optInt("members"));
        }
        if (liveListener != null) {
            liveListener.onLaunch();
        }
    }

    /** Leaves the room: forgets the token and the listeners. */
    public void release() {
        token = null;
        memberNumListener = null;
        liveListener = null;
        initLiveStatus = "wait";
    }

    /** GET <stub.server><path>?param=<json>, the reply as JSON. */
    public static JSONObject request(String path, JSONObject param) throws Exception {
        String root = System.getProperty("stub.server", "http://127.0.0.1:8765/cyvolix/api/");
        URL url = new URL(root + path + "?param=" + URLEncoder.encode(param.toString(), "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new JSONObject(out.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }
}
