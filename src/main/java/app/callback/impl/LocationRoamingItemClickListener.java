/*
 * Click handler for an address list, shared through one static instance, that reads the tapped
 * item as a String.
 */
package app.callback.impl;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarorel.app.activity.LocationRoamingActivity;

/**
 * 地址列表点击，只取出当前项
 * */
public final class LocationRoamingItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    /**
     * The class has no instance fields, so this one object can be registered on any number of
     * lists.
     */
    public static final LocationRoamingItemClickListener instance = new LocationRoamingItemClickListener();

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        int state = LocationRoamingActivity.INITIAL_STATE;
        // The cast assumes the adapter holds String items.
        String item = (String) adapter.getItem(position);
    }
}
