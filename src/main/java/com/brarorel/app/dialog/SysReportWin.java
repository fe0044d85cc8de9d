/*
 * Popup listing report reasons supplied by the caller. Tapping a row passes that row's text to
 * ReportOnClickListener.onReportSelected, and a cancel text closes the popup. The reasons appear
 * in a vertical RecyclerView driven by a BaseQuickAdapter whose convert binds each string and its
 * click handler. Width is the screen width from AppUtils, height wraps the content, and the host
 * activity window is dimmed to half opacity while the popup shows.
 */
package com.brarorel.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.listener.SysReportDismissClickListener;
import app.dialog.listener.SysReportPopupDismissListener;
import app.dialog.listener.SysReportTouchListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarorel.app.R;
import com.brarorel.app.utils.AppUtils;

import java.util.List;

public class SysReportWin extends PopupWindow {
    public static final int DEFAULT_VALUE = 0;


    /**
     * Callback for a chosen reason; it receives the exact string from the caller's list.
     */
    public interface ReportOnClickListener {
        void onReportSelected(String reason);
    }

    public SysReportWin(Context context, List<String> list, ReportOnClickListener listener) {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.popwin_sys_report_layout, null);

        RecyclerView recyclerView = view.findViewById(R.id.report_rlv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_sys_report_layout) {
            @Override
            public void convert(BaseViewHolder helper, String text) {
                helper.setText(R.id.item_tv, text);
                // The handler is attached again on every bind, so a recycled row always reports
                // the text it currently shows.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Nothing in this handler dismisses the popup; it only forwards the text.
                        listener.onReportSelected(text);
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
        // Data is set after the adapter is attached; each string becomes one row, in list order.
        adapter.setNewData(list);

        TextView cancelTv = view.findViewById(R.id.cancel_tv);
        cancelTv.setOnClickListener(new SysReportDismissClickListener(this));

        this.setOutsideTouchable(true);
        view.setOnTouchListener(SysReportTouchListener.INSTANCE);
        this.setContentView(view);

        this.setHeight(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        // A pixel width rather than MATCH_PARENT, read from the screen size when the popup is
        // constructed.
        this.setWidth(AppUtils.getScreenWidth());
        this.setFocusable(true);
        this.setAnimationStyle(R.style.pop_anim);
        this.setOnDismissListener(new SysReportPopupDismissListener(this, context));

        //设置透明度
        Activity activity = (Activity) context;
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.5f;
        activity.getWindow().setAttributes(params);
    }
}
