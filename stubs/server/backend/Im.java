// Part of the backend replacement for the app's server, which can't be had here: the IM endpoints
// (/im/*) the io.rong stand-in talks to, on the server's message store (plain JSON, no AES).
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Im {

    /** Status and command messages, which leave the unread count alone. */
    private static final Set<String> NOT_COUNTED = Set.of("RC:ReadNtf", "RC:TypSts", "RC:CmdMsg", "RC:CmdNtf",
            "RC:RcNtf", "RC:SRSMsg", "RC:RRReqMsg", "RC:RRRspMsg");

    private Im() {
    }

    static Map<String, Object> handle(Store store, String endpoint, Map<String, String> p) {
        if (endpoint.equals("connect")) {
            for (Store.User u : store.users.values()) {
                if (u.imToken.equals(p.get("token")) && !u.deleted && !u.banned) return Json.obj("code", 0, "userId", u.id);
            }
            return Json.obj("code", 31004);
        }
        Store.User me = store.user(p.get("userId"));
        if (me == null || me.deleted || me.banned) return Json.obj("code", 30001);
        String type = p.getOrDefault("conversationType", "PRIVATE");
        String targetId = p.getOrDefault("targetId", "");
        long now = System.currentTimeMillis();
        switch (endpoint) {
            case "send" -> {
                String objectName = p.getOrDefault("objectName", "");
                String content = p.getOrDefault("content", "{}");
                long sentTime = p.containsKey("sentTime") ? (long) Double.parseDouble(p.get("sentTime")) : now;
                Store.Message m = store.store(me.id, type, targetId, me.id, objectName, content, sentTime, "send", false);
                Store.User target = store.user(targetId);
                if (type.equals("PRIVATE") && target != null && !target.deleted && !target.blocks.containsKey(me.id)) {
                    store.store(target.id, type, me.id, me.id, objectName, content, sentTime, "receive",
                            !NOT_COUNTED.contains(objectName));
                }
                return Json.obj("code", 0, "messageId", m.messageId(), "sentTime", m.sentTime());
            }
            case "insert" -> {
                String direction = "receive".equals(p.get("direction")) ? "receive" : "send";
                String sender = p.getOrDefault("senderId", direction.equals("send") ? me.id : targetId);
                Store.Message m = store.store(me.id, type, targetId, sender, p.getOrDefault("objectName", ""),
                        p.getOrDefault("content", "{}"), now, direction, false);
                return Json.obj("code", 0, "messageId", m.messageId(), "sentTime", m.sentTime());
            }
            case "conversations" -> {
                List<Store.Conversation> convs = new ArrayList<>();
                for (Store.Conversation c : store.conversations.getOrDefault(me.id, Map.of()).values()) {
                    if (c.removed || c.messages.isEmpty() || me.blocks.containsKey(c.targetId)) continue;
                    convs.add(c);
                }
                convs.sort(Comparator.comparing((Store.Conversation c) -> !c.top)
                        .thenComparingLong(c -> -c.messages.get(c.messages.size() - 1).sentTime()));
                List<Object> list = new ArrayList<>();
                for (Store.Conversation c : convs) {
                    list.add(Json.obj("targetId", c.targetId, "conversationType", c.type, "unreadCount", c.unread,
                            "top", c.top, "latest", json(c.messages.get(c.messages.size() - 1))));
                }
                return Json.obj("code", 0, "list", list);
            }
            case "messages" -> {
                Store.Conversation c = store.conversations.getOrDefault(me.id, Map.of()).get(type + "|" + targetId);
                List<Object> list = new ArrayList<>();
                int count = p.containsKey("count") ? (int) Double.parseDouble(p.get("count")) : 20;
                if (c != null) {
                    for (int i = c.messages.size() - 1; i >= 0 && list.size() < count; i--) list.add(json(c.messages.get(i)));
                }
                return Json.obj("code", 0, "list", list);
            }
            case "clearUnread" -> store.conversation(me.id, type, targetId).unread = 0;
            case "remove" -> {
                Store.Conversation c = store.conversation(me.id, type, targetId);
                c.removed = true;
                c.unread = 0;
            }
            case "top" -> {
                String top = p.getOrDefault("top", "true");
                store.conversation(me.id, type, targetId).top = top.equals("true") || top.equals("1");
            }
            default -> {
                return Json.obj("code", 404, "msg", "unknown endpoint " + endpoint);
            }
        }
        return Json.obj("code", 0);
    }

    private static Map<String, Object> json(Store.Message m) {
        return Json.obj("messageId", m.messageId(), "senderId", m.senderId(), "targetId", m.targetId(),
                "objectName", m.objectName(), "content", m.content(), "sentTime", m.sentTime(),
                "direction", m.direction());
    }
}
