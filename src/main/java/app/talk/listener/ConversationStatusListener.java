/*
 * Handles the server's status reply that gates sending a text message in the conversation. State
 * 200 sends requestParam as the message. 4031 shows a verification dialog with the user's avatar,
 * and 4032 and 4033 call requestContact with different arguments. 4034 records the conversation
 * target under the user's id and calls fetchDataOfType(5). Any other state shows the server
 * message.
 */
package app.talk.listener;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.request.RequestOptions;
import com.brarorel.app.R;
import com.brarorel.app.data.AccountInfoData;
import com.brarorel.app.data.ResponseData;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.talk.ConversationActivity;
import com.brarorel.app.utils.AppUtils;
import com.brarorel.app.utils.SPUtils;

import app.util.CommonHelper;

public final class ConversationStatusListener implements OnResponseListener {
    public final ConversationActivity activity;
    /**
     * The message text, used only when the reply state is 200.
     */
    public final String requestParam;

    public ConversationStatusListener(ConversationActivity activity, String requestParam) {
        this.activity = activity;
        this.requestParam = requestParam;
    }

    @Override
    public final void onSuccess(Object response) {
        ResponseData data = (ResponseData) response;
        int state = data.state;
        if (state != 200) {
            switch (state) {
                case 4031: {
                    // Ask the user to verify, showing their avatar
                    AccountInfoData accountInfo = activity.accountInfo;
                    Dialog dialog = new Dialog(activity.activity);
                    View view = LayoutInflater.from(activity.activity).inflate(R.layout.dialog_verify_guide, null);
                    dialog.setContentView(view);
                    // Back presses and outside taps won't close the dialog. Both button listeners
                    // are handed the dialog so they can deal with it.
                    dialog.setCancelable(false);
                    ImageView avatarView = (ImageView) CommonHelper.setDialogBackgroundAndFind(dialog,
                            android.R.color.transparent, view, R.id.dialog_avatar_iv);
                    TextView sureView = view.findViewById(R.id.sure_tv);
                    TextView cancelView = view.findViewById(R.id.cancel_tv);
                    // With no account or no avatar URL, no image load starts and the view keeps its
                    // layout default.
                    if (accountInfo != null && !TextUtils.isEmpty(accountInfo.getAvatar())) {
                        RequestManager manager = Glide.with(activity.activity);
                        // Headers.DEFAULT gives the avatar request Glide's default headers.
                        // avatarTransform is applied as a bitmap transform before the shared image
                        // options.
                        GlideUrl url = new GlideUrl(accountInfo.getAvatar(), Headers.DEFAULT);
                        RequestBuilder builder = manager.load(url);
                        builder.apply(RequestOptions.bitmapTransform(activity.avatarTransform))
                                .apply(AppUtils.getImageOptions()).into(avatarView);
                    }
                    cancelView.setOnClickListener(new ConversationCloseClickListener(dialog));
                    sureView.setOnClickListener(new RealVerifyClickListener(activity, dialog));
                    dialog.show();
                    break;
                }
                // 4032 and 4033 both go to requestContact, with first arguments 0 and 1 and string
                // arguments "-1" and "1".
                case 4032:
                    activity.requestContact(0, "-1");
                    break;
                case 4033:
                    activity.requestContact(1, "1");
                    break;
                case 4034:
                    // Only the first 4034 stores a target. Once the user's key holds a non-empty
                    // value, later replies leave it alone. Example: user "u1" with target "t9"
                    // stores "t9"; a later 4034 with target "t10" still leaves "t9".
                    if (TextUtils.isEmpty((String) SPUtils.get(activity.accountInfo.getUserId(), ""))) {
                        SPUtils.put(activity.accountInfo.getUserId(), activity.targetId);
                    }
                    activity.fetchDataOfType(5);
                    break;
                default:
                    activity.showToast(data.msg);
                    break;
            }
        } else {
            // State 200 means sending is allowed, so the pending text goes out as written.
            activity.sendTextMessage(requestParam);
        }
    }
}
