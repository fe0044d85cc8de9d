package app.fragment.callback;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.SlideBeans;
import com.brarorel.app.fragment.TalkFragment;
import com.brarorel.app.list.AllSlideActivity;

public final class SlideItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final TalkFragment fragment;

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TalkFragment fragment = this.fragment;
        SlideBeans item = (SlideBeans) adapter.getItem(position);
        int mode = fragment.slideMode;
        // slideMode 1 always opens a chat with the item's user. Mode 2 opens the chat only when
        // userState is not "0", and with "0" opens AllSlideActivity instead. Any other mode
        // ignores the click.
        if (mode != 1) {
            if (mode == 2) {
                if (ChaApplication.userState.equals("0")) {
                    Context activity = fragment.activity;
                    int pageId = AllSlideActivity.PAGE_ID;
                    activity.startActivity(new Intent(activity, AllSlideActivity.class));
                } else {
                    fragment.toChat("3", item.getUserId(), item.getAvatar());
                }
            }
        } else {
            fragment.toChat("3", item.getUserId(), item.getAvatar());
        }
    }

    public SlideItemClickListener(TalkFragment fragment) {
        this.fragment = fragment;
    }
}
