// Stand-in for RongCloud IMKit 5.x io.rong.imkit.utils.RouteUtils: starts the conversation and
// conversation list activities the app registered, with the kit's extras (targetId,
// ConversationType = the type's name, title).
package io.rong.imkit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import io.rong.imlib.model.Conversation;

import java.util.EnumMap;
import java.util.Map;

/**
 * Only activities registered through registerActivity can be started. When none is registered for
 * a type, a route call logs a warning and starts nothing, whereas the kit falls back to its own
 * default activities.
 */
public class RouteUtils {
    public static final String CONVERSATION_TYPE = "ConversationType";
    public static final String TARGET_ID = "targetId";
    public static final String TITLE = "title";
    private static final Map<RongActivityType, Class<? extends Activity>> ACTIVITIES = new EnumMap<>(RongActivityType.class);

    public enum RongActivityType {
        ConversationListActivity, ConversationActivity
    }

    public static void registerActivity(RongActivityType type, Class<? extends Activity> activity) {
        ACTIVITIES.put(type, activity);
    }

    public static void routeToConversationActivity(Context context, Conversation.ConversationType type, String targetId) {
        routeToConversationActivity(context, type, targetId, null);
    }

    /** bundle: more extras for the activity (startPrivateChat puts the title here). */
    public static void routeToConversationActivity(Context context, Conversation.ConversationType type, String targetId, Bundle bundle) {
        Intent intent = intentFor(context, RongActivityType.ConversationActivity);
        if (intent == null) {
            return;
        }
        intent.putExtra(CONVERSATION_TYPE, type.getName());
        intent.putExtra(TARGET_ID, targetId);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    public static void routeToConversationListActivity(Context context, String title) {
        Intent intent = intentFor(context, RongActivityType.ConversationListActivity);
        if (intent == null) {
            return;
        }
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }

    /** The conversation type an activity was started with; PRIVATE when it has none. */
    public static Conversation.ConversationType getConversationType(Intent intent) {
        String name = intent == null ? null : intent.getStringExtra(CONVERSATION_TYPE);
        for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
            if (type.getName().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return Conversation.ConversationType.PRIVATE;
    }

    private static Intent intentFor(Context context, RongActivityType type) {
        Class<? extends Activity> activity = ACTIVITIES.get(type);
        if (activity == null) {
            Log.w("RouteUtils", "no activity registered for " + type);
            return null;
        }
        Intent intent = new Intent(context, activity);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
