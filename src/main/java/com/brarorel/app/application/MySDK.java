/*
 * One-pass setup of the app's third-party libraries, run from InitializeService. It prepares the
 * assets database and configures Umeng analytics and sharing platforms. It registers the custom IM
 * message types with their display providers and extension module, and supplies a Glide-backed
 * image engine. It then starts face verification, records the device UUID, and routes the IM kit's
 * list and conversation screens to app activities. Results are held in static fields here, in
 * AssetsDatabaseManager and in ChaApplication.
 */
package com.brarorel.app.application;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.alibaba.security.realidentity.RPVerify;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.brarorel.app.MainActivity;
import com.brarorel.app.talk.ContactMsgContent;
import com.brarorel.app.talk.ContactMsgProvider;
import com.brarorel.app.talk.ConversationActivity;
import com.brarorel.app.talk.HelpMessageContent;
import com.brarorel.app.talk.HelpMessageProvider;
import com.brarorel.app.talk.ImMsgContent;
import com.brarorel.app.talk.ImMsgProvider;
import com.brarorel.app.talk.MatchMessageContent;
import com.brarorel.app.talk.MatchMessageProvider;
import com.brarorel.app.talk.MyExtensionModule;
import com.brarorel.app.talk.VipChatMsgContent;
import com.brarorel.app.talk.VipChatMsgProvider;
import com.brarorel.app.utils.AssetsDatabaseManager;
import com.brarorel.app.utils.DeviceUuidFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import io.rong.imkit.KitImageEngine;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.RongExtensionManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

public class MySDK {

    public static Context sdkContext;

    public static void init(Context app) {
        // The application context is kept rather than the caller's, so the static field does not
        // hold on to the short-lived service.
        sdkContext = app.getApplicationContext();
        // Created only when absent, so a repeated init keeps the existing instance.
        if (AssetsDatabaseManager.instance == null) {
            AssetsDatabaseManager.instance = new AssetsDatabaseManager(sdkContext);
        }
        UMConfigure.init(sdkContext, null, null, 1, null);
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        // In manual mode Umeng does not record pages automatically; screens must report their own
        // page starts and ends.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
        UMConfigure.setProcessEvent(true);
        List<Class<? extends MessageContent>> myMessages = new ArrayList<>();
        myMessages.add(MatchMessageContent.class);
        myMessages.add(ImMsgContent.class);
        myMessages.add(HelpMessageContent.class);
        myMessages.add(ContactMsgContent.class);
        myMessages.add(VipChatMsgContent.class);
        // Registering the content classes lets the IM client decode incoming messages of these
        // types; the providers added next render them in conversation views.
        RongIMClient.registerMessageType(myMessages);
        RongConfigCenter.conversationConfig().addMessageProvider(new HelpMessageProvider());
        RongConfigCenter.conversationConfig().addMessageProvider(new MatchMessageProvider());
        RongConfigCenter.conversationConfig().addMessageProvider(new ImMsgProvider());
        RongConfigCenter.conversationConfig().addMessageProvider(new ContactMsgProvider());
        RongConfigCenter.conversationConfig().addMessageProvider(new VipChatMsgProvider());
        RongExtensionManager.getInstance().setExtensionConfig(new MyExtensionModule());

        // Only the two portrait callbacks load images. Each loads the URL with Glide,
        // circle-cropped and tied to the ImageView's lifecycle; the other callbacks have empty
        // bodies.
        RongConfigCenter.featureConfig().setKitImageEngine(new KitImageEngine() {
            @Override
            public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {

            }

            @Override
            public void loadConversationListPortrait(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, Conversation conversation) {
                Glide.with(imageView).load(url).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
            }

            @Override
            public void loadConversationPortrait(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView, Message message) {
                Glide.with(imageView).load(url).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
            }

            @Override
            public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {

            }

            @Override
            public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {

            }

            @Override
            public void loadAsGifImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {

            }
        });
        //人脸识别
        RPVerify.init(sdkContext);
        // Constructing the factory fills its static uuid, so this call must come before the next
        // line copies that value into ChaApplication.
        new DeviceUuidFactory(sdkContext);
        ChaApplication.deviceUuid = DeviceUuidFactory.uuid;
        // 路由注册
        RouteUtils.registerActivity(RouteUtils.RongActivityType.ConversationListActivity, MainActivity.class);
        RouteUtils.registerActivity(RouteUtils.RongActivityType.ConversationActivity, ConversationActivity.class);

    }
}
