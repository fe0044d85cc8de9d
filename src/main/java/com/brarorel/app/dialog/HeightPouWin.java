/*
 * Builds a single-column wheel picker panel for one profile attribute, selected by the type code,
 * and reports the chosen entry to a callback. The constructor inflates the layout, picks the
 * header texts and a starting index from type, wires the close and confirm buttons, then fills
 * WheelOptions with content and selects that index. Confirm reads the wheel's current position,
 * looks the text up in the same content list and hands both to WHOnClickListener. The host
 * activity window is dimmed to half opacity during construction and restored by the dismiss
 * listener, so context must be an Activity.
 */
package com.brarorel.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarorel.app.R;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.view.pickerview.view.WheelOptions;

import java.util.ArrayList;

public class HeightPouWin extends PopupWindow {
    public static final int DEFAULT_VALUE = 0;
    public WheelOptions<String> wheelOptions;

    /**
     * Wheel position shown first. Types 1 and 2 overwrite it in the constructor, and every other
     * type keeps 1, the second entry of content.
     */
    public int selectedIndex = 1;

    public HeightPouWin(Context context, int type, ArrayList<String> content, WHOnClickListener onOptionClickListener) {
        super(context);

        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.popwin_height, null);

        TextView btn_sure = view.findViewById(R.id.pop_save_tv);
        TextView title_tv = view.findViewById(R.id.title_tv);
        TextView title2_tv = view.findViewById(R.id.title2_tv);
        ImageView iv_close = view.findViewById(R.id.iv_close);

        // type sets the two header texts. For type 1 the start index is 18 when
        // ChaApplication.viewableCount is 1 and 10 otherwise; type 2 uses 20 or 10 by the same
        // test. A type with no case here, such as 5, keeps the layout's own header text and index
        // 1.
        switch (type){
            case 1:
                title_tv.setText("你的身高是？");
                title2_tv.setText("填写你的身高，让对方更了解你");
                if(ChaApplication.viewableCount == 1){
                    selectedIndex = 18;
                }else{
                    selectedIndex = 10;
                }
                break;
            case 2:
                title_tv.setText("你的体重是？");
                title2_tv.setText("填写你的体重，让对方更了解你");
                if(ChaApplication.viewableCount == 1){
                    selectedIndex = 20;
                }else{
                    selectedIndex = 10;
                }
                break;
            case 3:
                title_tv.setText("你是否吸烟？");
                title2_tv.setText("让爱好一致的异性更快找到你");
                break;
            case 4:
                title_tv.setText("你是否喝酒？");
                title2_tv.setText("让爱好一致的异性更快找到你");
                break;
            case 6:
                title_tv.setText("你的个人气质？");
                title2_tv.setText("填写个人气质，让对方更了解你");
                break;
            case 7:
                title_tv.setText("你的学历？");
                title2_tv.setText("填写学历，让对方更了解你");
                break;
            case 8:
                title_tv.setText("想寻求的关系？");
                title2_tv.setText("填写想寻求的关系，让对方更了解你");
                break;
            case 9:
                title_tv.setText("你的年收入？");
                title2_tv.setText("填写年收入，让对方更了解你");
                break;
        }
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // wheelOptions is read when the button is clicked, so assigning it below this
                // listener works. The same index picks the text from content, so the text and
                // index always match.
                int tempIndex = wheelOptions.getCurrentItem(0);
                String tx = content.get(tempIndex);
                onOptionClickListener.onConfirm(tx, tempIndex);
                dismiss();
            }
        });

        View optionspicker = view.findViewById(R.id.optionspicker);
        // Only the first column gets data, because the second and third option lists are null.
        wheelOptions = new WheelOptions(optionspicker);
        wheelOptions.setPicker(content, null, null, false);

        // The start selection that follows uses selectedIndex for the only column and
        // DEFAULT_VALUE (0) for the two empty ones.
        wheelOptions.setCyclic(false);
        //设置默认选中的三级项目
        wheelOptions.setCurrentItems(selectedIndex, DEFAULT_VALUE, DEFAULT_VALUE);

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

        // Outside taps dismiss the focused window. The root touch listener consumes touches that
        // land on empty parts of the panel, so they go no further.
        this.setOutsideTouchable(true);
        view.setOnTouchListener((v, event) -> true);

        // 关闭时恢复背景透明度
        this.setOnDismissListener(() -> {
            // Returns the activity window to alpha 1.0, undoing the 0.5 dim applied at the end of
            // the constructor.
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.alpha = 1.0f;
            ((Activity) context).getWindow().setAttributes(params);
        });
        //设置背景半透明
        Activity activity = (Activity) context;
        // The dim takes effect as soon as the object is built, not when it is shown, and only
        // dismissal lifts it. The (Activity) cast throws ClassCastException for a context that is
        // not an Activity.
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = 0.5f;
        activity.getWindow().setAttributes(layoutParams);
    }

    /**
     * Receives the chosen entry's text and its index in content. Both come from the same wheel
     * position, so content.get(pos) equals tx.
     */
    public interface WHOnClickListener {
        void onConfirm(String tx, int pos);
    }
}
