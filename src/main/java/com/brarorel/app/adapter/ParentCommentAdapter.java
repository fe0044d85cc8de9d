/*
 * Binds comment replies (ReplyListBean) into a MultiType RecyclerView as rows inflated from
 * item_comment_view. onCreateViewHolder builds a ViewHolder that caches the avatar, nickname,
 * content and time views. onBindViewHolder fills those views and loads the avatar with Glide as a
 * circle. Row taps go to a CommentReplyClickListener that receives this binder, the bound item and
 * the holder.
 */
package com.brarorel.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.click.CommentReplyClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.request.RequestOptions;
import com.brarorel.app.R;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.ReplyListBean;
import com.brarorel.app.utils.AppUtils;

import me.drakeet.multitype.ItemViewBinder;

public class ParentCommentAdapter extends ItemViewBinder<ReplyListBean, RecyclerView.ViewHolder> {

    public ParentCommentAdapter(String title, String content) {
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull ReplyListBean item) {

        // The cast relies on onCreateViewHolder below, which always returns this binder's
        // ViewHolder type.
        ViewHolder holder = (ViewHolder) viewHolder;
        //头像
        Glide.with(ChaApplication.appContext).clear(holder.avatarView);
        // Clearing the pending Glide request and the bitmap first stops a recycled row from
        // showing the previous reply's avatar while the new one loads. It also stops a late result
        // from landing on this row.
        holder.avatarView.setImageBitmap(null);
        String imagePath = item.getAvatar();
        try {
            // GlideUrl throws IllegalArgumentException for an empty or null avatar URL. That is
            // caught, so the avatar simply stays blank.
            Glide.with(ChaApplication.appContext).load(new GlideUrl(imagePath, Headers.DEFAULT)).apply(RequestOptions.circleCropTransform()).apply(AppUtils.avatarOptions()).into(holder.avatarView);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        //用户昵称
        holder.nicknameView.setText(item.getNickName());
        // 按屏幕宽度限制昵称最大宽度
        holder.nicknameView.setMaxWidth(AppUtils.getScreenWidth() - AppUtils.dpToPx(182));
        //评论内容
        holder.contentView.setText(item.getContent());
        //评论时间
        holder.timeView.setText(item.getTimeStr());
        //点击事件
        holder.itemView.setOnClickListener(new CommentReplyClickListener(this,item,holder));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        // Inflating against the parent without attaching lets the RecyclerView add the row and
        // keeps the root's layout_ attributes.
        View view = inflater.inflate(R.layout.item_comment_view,viewGroup,false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        //头像
        public ImageView avatarView;
        //评论内容
        public TextView contentView;
        //用户昵称
        public TextView nicknameView;
        //发布时间
        public TextView timeView;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            //头像
            avatarView = itemView.findViewById(R.id.comment_item_logo);
            //评论内容
            contentView = itemView.findViewById(R.id.comment_item_content);
            //用户昵称
            nicknameView = itemView.findViewById(R.id.comment_item_userName);
            //发布时间
            timeView = itemView.findViewById(R.id.comment_item_time);

        }
    }

    /**
     * A reply click callback exposed through the public field below. It reports the clicked reply
     * and a child position.
     */
    public interface OnItemClickListener {
        void onItemClick(ReplyListBean commentInfo, int childPosition);
    }

    public OnItemClickListener onItemClickListener;

}
