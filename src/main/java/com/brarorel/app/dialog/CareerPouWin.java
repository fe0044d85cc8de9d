/*
 * Shows a bottom popup with a two-level career picker, with job categories on one wheel and their
 * sub-jobs on another. The options come from the career.json asset, parsed with Gson into
 * CareerData, and are flattened into two parallel lists that feed WheelOptions. Close and save
 * taps go to listeners that receive this popup, and the host activity window is dimmed while it is
 * built.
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

import app.dialog.listener.CareerConfirmClickListener;
import app.dialog.listener.CareerDismissClickListener;
import app.dialog.listener.CareerDismissListener;
import app.dialog.listener.CareerTouchConsumeListener;

import com.google.gson.Gson;
import com.brarorel.app.R;
import com.brarorel.app.data.CareerData;
import com.brarorel.app.data.ChildsBean;
import com.brarorel.app.data.Jobs2Bean;
import com.brarorel.app.utils.AppUtils;
import com.brarorel.app.view.pickerview.view.WheelOptions;

import java.util.ArrayList;

public class CareerPouWin extends PopupWindow {
    public WheelOptions<String> wheelOptions;
    /**
     * Top-level job names, in the order they appear in the JSON.
     */
    public ArrayList<String> jobNames = new ArrayList<>();
    /**
     * Kept parallel to jobNames: entry i holds the sub-job names of jobNames entry i.
     */
    public ArrayList<ArrayList<String>> childNames = new ArrayList<>();

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }


    public CareerPouWin(Context context) {
        super(context);
        View rootView = LayoutInflater.from(context).inflate(R.layout.popwin_career, null);
        TextView save = rootView.findViewById(R.id.pop_save_tv);
        ImageView close = rootView.findViewById(R.id.iv_close);

        close.setOnClickListener(new CareerDismissClickListener(this));

        save.setOnClickListener(new CareerConfirmClickListener(this));

        String jsonStr= AppUtils.readAssetFile("career.json", context);
        Gson gson=new Gson();
        CareerData careerData = gson.fromJson(jsonStr, CareerData.class);
        // Gson returns null for an empty or null JSON string. In that case, or when there is no
        // jobs list, both lists stay empty.
        if (careerData != null && careerData.getJobs2()!=null) {
            for (int i=0;i<careerData.getJobs2().size();i++){
                jobNames.add(((Jobs2Bean) careerData.getJobs2().get(i)).getName());
                ArrayList<String> subNames=new ArrayList<>();
                for (ChildsBean childsBean: ((Jobs2Bean) careerData.getJobs2().get(i)).getChilds()){
                    subNames.add(childsBean.getName());
                }
                childNames.add(subNames);
            }
        }

        View optionspickerView = rootView.findViewById(R.id.optionspicker);
        wheelOptions = new WheelOptions<>(optionspickerView);
        // The third-level list is null, so only two wheels of data are supplied.
        wheelOptions.setPicker(jobNames, childNames, null, true);
        wheelOptions.setCyclic(false);
        // Starts on the job at index 5, which is the sixth entry, and on the first sub-job of that
        // job.
        wheelOptions.setCurrentItems(5,DEFAULT_VALUE,DEFAULT_VALUE);

        setOutsideTouchable(true);
        rootView.setOnTouchListener(CareerTouchConsumeListener.INSTANCE);
        setContentView(rootView);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.pop_anim);

        //添加pop窗口关闭事件
        setOnDismissListener(new CareerDismissListener(this,context));

        // The cast requires an Activity context; the window alpha of 0.5 dims everything behind
        // the popup.
        Activity activity = (Activity) context;
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.5f;
        activity.getWindow().setAttributes(params);

    }
}
