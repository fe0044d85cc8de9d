/*
 * Starts NewImageActivity for one feed item, always at image 0, using the owning adapter's
 * context. The whole MainIndexListData goes in the "item" extra, so it travels as a Serializable
 * or Parcelable extra.
 */
package app.find.handlers;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brarorel.app.data.MainIndexListData;
import com.brarorel.app.find.FindPage1Adapter;
import com.brarorel.app.find.NewImageActivity;

/**
 * 点击后从第一张图片打开 NewImageActivity。
 */
public final class NewImageClickListener implements View.OnClickListener {
    public final FindPage1Adapter owner;
    public final MainIndexListData item;

    public NewImageClickListener(FindPage1Adapter owner, MainIndexListData item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        MainIndexListData item = this.item;
        Context context = owner.mContext;
        Intent intent = new Intent(context, NewImageActivity.class);
        intent.putExtra("item", item);
        intent.putExtra("position", 0);
        context.startActivity(intent);
    }
}
