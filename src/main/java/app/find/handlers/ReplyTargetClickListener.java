/*
 * Switches the detail page's comment input to reply mode for a tapped comment. The comment's
 * author id becomes remindId, replyMode becomes 2, and the bottom input opens with "回复@ name:".
 * CommentSendClickListener reads remindId and replyMode when sending.
 */
package app.find.handlers;

import com.brarorel.app.adapter.ParentCommentAdapter;
import com.brarorel.app.data.ReplyListBean;
import com.brarorel.app.find.FindDetailActivity;

/**
 * 评论列表回复监听。
 */
public final class ReplyTargetClickListener implements ParentCommentAdapter.OnItemClickListener {
    public final FindDetailActivity activity;

    public ReplyTargetClickListener(FindDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(ReplyListBean item, int position) {
        FindDetailActivity activity = this.activity;
        activity.remindId = item.getOppositeId();
        activity.replyMode = 2;

        String nickName = item.getNickName();
        activity.bottomBar.showInput("回复@ " + nickName + ":");
    }
}
