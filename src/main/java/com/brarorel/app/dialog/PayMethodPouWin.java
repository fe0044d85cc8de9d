/*
 * Lists payment method codes from a '|'-separated string as rows and reports the tapped code to a
 * callback, then closes. The constructor splits methods into payList, which becomes the adapter's
 * data. Each row maps its code to a display label, but a tap returns the raw code, not the label.
 * Cancel only dismisses, and the host activity stays dimmed from construction until dismissal, so
 * context must be an Activity.
 */
package com.brarorel.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarorel.app.R;

import java.util.ArrayList;

public class PayMethodPouWin extends PopupWindow {
    public static final int DEFAULT_VALUE = 0;

    public BaseQuickAdapter<String, BaseViewHolder> payMethodAdapter;

    public PayMethodPouWin(final Context context, String methods, final PayOnClickListener onOptionClickListener) {
        super(context);

        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.popwin_pay_method, null);

        TextView cancelTv = view.findViewById(R.id.cancel_tv);
        cancelTv.setOnClickListener(v -> dismiss());

        RecyclerView pay_method_rlv = view.findViewById(R.id.pay_method_rlv);
        pay_method_rlv.setLayoutManager(new LinearLayoutManager(context));

        payMethodAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_pay_method) {
            @Override
            public void convert(BaseViewHolder baseViewHolder, String payName) {
                // Only the codes "13" and "5" set a label. Any other code sets no text on the row.
                if (payName.equals("13")) {
                    baseViewHolder.setText(R.id.item_content_tv, "微信支付");
                } else if (payName.equals("5")) {
                    baseViewHolder.setText(R.id.item_content_tv, "支付宝支付");
                }
            }
        };

        payMethodAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            // Returns the code string stored at that row, for example "5", not the label shown.
            onOptionClickListener.onConfirm((String) adapter.getData().get(position));
            dismiss();
        });
        pay_method_rlv.setAdapter(payMethodAdapter);

        ArrayList<String> payList = new ArrayList<>();
        payList.clear();
        // split takes a regex, so the bar is escaped. "13|5" gives the rows "13" and "5", a string
        // with no bar becomes one row, and null or empty gives no rows. split drops trailing empty
        // pieces, so "13|" yields only "13", while a leading bar as in "|5" yields an empty first
        // code.
        if (!TextUtils.isEmpty(methods) && methods.contains("|")) {
            String[] split = methods.split("\\|");
            for (int i = 0; i < split.length; i++) {
                payList.add(split[i]);
            }
        } else if (!TextUtils.isEmpty(methods)) {
            payList.add(methods);
        }
        payMethodAdapter.setNewData(payList);

        this.setOutsideTouchable(true);
        view.setOnTouchListener((v, event) -> true);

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
     * payMethod is one of the codes from the methods string.
     */
    public interface PayOnClickListener {
        void onConfirm(String payMethod);
    }
}
