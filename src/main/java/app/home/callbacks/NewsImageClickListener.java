/*
 * Opens NewImage2Activity for one feed post when its image is tapped, passing the post bean as
 * "item" along with a start position.
 */
package app.home.callbacks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarorel.app.data.NewsIndexListBean;
import com.brarorel.app.home.Home2NewsAdapter;
import com.brarorel.app.home.NewImage2Activity;

public final class NewsImageClickListener implements View.OnClickListener {

    public final Home2NewsAdapter newsAdapter;

    public final NewsIndexListBean newsBean;

    public NewsImageClickListener(Home2NewsAdapter newsAdapter, NewsIndexListBean newsBean) {
        this.newsAdapter = newsAdapter;
        this.newsBean = newsBean;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context starts the activity.
        BaseQuickAdapter adapter = newsAdapter;
        Context context = adapter.mContext;
        Intent intent = new Intent(context, NewImage2Activity.class);
        // putExtra stores the bean itself, so NewsIndexListBean has to be Parcelable or
        // Serializable for this to compile.
        intent.putExtra("item", newsBean);
        // The listener holds no image index and always passes 0.
        intent.putExtra("position", 0);
        context.startActivity(intent);
    }
}
