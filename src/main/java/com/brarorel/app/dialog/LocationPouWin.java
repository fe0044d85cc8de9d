/*
 * Shows a two-column province and city wheel filled from the city.json file. The constructor reads
 * the file through AppUtils.getJson, parses it with Gson into CityData and copies names and ids
 * into three parallel lists, which then feed locationPicker. Both buttons only dismiss, so the
 * chosen wheel positions are read from locationPicker and looked up in provinces, cities and
 * cityIds. The host activity is dimmed at construction and undimmed on dismissal.
 */
package com.brarorel.app.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarorel.app.R;
import com.brarorel.app.data.CitiesBean;
import com.brarorel.app.data.CityData;
import com.brarorel.app.utils.AppUtils;
import com.brarorel.app.view.pickerview.view.WheelOptions;

import java.util.ArrayList;

public class LocationPouWin extends PopupWindow {
    public WheelOptions<String> locationPicker;

    public static final int DEFAULT_VALUE = 0;
    public ArrayList<String> provinces = new ArrayList<>();
    /**
     * provinces, cities and cityIds are parallel: entry i of each belongs to the same province.
     * cityIds holds the city ids, in the same order as the city names.
     */
    public ArrayList<ArrayList<String>> cities = new ArrayList<>();
    public ArrayList<ArrayList<String>> cityIds = new ArrayList<>();

    public LocationPouWin(final Activity context) {
        super(context);

        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.popwin_location, null);

        TextView btn_sure = view.findViewById(R.id.pop_save_tv);
        ImageView iv_close = view.findViewById(R.id.iv_close);

        iv_close.setOnClickListener(v -> dismiss());
        btn_sure.setOnClickListener(v -> dismiss());

        String city_json = AppUtils.getJson("city.json", context);
        Gson gson = new Gson();
        CityData cityData = gson.fromJson(city_json, CityData.class);
        // A null parse result or a missing province list leaves all three lists empty, and the
        // wheel gets no entries. Each province adds exactly one entry to each list, which keeps
        // index i aligned across them.
        if (cityData != null && cityData.getProvince() != null) {
            for (int i = 0; i < cityData.getProvince().size(); i++) {
                provinces.add(cityData.getProvince().get(i).getName());
                ArrayList<String> cs = new ArrayList<>();
                ArrayList<String> ds = new ArrayList<>();
                for (CitiesBean bean : cityData.getProvince().get(i).getCities()) {
                    cs.add(bean.getName());
                    // The id is added in the same step as the name, so cities.get(i).get(j) and
                    // cityIds.get(i).get(j) describe the same city.
                    ds.add(bean.getId());
                }
                cities.add(cs);
                cityIds.add(ds);
            }
        }

        View optionspicker = view.findViewById(R.id.optionspicker);
        locationPicker = new WheelOptions(optionspicker);
        // The city lists are passed as the second-level options, and there is no third level.
        locationPicker.setPicker(provinces, cities, null, true);

        // The start selection that follows picks the first province and its second city (index 1).
        locationPicker.setCyclic(false);
        //设置默认选中的三级项目
        locationPicker.setCurrentItems(0, 1, DEFAULT_VALUE);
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
            // Returns the activity window to full opacity after the 0.5 dim applied in the
            // constructor.
            WindowManager.LayoutParams params = context.getWindow().getAttributes();
            params.alpha = 1.0f;
            context.getWindow().setAttributes(params);
        });
        //设置背景半透明
        WindowManager.LayoutParams layoutParams = context.getWindow().getAttributes();
        // The dim is applied at construction, whether or not the window is ever shown.
        layoutParams.alpha = 0.5f;
        context.getWindow().setAttributes(layoutParams);
    }
}
