/*
 * Starts NewImageActivity for one feed item, opening at the image that was tapped, using the
 * owning adapter's context. The position reported by the inner adapter is passed unchanged as the
 * "position" extra. NewImageClickListener does the same but always opens at 0.
 */
package app.find.handlers;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarorel.app.data.MainIndexListData;
import com.brarorel.app.find.FindPage1Adapter;
import com.brarorel.app.find.NewImageActivity;

/**
 * 点击列表项后从该位置打开 NewImageActivity。
 */
public final class NewImageItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final FindPage1Adapter owner;
    public final MainIndexListData item;

    public NewImageItemClickListener(FindPage1Adapter owner, MainIndexListData item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MainIndexListData item = this.item;
        Context context = owner.mContext;
        Intent intent = new Intent(context, NewImageActivity.class);
        intent.putExtra("item", item);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }
}
