/*
 * Finishes a career pick. The tapped item is read as a ChildsBean, its name is posted on the
 * default EventBus under the "career" key, and the activity closes.
 */
package app.callback.impl;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarorel.app.activity.BaseActivity;
import com.brarorel.app.activity.CareerActivity;
import com.brarorel.app.data.ChildsBean;
import com.brarorel.app.data.EventMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * 选中职业并返回
 * */
public final class CareerItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    private final CareerActivity activity;


    public CareerItemClickListener(CareerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final BaseQuickAdapter quickAdapter = adapter;
        final BaseActivity baseActivity = activity;
        // The cast assumes every item in this adapter is a ChildsBean; any other item type would
        // throw ClassCastException here.
        final ChildsBean childsBean = (ChildsBean) quickAdapter.getItem(position);
        EventBus.getDefault().post(new EventMessage<>("career", childsBean.getName()));
        // The activity finishes only after the post, so the name has been handed to the bus before
        // the screen goes away.
        baseActivity.finish();
    }
}
