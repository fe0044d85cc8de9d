/*
 * Renders MatchMessageContent items in the conversation list as a profile card. The card has an
 * avatar with rounded top corners, a name line, a career line and an optional hobby line. The
 * message list calls isMessageViewType to pick this provider, onCreateMessageContentViewHolder to
 * inflate rc_item_match_message, and bindMessageContentViewHolder to fill the card through
 * bindContent. The card shows read state, hides the sender portrait, supplies no summary text and
 * reports clicks as not handled.
 */
package com.brarorel.app.talk;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.brarorel.app.R;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.utils.AppUtils;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imlib.model.MessageContent;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MatchMessageProvider extends BaseMessageItemProvider<MatchMessageContent> {
    /**
     * Rebuilt on every bind and stored here, so it holds whatever the most recently bound card
     * created.
     */
    public MultiTransformation<Bitmap> transformation;

    /**
     * Sets options inherited from the base provider: read state is shown and the sender portrait
     * is hidden.
     */
    public MatchMessageProvider() {
        mConfig.showReadState = true;
        mConfig.showPortrait = false;
    }

    @Override
    public boolean isMessageViewType(MessageContent messageContent) {
        // Matches MatchMessageContent and any subclass of it.
        return messageContent instanceof MatchMessageContent;
    }

    /**
     * onItemClick returns this value, so false reports clicks on the card as not handled.
     */
    public boolean isContentClickable() {
        return false;
    }

    @Override
    public Spannable getSummarySpannable(Context context, MatchMessageContent matchMessageContent) {
        return createSummarySpannable();
    }

    /**
     * Returns null, so getSummarySpannable gives no summary text for this message type.
     */
    public Spannable createSummarySpannable() {
        return null;
    }

    @Override
    public io.rong.imkit.widget.adapter.ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout parameters declared on the XML root are not
        // applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_item_match_message, null);

        return new MatchMessageProvider.ViewHolder(view.getContext(), view);
    }

    @Override
    public void bindMessageContentViewHolder(io.rong.imkit.widget.adapter.ViewHolder holder, io.rong.imkit.widget.adapter.ViewHolder parentHolder, MatchMessageContent matchMessageContent, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        this.bindContent(holder, matchMessageContent);
    }

    @Override
    public boolean onItemClick(io.rong.imkit.widget.adapter.ViewHolder holder, MatchMessageContent content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        return isContentClickable();
    }

    public void bindContent(io.rong.imkit.widget.adapter.ViewHolder holder, MatchMessageContent matchMessageContent) {
        // The cast holds because onCreateMessageContentViewHolder only creates this nested
        // ViewHolder type.
        MatchMessageProvider.ViewHolder viewHolder = (MatchMessageProvider.ViewHolder) holder;
        // Each transformation uses a 10 dp radius converted to pixels and a margin of 0. The first
        // rounds the top-left corner and the second the top-right, so only the two top corners are
        // rounded.
        RoundedCornersTransformation transformation1 = new RoundedCornersTransformation(
                AppUtils.dp2px(ChaApplication.appContext, 10.0F), 0, RoundedCornersTransformation.CornerType.TOP_LEFT);
        RoundedCornersTransformation transformation2 = new RoundedCornersTransformation(
                AppUtils.dp2px(ChaApplication.appContext, 10.0F), 0, RoundedCornersTransformation.CornerType.TOP_RIGHT);
        // CenterCrop runs first, so the corners are cut from the already cropped bitmap.
        transformation = new MultiTransformation<Bitmap>(new CenterCrop(), transformation1, transformation2);
        Glide.with(ChaApplication.appContext)
                .load(matchMessageContent.getAvatar())
                .apply(RequestOptions.bitmapTransform(transformation))
                .into(viewHolder.avatarView);

        // Joins nickname, age and horoscope with "、". A null field appears as the text "null", for
        // example "name、null、sign" when age is null.
        viewHolder.nameView.setText(matchMessageContent.getNickName() + "、"
                + matchMessageContent.getAge() + "、"
                + matchMessageContent.getHoroscope());
        // A null career shows as empty text, since setText with null displays nothing.
        viewHolder.careerView.setText(matchMessageContent.getCareer());
        // The hobby text is written only when non-empty, prefixed with "Ta的爱好：". Otherwise the
        // view is cleared.
        if (!TextUtils.isEmpty(matchMessageContent.getHobby()))
            viewHolder.hobbyView.setText("Ta的爱好：" + matchMessageContent.getHobby());
        else
            viewHolder.hobbyView.setText("");
    }

    /**
     * Holds the four views, which are looked up once when the item is inflated so that each bind
     * reuses them.
     */
    public class ViewHolder extends io.rong.imkit.widget.adapter.ViewHolder {
        public ImageView avatarView;
        public TextView nameView;
        public TextView careerView;
        public TextView hobbyView;

        public ViewHolder(Context context, View itemView) {
            super(context, itemView);
            avatarView = itemView.findViewById(R.id.match_item_avatar);
            nameView = itemView.findViewById(R.id.match_item_name);
            careerView = itemView.findViewById(R.id.match_item_career);
            hobbyView = itemView.findViewById(R.id.match_item_hobby);
        }
    }

}
