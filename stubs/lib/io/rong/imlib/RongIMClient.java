// Stand-in for RongCloud IMLib 5.x io.rong.imlib.RongIMClient: connects a user and reads and writes
// their conversations and messages on the local server (see NativeClient). Every callback runs on
// the main thread; a null callback is allowed.
package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each call here is one HTTP request through NativeClient, not the SDK's persistent connection and
 * local message database. Only the members the app uses exist, and the error and connection codes
 * are a small subset of the SDK's.
 */
public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Signs in with a token the server issued (getToken); the user stays signed in until logout. */
    public static void connect(String token, ConnectCallback callback) {
        NativeClient.post("connect", body("token", token), new NativeClient.Result() {
            @Override
            public void onSuccess(JSONObject response) {
                String userId = response.optString("userId");
                NativeClient.setCurrentUserId(userId);
                if (callback != null) {
                    callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
                    callback.onSuccess(userId);
                }
                NativeClient.notifyChanged();
            }

            @Override
            public void onError(int code) {
                if (callback != null) {
                    callback.onError(ConnectionErrorCode.valueOf(code));
                }
            }
        });
    }

    /** Keeps the content classes by their @MessageTag value, to decode received messages. */
    public static void registerMessageType(List<Class<? extends MessageContent>> messageContentClassList) {
        for (Class<? extends MessageContent> type : messageContentClassList) {
            NativeClient.registerMessageType(type);
        }
    }

    public String getCurrentUserId() {
        return NativeClient.getCurrentUserId();
    }

    /**
     * Only the signed-in id is cleared, and nothing is sent to the server, whereas the SDK's
     * logout also disconnects the client and stops push.
     */
    public void logout() {
        NativeClient.setCurrentUserId(null);
    }

    /** The user's conversations, pinned ones first, then newest first. */
    public void getConversationList(ResultCallback<List<Conversation>> callback) {
        call("conversations", new JSONObject(), callback, false, response -> {
            List<Conversation> list = new ArrayList<>();
            JSONArray array = response.optJSONArray("list");
            for (int i = 0; array != null && i < array.length(); i++) {
                list.add(NativeClient.toConversation(array.getJSONObject(i)));
            }
            return list;
        });
    }

    /** The newest count messages of the conversation, newest first. */
    public void getLatestMessages(Conversation.ConversationType conversationType, String targetId, int count, ResultCallback<List<Message>> callback) {
        JSONObject body = conversationBody(conversationType, targetId);
        put(body, "count", count);
        call("messages", body, callback, false, response -> {
            List<Message> list = new ArrayList<>();
            JSONArray array = response.optJSONArray("list");
            for (int i = 0; array != null && i < array.length(); i++) {
                list.add(NativeClient.toMessage(array.getJSONObject(i), conversationType, targetId));
            }
            return list;
        });
    }

    public void setConversationToTop(Conversation.ConversationType conversationType, String targetId, boolean isTop, ResultCallback<Boolean> callback) {
        JSONObject body = conversationBody(conversationType, targetId);
        put(body, "top", isTop);
        call("top", body, callback, true, response -> true);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType conversationType, String targetId, ResultCallback<Boolean> callback) {
        call("clearUnread", conversationBody(conversationType, targetId), callback, true, response -> true);
    }

    public void removeConversation(Conversation.ConversationType conversationType, String targetId, ResultCallback<Boolean> callback) {
        call("remove", conversationBody(conversationType, targetId), callback, true, response -> true);
    }

    /**
     * Sends the message to its target: stored in the user's conversation and delivered to the
     * target's. onAttached runs at once, then onSuccess (messageId and sentTime set) or onError.
     */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        // pushContent and pushData are ignored here, whereas the SDK uses them for the remote push
        // notification.
        String userId = NativeClient.getCurrentUserId();
        message.setSenderUserId(userId);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentStatus(Message.SentStatus.SENDING);
        message.setSentTime(System.currentTimeMillis());
        if (callback != null) {
            callback.onAttached(message);
        }
        if (userId == null) {
            message.setSentStatus(Message.SentStatus.FAILED);
            NativeClient.runOnMain(() -> {
                if (callback != null) {
                    callback.onError(message, ErrorCode.RC_NET_CHANNEL_INVALID);
                }
            });
            return;
        }
        JSONObject body = conversationBody(message.getConversationType(), message.getTargetId());
        put(body, "objectName", message.getObjectName());
        put(body, "content", NativeClient.encode(message.getContent()));
        put(body, "sentTime", message.getSentTime());
        NativeClient.post("send", body, new NativeClient.Result() {
            @Override
            public void onSuccess(JSONObject response) {
                message.setMessageId(response.optInt("messageId"));
                message.setSentTime(response.optLong("sentTime", message.getSentTime()));
                message.setSentStatus(Message.SentStatus.SENT);
                if (callback != null) {
                    callback.onSuccess(message);
                }
                NativeClient.notifyChanged();
            }

            @Override
            public void onError(int code) {
                message.setSentStatus(Message.SentStatus.FAILED);
                if (callback != null) {
                    callback.onError(message, ErrorCode.valueOf(code));
                }
            }
        });
    }

    /** Stores a message as sent by the user in their own conversation only (not delivered). */
    public void insertOutgoingMessage(Conversation.ConversationType type, String targetId, Message.SentStatus sentStatus, MessageContent content, ResultCallback<Message> callback) {
        Message message = Message.obtain(targetId, type, content);
        message.setSenderUserId(NativeClient.getCurrentUserId());
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentStatus(sentStatus);
        insert(message, "send", callback);
    }

    /** Stores a message as received from senderUserId in the user's own conversation only. */
    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId, Message.ReceivedStatus receivedStatus, MessageContent content, ResultCallback<Message> callback) {
        Message message = Message.obtain(targetId, type, content);
        message.setSenderUserId(senderUserId);
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        message.setReceivedStatus(receivedStatus);
        insert(message, "receive", callback);
    }

    private void insert(Message message, String direction, ResultCallback<Message> callback) {
        message.setSentTime(System.currentTimeMillis());
        JSONObject body = conversationBody(message.getConversationType(), message.getTargetId());
        put(body, "senderId", message.getSenderUserId());
        put(body, "objectName", message.getObjectName());
        put(body, "content", NativeClient.encode(message.getContent()));
        put(body, "direction", direction);
        call("insert", body, callback, true, response -> {
            message.setMessageId(response.optInt("messageId"));
            message.setSentTime(response.optLong("sentTime", message.getSentTime()));
            return message;
        });
    }

    private interface Reader<T> {
        T read(JSONObject response) throws JSONException;
    }

    /** Posts body with the user's id; a change (changes = true) refreshes the listening screens. */
    private static <T> void call(String endpoint, JSONObject body, ResultCallback<T> callback, boolean changes, Reader<T> reader) {
        String userId = NativeClient.getCurrentUserId();
        if (userId == null) {
            NativeClient.runOnMain(() -> {
                if (callback != null) {
                    callback.onError(ErrorCode.RC_NET_CHANNEL_INVALID);
                }
            });
            return;
        }
        put(body, "userId", userId);
        NativeClient.post(endpoint, body, new NativeClient.Result() {
            @Override
            public void onSuccess(JSONObject response) {
                T value;
                try {
                    value = reader.read(response);
                } catch (JSONException e) {
                    onError(ErrorCode.UNKNOWN.getValue());
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(value);
                }
                if (changes) {
                    NativeClient.notifyChanged();
                }
            }

            @Override
            public void onError(int code) {
                if (callback != null) {
                    callback.onError(ErrorCode.valueOf(code));
                }
            }
        });
    }

    private static JSONObject conversationBody(Conversation.ConversationType type, String targetId) {
        JSONObject body = body("userId", NativeClient.getCurrentUserId());
        put(body, "targetId", targetId);
        put(body, "conversationType", type.name());
        return body;
    }

    private static JSONObject body(String key, Object value) {
        JSONObject body = new JSONObject();
        put(body, key, value);
        return body;
    }

    private static void put(JSONObject body, String key, Object value) {
        try {
            body.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback {
        /** userId is the signed-in user's id. */
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode e);

        public abstract void onDatabaseOpened(DatabaseOpenStatus code);
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS, DATABASE_OPEN_ERROR
    }

    /**
     * Only two connection codes exist here, far fewer than the SDK's; any other number maps to
     * UNKNOWN.
     */
    public enum ConnectionErrorCode {
        UNKNOWN(-1),
        RC_CONN_TOKEN_INCORRECT(31004);

        private final int code;

        ConnectionErrorCode(int code) {
            this.code = code;
        }

        public int getValue() {
            return code;
        }

        public static ConnectionErrorCode valueOf(int code) {
            for (ConnectionErrorCode value : values()) {
                if (value.code == code) {
                    return value;
                }
            }
            return UNKNOWN;
        }
    }

    /**
     * Only four error codes exist here, far fewer than the SDK's; any other number the server
     * returns maps to UNKNOWN.
     */
    public enum ErrorCode {
        UNKNOWN(-1, "unknown"),
        RC_NET_CHANNEL_INVALID(30001, "not connected"),
        RC_NET_UNAVAILABLE(30002, "server not reachable"),
        PARAMETER_ERROR(33003, "parameter error");

        private final int code;
        private final String msg;

        ErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return msg;
        }

        public static ErrorCode valueOf(int code) {
            for (ErrorCode value : values()) {
                if (value.code == code) {
                    return value;
                }
            }
            return UNKNOWN;
        }
    }
}
