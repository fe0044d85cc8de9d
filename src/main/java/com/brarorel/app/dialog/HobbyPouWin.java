/*
 * Shows a multi-select grid of hobby tags and a horizontal strip of the tags chosen so far, then
 * returns the choice as one comma-joined string. Tapping a grid cell flips that HobbyData's
 * selected flag and adds or removes its name in selectedItems, which feeds the strip. Tapping a
 * strip item's close icon removes the name and clears the flag on every matching item. Both
 * adapters and the items list share this state, so each change redraws both lists. The host
 * activity is dimmed while the window exists, so context must be an Activity.
 */
package com.brarorel.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarorel.app.R;
import com.brarorel.app.data.HobbyData;

import java.util.ArrayList;
import java.util.List;

public class HobbyPouWin extends PopupWindow {

    public BaseQuickAdapter<HobbyData, BaseViewHolder> contentAdapter;
    public BaseQuickAdapter<String, BaseViewHolder> chooseAdapter;
    /**
     * Holds the names picked so far, in tap order. It is the data handed to chooseAdapter and the
     * source of the confirm string.
     */
    public List<String> selectedItems = new ArrayList<>();
    public static final int DEFAULT_VALUE = 0;

    public HobbyPouWin(Context context, String title, final List<HobbyData> items, final HobbyOnClickListener hobbyOnClickListener) {
        super(context);

        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.popwin_hobby, null);

        TextView btn_sure = view.findViewById(R.id.pop_save_tv);
        TextView title_tv = view.findViewById(R.id.title_tv);
        ImageView iv_close = view.findViewById(R.id.iv_close);

        RecyclerView contentRlv = view.findViewById(R.id.content_rlv);
        RecyclerView chooseRlv = view.findViewById(R.id.choose_rlv);

        title_tv.setText(title);

        iv_close.setOnClickListener(v -> dismiss());
        btn_sure.setOnClickListener(v -> {
            // Joins the names with commas. For example, picking "A" and then "B" gives "A,B", and
            // picking nothing gives an empty string.
            hobbyOnClickListener.onConfirm(TextUtils.join(",", selectedItems));
            dismiss();
        });

        // Lays out five tags per grid row.
        contentRlv.setLayoutManager(new GridLayoutManager(context, 5));
        contentAdapter = new BaseQuickAdapter<HobbyData, BaseViewHolder>(R.layout.item_release_topic_new) {

            @Override
            public void convert(BaseViewHolder baseViewHolder, HobbyData data) {
                baseViewHolder.setText(R.id.item_topic_tv, data.getName());
                TextView tx = baseViewHolder.getView(R.id.item_topic_tv);
                // The cell's look comes only from the item's flag. Selected cells get the first
                // drawable and white text, and the rest get the second drawable and #999999 text.
                if (data.isSelected()) {
                    tx.setBackground(context.getResources().getDrawable(R.drawable.shape_4_263c40));
                    tx.setTextColor(Color.WHITE);
                } else {
                    tx.setBackground(context.getResources().getDrawable(R.drawable.shape_4_f9f9f8));
                    tx.setTextColor(Color.parseColor("#999999"));
                }
            }
        };
        // 点击切换选中状态并刷新已选列表
        contentAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            // position indexes items directly, which works because items is the same list given to
            // setNewData below. If two items share a name, remove drops only the first matching
            // string.
            HobbyData data = items.get(position);
            data.setSelected(!data.isSelected());
            if (data.isSelected()) {
                selectedItems.add(data.getName());
            } else {
                selectedItems.remove(data.getName());
            }
            contentAdapter.notifyDataSetChanged();
            // chooseAdapter is assigned further down in the constructor. This handler runs only on
            // a tap, after that assignment, and passes selectedItems again so the strip shows the
            // new set.
            chooseAdapter.setNewData(selectedItems);
        });
        contentRlv.setAdapter(contentAdapter);
        // Called after setAdapter. The click handler relies on adapter positions matching the
        // indexes in items.
        contentAdapter.setNewData(items);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context);
        linearLayoutManager2.setOrientation(RecyclerView.HORIZONTAL);
        chooseRlv.setLayoutManager(linearLayoutManager2);
        chooseAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_hobby_choose) {
            @Override
            public void convert(BaseViewHolder baseViewHolder, String s) {
                baseViewHolder.setText(R.id.item_choose_tv, s);
                ImageView imgClose = baseViewHolder.getView(R.id.ic_option_close);
                // 移除已选标签并取消对应项的选中状态
                imgClose.setOnClickListener(v -> {
                    // Removes only the first occurrence of the name, but clears the flag on every
                    // item whose name equals it. It then redraws both the grid and this strip.
                    selectedItems.remove(s);
                    for (HobbyData data : items) {
                        if (s.equals(data.getName())) {
                            data.setSelected(false);
                        }
                    }
                    contentAdapter.notifyDataSetChanged();
                    notifyDataSetChanged();
                });
            }
        };
        chooseRlv.setAdapter(chooseAdapter);

        //设置弹出窗体的View
        this.setContentView(view);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.pop_anim);

        this.setOutsideTouchable(true);
        view.setOnTouchListener((v, event) -> true);

        // 关闭时恢复背景透明度
        this.setOnDismissListener(() -> {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.alpha = 1.0f;
            ((Activity) context).getWindow().setAttributes(params);
        });
        //设置背景半透明
        Activity activity = (Activity) context;
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = 0.5f;
        activity.getWindow().setAttributes(layoutParams);
    }

    /**
     * value lists the picked names in pick order, separated by commas, and is empty when none are
     * picked.
     */
    public interface HobbyOnClickListener {
        void onConfirm(String value);
    }
}
