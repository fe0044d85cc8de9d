/*
 * Lets the user pick places from a province column and a city column, and shows the picked names
 * as removable tags in a horizontal strip. initData wires the three lists to their adapters and
 * loads the province tree from the city.json asset with Gson. It then shows the cities of the
 * province at selectedProvinceIndex and fills the tag strip from the slash-separated "str" extra.
 * The adapters read selectedChooseList and selectedProvinceIndex back from this activity when they
 * bind rows, so those two fields hold the selection that the listener objects and the adapters
 * share.
 */
package com.brarorel.app.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.impl.ResidentConfirmListener;
import app.callback.impl.ResidentItemClickListener;
import app.callback.impl.ResidentProvinceClickListener;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.brarorel.app.R;
import com.brarorel.app.data.CitiesBean;
import com.brarorel.app.data.CityData;
import com.brarorel.app.data.ProvinceBean;
import com.brarorel.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ResidentActivity extends BaseActivity {

    @BindView(R.id.left_rlv)
    public RecyclerView left_rlv;
    @BindView(R.id.right_rlv)
    public RecyclerView right_rlv;
    @BindView(R.id.choose_rlv)
    public RecyclerView choose_rlv;
    @BindView(R.id.sure_tv)
    public TextView sure_tv;

    public BaseQuickAdapter<ProvinceBean, BaseViewHolder> provinceAdapter;
    public BaseQuickAdapter<CitiesBean, BaseViewHolder> cityAdapter;
    public BaseQuickAdapter<String, BaseViewHolder> chooseAdapter;

    /* ==== 已选标签逻辑 ==== */
    public List<String> selectedChooseList = new ArrayList<>();
    /**
     * Index into the province list. It picks which province's cities are loaded first and which
     * left-hand row the province adapter highlights. It starts at 0, so the first province is
     * shown when the screen opens.
     */
    public int selectedProvinceIndex = 0;
    /**
     * Raw "str" extra as received; it is split into tags in initData.
     */
    public String selectedText = "";

    /**
     * The caller passes the current selection as one string with names joined by '/', for example
     * "A/B". initData reads it back under the same "str" key.
     */
    public static void start(Context context, String str) {
        Intent intent = new Intent(context, ResidentActivity.class);
        intent.putExtra("str", str);
        context.startActivity(intent);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_resident);
    }

    @Override
    public void initData() {
        sure_tv.setOnClickListener(new ResidentConfirmListener(this));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        // Horizontal, so the selected tags sit in one row that scrolls sideways.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        choose_rlv.setLayoutManager(linearLayoutManager);
        chooseAdapter = new ResidentChooseAdapter(this, R.layout.item_popwin_weight_height_choose);
        choose_rlv.setAdapter(chooseAdapter);



        LinearLayoutManager provinceManager = new LinearLayoutManager(activity);
        left_rlv.setLayoutManager(provinceManager);
        provinceAdapter = new ResidentProvinceAdapter(this, R.layout.item_city_rlv);
        provinceAdapter.setOnItemClickListener(new ResidentProvinceClickListener(this));
        left_rlv.setAdapter(provinceAdapter);

        LinearLayoutManager cityManager = new LinearLayoutManager(activity);
        right_rlv.setLayoutManager(cityManager);
        cityAdapter = new ResidentCityAdapter(this, R.layout.item_city_rlv);
        cityAdapter.setOnItemClickListener(new ResidentItemClickListener(this));
        right_rlv.setAdapter(cityAdapter);

        // If Gson returns null or there is no province list, both columns stay empty.
        String cityData = AppUtils.readAssetsFile("city.json", activity);
        CityData cityDataJson = new Gson().fromJson(cityData, CityData.class);
        if (cityDataJson != null && cityDataJson.getProvince() != null) {
            provinceAdapter.setNewData(cityDataJson.getProvince());
            // Only one province's cities are loaded here, the one at index 0, because
            // selectedProvinceIndex has not changed yet.
            cityAdapter.setNewData(cityDataJson.getProvince().get(selectedProvinceIndex).getCities());
        }


        /* =================== 初始化已选填充 =================== */
        selectedText = getIntent().getStringExtra("str");
        // With no "str" extra, or an empty one, the tag strip stays empty.
        if (!TextUtils.isEmpty(selectedText)) {
            // "A/B" yields the two tags "A" and "B". A string made only of slashes, such as "/",
            // splits into zero pieces, so the else branch keeps the raw text as a single tag.
            String[] parts = selectedText.split("/");
            selectedChooseList.clear();

            if (parts.length > 0) {
                selectedChooseList.addAll(Arrays.asList(parts));
            } else if (parts.length == 0) {
                selectedChooseList.add(selectedText);
            }
            chooseAdapter.setNewData(selectedChooseList);
        }
    }
}
