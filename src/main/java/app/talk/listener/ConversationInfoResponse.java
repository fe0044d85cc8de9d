/*
 * Handles the chat partner's profile response for ConversationActivity. On success it stores the
 * ImInfoData and loads the round avatar. It then fills the name, a slash-joined subtitle, the
 * badge icons and the online line, and makes the title bar clickable. State 404 opens a dialog
 * that offers to delete the conversation or leave the screen. Any other failure shows the server
 * message and finishes the activity.
 */
package app.talk.listener;

import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.util.CommonHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brarorel.app.R;
import com.brarorel.app.activity.BaseActivity;
import com.brarorel.app.data.AreaData;
import com.brarorel.app.data.ImInfoData;
import com.brarorel.app.data.ResponseData;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.talk.ConversationActivity;
import com.brarorel.app.talk.ChatTitleClickListener;
import com.brarorel.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.Objects;

public final class ConversationInfoResponse implements OnResponseListener {
    public final ConversationActivity activity;

    @Override
    public final void onSuccess(Object response) {
        ConversationActivity context = this.activity;
        ResponseData data = (ResponseData)response;
        Objects.requireNonNull(context);
        // A success with null data changes nothing, and the title bar gets no click listener.
        if (data.isSuccess()) {
            Object rawInfo = data.data;
            if (rawInfo != null) {
                context.imInfo = (ImInfoData)rawInfo;
                // Glide loads the image only while the activity exists and is not finishing;
                // otherwise the load is skipped.
                if (context.activity != null && !context.activity.isFinishing()) {
                    Glide.with(context.activity).load(context.imInfo.getAvatar()).apply(RequestOptions.circleCropTransform()).apply(AppUtils.imageOptions()).into(context.iv_avatar);
                }
                context.tv_name.setText(context.imInfo.getNickName());
                // Only the first matching area's name is used. With no match, the subtitle starts
                // out empty.
                ArrayList<AreaData> areaGet = (ArrayList) AppUtils.findAreas(context.imInfo.getCityId());
                String name = "";
                if (areaGet.size() > 0) {
                    name = areaGet.get(0).getName();
                }
                if (!TextUtils.isEmpty(context.imInfo.getAge())) {
                    // Each later part is added after a slash through buildPair. For example, a
                    // city, an age and, for sex "1", a career give three parts, with the age
                    // followed by its suffix character.
                    name = CommonHelper.buildPair(name, "/").append(context.imInfo.getAge()).append("\u5c81").toString();
                }
                // Sex "1" adds the career and sex "2" adds the disposition. Any other sex code
                // adds neither.
                if (context.imInfo.getSex().equals("1")) {
                    if (!TextUtils.isEmpty(context.imInfo.getCareer())) {
                        name = CommonHelper.buildPair(name, "/").append(context.imInfo.getCareer()).toString();
                    }
                }
                else if (context.imInfo.getSex().equals("2") && !TextUtils.isEmpty(context.imInfo.getDisposition())) {
                    name = CommonHelper.buildPair(name, "/").append(context.imInfo.getDisposition()).toString();
                }
                context.tv_age.setText(name);
                // The highlight name colour and vip badge need sex "1" and a vipLevel that is
                // present and not "0". Every other profile gets the default name colour and no
                // badge.
                if (context.imInfo.getSex().equals("1") && !TextUtils.isEmpty(context.imInfo.getVipLevel()) && !context.imInfo.getVipLevel().equals("0")) {
                    context.tv_name.setTextColor(Color.parseColor("#F10A0E"));
                    context.item_vip_iv.setVisibility(View.VISIBLE);
                }
                else {
                    context.tv_name.setTextColor(Color.parseColor("#263C40"));
                    context.item_vip_iv.setVisibility(View.GONE);
                }
                // The identity and verify badges are set only for sex "2". For any other profile
                // they keep whatever visibility they already had.
                if (context.imInfo.getSex().equals("2")) {
                    if (context.imInfo.getIdentity().equals("2")) {
                        context.identity_iv.setVisibility(View.VISIBLE);
                    }
                    else {
                        context.identity_iv.setVisibility(View.GONE);
                    }
                    if (context.imInfo.getVerify().equals("2")) {
                        context.verify_iv.setVisibility(View.VISIBLE);
                    }
                    else {
                        context.verify_iv.setVisibility(View.GONE);
                    }
                }
                // Repeats the avatar load from above with the same options and the same activity
                // check.
                if (context.activity != null && !context.activity.isFinishing()) {
                    Glide.with(context.activity).load(context.imInfo.getAvatar()).apply(RequestOptions.circleCropTransform()).apply(AppUtils.imageOptions()).into(context.iv_avatar);
                }
                String online = "";
                // Online code "5" shows the online label in green. Any other code shows the text
                // from getNewest in grey.
                if (context.imInfo.getOnline().equals("5")) {
                    context.tv_online.setTextColor(Color.parseColor("#30D67A"));
                    online = "在线";
                }
                else {
                    online = context.imInfo.getNewest();
                    context.tv_online.setTextColor(Color.parseColor("#758386"));
                }
                context.tv_online.setText(online);
                // The title bar becomes clickable only after the profile data has been stored on
                // the activity.
                context.chat_title_rl.setOnClickListener(new ChatTitleClickListener(context));
            }
        }
        else if (data.state == 404) {
            // The dialog text says the partner was banned after reports and asks whether to delete
            // the conversation. Cancel finishes the activity, and confirm removes the conversation
            // and then finishes.
            BaseActivity dialogOwner = context.activity;
            Dialog dialog = new Dialog(dialogOwner);
            View dialogView = LayoutInflater.from(dialogOwner).inflate(R.layout.dialog_free_chat_view, null);
            dialog.setContentView(dialogView);
            dialog.setCancelable(true);
            // The helper's result is cast to TextView and used as the dialog's message view.
            TextView dialogTitle = (TextView)CommonHelper.setDialogBackgroundAndFind(dialog, android.R.color.transparent, dialogView, R.id.dialog_msg_tv);
            TextView cancelTV = dialogView.findViewById(R.id.dialog_cancel_tv);
            TextView okTV = dialogView.findViewById(R.id.dialog_sure_tv);
            dialogTitle.setText("对方因被其他用户举报有违规行为现已被封号，是否删除对话？");
            okTV.setText("确认");
            cancelTV.setOnClickListener(new FinishAfterDismissClickListener(context, dialog));
            okTV.setOnClickListener(new RemoveConversationClickListener(context, dialog));
            dialog.show();
        }
        else {
            // Any other failure state shows the server message and closes the conversation screen.
            context.showToast(data.msg);
            context.finish();
        }
    }

    public ConversationInfoResponse(ConversationActivity activity) {
        this.activity = activity;
    }
}
