/*
 * Takes one page of comments for FindDetailActivity and reads and writes its commentPage, items,
 * replyList and multiTypeAdapter. The page's ReplyListBeans are appended to items and the whole
 * list is handed back to the adapter. Page 1 triggers a full refresh, while later pages notify
 * only the inserted range. DetailScrollListener reads the replyList stored here to decide whether
 * to ask for another page.
 */
package app.find.handlers;

import android.view.View;

import com.brarorel.app.data.CommentData;
import com.brarorel.app.data.ReplyListBean;
import com.brarorel.app.find.FindDetailActivity;
import com.brarorel.app.net.OnResponseListener;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Appends each page of comments to items and toggles the empty and end views. A null
 * response changes nothing.
 */
public final class DetailCommentsResponseListener implements OnResponseListener {
    public final FindDetailActivity activity;

    public DetailCommentsResponseListener(FindDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object object) {
        CommentData data = (CommentData) object;
        if (data != null) {
            if (data.getList() != null) {
                // 8 = View.GONE, 0 = View.VISIBLE
                activity.cl_empty.setVisibility(View.GONE);
                List<ReplyListBean> list = data.getList();
                // The page's list is stored even when it is empty, and an empty list stops
                // DetailScrollListener from requesting more pages.
                activity.replyList = list;
                if (list != null && list.size() > 0) {
                    for (ReplyListBean bean : activity.replyList) {
                        activity.items.add(bean);
                    }
                    MultiTypeAdapter adapter = activity.multiTypeAdapter;
                    ArrayList commentItems = activity.items;
                    adapter.setItems(commentItems);
                    if (activity.commentPage == 1) {
                        adapter.notifyDataSetChanged();
                    } else {
                        // Example: items held 10 rows and this page brings 5, so size is 15 and
                        // the insert starts at 15 - 5 = 10 and covers 5 rows.
                        adapter.notifyItemRangeInserted(commentItems.size() - activity.replyList.size(), activity.replyList.size());
                    }
                } else if (activity.commentPage == 1) {
                    activity.cl_empty.setVisibility(View.VISIBLE);
                }
            } else {
                if (activity.commentPage == 1) {
                    activity.cl_empty.setVisibility(View.VISIBLE);
                }
                activity.end_tv.setVisibility(View.VISIBLE);
            }
        }
    }
}
