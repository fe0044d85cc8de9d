// Stand-in for RongCloud IMKit 5.x io.rong.imkit.KitImageEngine: the image loader the kit draws
// portraits with (set through RongConfigCenter.featureConfig().setKitImageEngine).
package io.rong.imkit;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public interface KitImageEngine {
    void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);

    /** A portrait in the conversation list. */
    void loadConversationListPortrait(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, Conversation conversation);

    /** A sender's portrait beside a message. */
    void loadConversationPortrait(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, Message message);

    void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);

    void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);

    void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView);
}
