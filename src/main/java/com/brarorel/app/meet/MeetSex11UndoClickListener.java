package com.brarorel.app.meet;

import android.view.View;

import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.view.Toaster;

/**
 * Undo button. undoState 0 means there is no swipe to undo, and 2 means the single undo was
 * already used. Only 1, set by a direction-1 swipe, allows an undo.
 */
public class MeetSex11UndoClickListener implements View.OnClickListener {
    public final MeetSex11Fragment.SlideAdapter adapter;

    public MeetSex11UndoClickListener(MeetSex11Fragment.SlideAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (ChaApplication.undoState == 0) {
            Toaster.show(adapter.fragment.activity, "没有滑卡记录，无法撤销~");
        } else if (ChaApplication.undoState == 2) {
            Toaster.show(adapter.fragment.activity, "撤销机会只有一次哦~");
        } else if (ChaApplication.undoState == 1 && adapter.fragment.lastSwipedBean != null) {
            // Puts the last swiped card back on top and counts it again. It reports slideType "-2"
            // and marks the undo as spent.
            adapter.fragment.slideList.add(0, adapter.fragment.lastSwipedBean);
            adapter.notifyDataSetChanged();
            adapter.fragment.updateTotalNum(++adapter.fragment.remainingCards);
            MeetSex11Fragment.postSlideType(this.adapter.fragment, adapter.fragment.lastSwipedBean, "-2");
            ChaApplication.undoState = 2;
        }

    }
}
