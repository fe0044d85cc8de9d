/*
 * Opens NewImage2Activity for a news item's image, sending the item bound at construction together
 * with the position of the click.
 */
package app.home.callbacks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarorel.app.data.NewsIndexListBean;
import com.brarorel.app.home.Home2NewsAdapter;
import com.brarorel.app.home.NewImage2Activity;

public final class NewsImageItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final Home2NewsAdapter newsAdapter;
    /**
     * Bound per instance, so clicks always send this item no matter which adapter row reported
     * them.
     */
    public final NewsIndexListBean newsItem;

    public NewsImageItemClickListener(Home2NewsAdapter newsAdapter, NewsIndexListBean newsItem) {
        this.newsAdapter = newsAdapter;
        this.newsItem = newsItem;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Home2NewsAdapter f = newsAdapter;
        Context c = f.mContext;
        NewsIndexListBean na = newsItem;
        Intent intent = new Intent(c, NewImage2Activity.class);
        intent.putExtra("item", na);
        // The position comes from the adapter the listener is set on, not from this news item.
        intent.putExtra("position", position);
        c.startActivity(intent);
    }
}
