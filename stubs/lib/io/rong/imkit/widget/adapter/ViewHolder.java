// Stand-in for RongCloud IMKit 5.x io.rong.imkit.widget.adapter.ViewHolder: the RecyclerView holder
// of the kit's lists, which also keeps its Context.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {
    private final Context context;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
