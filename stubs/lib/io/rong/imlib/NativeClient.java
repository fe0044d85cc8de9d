// Stand-in internal, no member of it is called by the app: the real IMLib keeps a socket to the
// RongCloud servers in its native client. This stand-in's client is plain JSON over HTTP to the
// local server's /im/* endpoints (base URL = the "app.baseUrl" system property, as for the app's
// own API). Requests run one after another on one background thread; results come back on the
// main thread. It also keeps the registered content classes by object name, the signed-in user,
// and the change listeners the kit's screens refresh from: they run after each change this client
// makes and every POLL_INTERVAL_MS while any is registered and a user is connected, which is how
// a peer's messages reach the screens.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;
import io.rong.message.UnknownMessage;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public final class NativeClient {
    private static final String TAG = "NativeClient";
    /** How often the registered screens refresh while a user is connected. */
    public static final long POLL_INTERVAL_MS = 3000;

    /** The answer of one /im/* call, on the main thread: code 0, or the error code. */
    interface Result {
        void onSuccess(JSONObject response);

        void onError(int code);
    }

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "rong-im");
        thread.setDaemon(true);
        return thread;
    });
    private static final Map<String, Class<? extends MessageContent>> TYPES = new ConcurrentHashMap<>();
    private static final List<Runnable> LISTENERS = new ArrayList<>();
    private static final Runnable POLL = NativeClient::poll;
    private static volatile String currentUserId;
    private static Handler handler;

    static {
        TYPES.put("RC:TxtMsg", TextMessage.class);
        TYPES.put("RC:LBSMsg", LocationMessage.class);
    }

    private NativeClient() {
    }

    static String getCurrentUserId() {
        return currentUserId;
    }

    static void setCurrentUserId(String userId) {
        currentUserId = userId;
    }

    static void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag != null) {
            TYPES.put(tag.value(), type);
        }
    }

    /** POSTs body to <base>/im/<endpoint> off the main thread. */
    static void post(String endpoint, JSONObject body, Result result) {
        EXECUTOR.execute(() -> {
            JSONObject response = null;
            try {
                response = request(endpoint, body);
            } catch (IOException | JSONException e) {
                Log.w(TAG, "/im/" + endpoint + " failed: " + e);
            }
            JSONObject answer = response;
            runOnMain(() -> {
                if (answer == null) {
                    result.onError(RongIMClient.ErrorCode.RC_NET_UNAVAILABLE.getValue());
                } else if (answer.optInt("code", -1) == 0) {
                    result.onSuccess(answer);
                } else {
                    result.onError(answer.optInt("code", -1));
                }
            });
        });
    }

    private static JSONObject request(String endpoint, JSONObject body) throws IOException, JSONException {
        String base = System.getProperty("app.baseUrl", "https://api.service.example");
        URL url = new URL(base.replaceAll("/+$", "") + "/im/" + endpoint);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } finally {
            connection.disconnect();
        }
    }

    static synchronized void runOnMain(Runnable runnable) {
        mainHandler().post(runnable);
    }

    private static synchronized Handler mainHandler() {
        Looper main = Looper.getMainLooper();
        if (handler == null || handler.getLooper() != main) {
            handler = new Handler(main);
        }
        return handler;
    }

    /** Registers a screen's refresh (main thread); polling runs while any is registered. */
    public static void addChangeListener(Runnable listener) {
        if (!LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
        Handler main = mainHandler();
        main.removeCallbacks(POLL);
        main.postDelayed(POLL, POLL_INTERVAL_MS);
    }

    public static void removeChangeListener(Runnable listener) {
        LISTENERS.remove(listener);
        if (LISTENERS.isEmpty()) {
            mainHandler().removeCallbacks(POLL);
        }
    }

    /** Runs every registered refresh (main thread). */
    static void notifyChanged() {
        for (Runnable listener : new ArrayList<>(LISTENERS)) {
            listener.run();
        }
    }

    private static void poll() {
        if (LISTENERS.isEmpty()) {
            return;
        }
        if (currentUserId != null) {
            notifyChanged();
        }
        mainHandler().postDelayed(POLL, POLL_INTERVAL_MS);
    }

    /** The content as the JSON text the server stores. */
    static String encode(MessageContent content) {
        byte[] data = content.encode();
        return data == null ? "{}" : new String(data, StandardCharsets.UTF_8);
    }

    /** Decodes JSON text through the (byte[]) constructor of the class registered for objectName. */
    static MessageContent decode(String objectName, String json) {
        byte[] data = json.getBytes(StandardCharsets.UTF_8);
        Class<? extends MessageContent> type = TYPES.get(objectName);
        if (type != null) {
            try {
                return type.getConstructor(byte[].class).newInstance(data);
            } catch (ReflectiveOperationException e) {
                Log.w(TAG, "cannot decode " + objectName + ": " + e);
            }
        }
        return new UnknownMessage(data);
    }

    /** A server message {messageId, senderId, objectName, content, sentTime, direction}. */
    static Message toMessage(JSONObject json, Conversation.ConversationType type, String targetId) {
        Message message = new Message();
        message.setMessageId(json.optInt("messageId"));
        message.setConversationType(type);
        message.setTargetId(targetId);
        message.setSenderUserId(json.optString("senderId"));
        String objectName = json.optString("objectName");
        message.setContent(decode(objectName, json.optString("content", "{}")));
        message.setObjectName(objectName);
        message.setSentTime(json.optLong("sentTime"));
        if ("send".equals(json.optString("direction"))) {
            message.setMessageDirection(Message.MessageDirection.SEND);
            message.setSentStatus(Message.SentStatus.SENT);
        } else {
            message.setMessageDirection(Message.MessageDirection.RECEIVE);
        }
        return message;
    }

    /** A server conversation {targetId, conversationType, unreadCount, top, latest}. */
    static Conversation toConversation(JSONObject json) {
        Conversation conversation = new Conversation();
        Conversation.ConversationType type = Conversation.ConversationType.valueOf(json.optString("conversationType", "PRIVATE"));
        String targetId = json.optString("targetId");
        conversation.setConversationType(type);
        conversation.setTargetId(targetId);
        conversation.setUnreadMessageCount(json.optInt("unreadCount"));
        conversation.setTop(json.optBoolean("top"));
        JSONObject latest = json.optJSONObject("latest");
        if (latest != null) {
            Message message = toMessage(latest, type, targetId);
            conversation.setLatestMessage(message.getContent());
            conversation.setLatestMessageId(message.getMessageId());
            conversation.setSenderUserId(message.getSenderUserId());
            conversation.setObjectName(message.getObjectName());
            conversation.setSentTime(message.getSentTime());
        }
        return conversation;
    }
}
