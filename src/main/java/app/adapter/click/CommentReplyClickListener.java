/*
 * Forwards a click on a reply row to the adapter's item click listener, along with the reply bound
 * to that row.
 */
package app.adapter.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarorel.app.adapter.ParentCommentAdapter;
import com.brarorel.app.data.ReplyListBean;

public final class CommentReplyClickListener implements View.OnClickListener {

    public final ParentCommentAdapter adapter;
    public final ReplyListBean reply;
    public final ParentCommentAdapter.ViewHolder holder;

    public CommentReplyClickListener(final ParentCommentAdapter adapter, final ReplyListBean reply, final ParentCommentAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.reply = reply;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        ReplyListBean reply = this.reply;

        ParentCommentAdapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;

        // The position is read at click time, so it reflects rows inserted or removed since
        // binding; the adapter's listener is used without a null check and must be set before any
        // click.
        adapter.onItemClickListener.onItemClick(reply, holder.getAdapterPosition());
    }
}
