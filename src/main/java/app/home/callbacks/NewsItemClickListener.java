/*
 * Opens the detail screen for one news item when its view is clicked, passing only the item's news
 * id.
 */
package app.home.callbacks;

import android.content.Context;
import android.view.View;

import com.brarorel.app.data.NewsIndexListBean;
import com.brarorel.app.find.FindDetailActivity;
import com.brarorel.app.home.Home2NewsAdapter;

public final class NewsItemClickListener implements View.OnClickListener {
    public final Home2NewsAdapter newsAdapter;
    /**
     * Captured at construction, so each item view needs its own listener. The id itself is read at
     * click time.
     */
    public final NewsIndexListBean newsItem;

    public NewsItemClickListener(Home2NewsAdapter newsAdapter, NewsIndexListBean newsItem) {
        this.newsAdapter = newsAdapter;
        this.newsItem = newsItem;
    }

    @Override
    public final void onClick(View v) {
        Home2NewsAdapter f = newsAdapter;
        Context c = f.mContext;
        NewsIndexListBean ni = newsItem;
        FindDetailActivity.start(c, ni.getNewsId());
    }
}
