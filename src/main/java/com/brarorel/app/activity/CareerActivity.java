/*
 * Career picker with two lists. The left list shows the job categories parsed from the career.json
 * asset, and the right list shows the child jobs of the category at selectedIndex. Both lists
 * reuse the item_city_rlv row layout, and each adapter gets its own click listener built with this
 * activity.
 */
package com.brarorel.app.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.impl.CareerItemClickListener;
import app.callback.impl.CareerJobClickListener;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.brarorel.app.R;
import com.brarorel.app.data.CareerData;
import com.brarorel.app.data.ChildsBean;
import com.brarorel.app.data.Jobs2Bean;
import com.brarorel.app.utils.AppUtils;

public class CareerActivity extends BaseActivity {

    @BindView(R.id.left_rlv)
    public RecyclerView left_rlv;
    @BindView(R.id.right_rlv)
    public RecyclerView right_rlv;

    public BaseQuickAdapter<Jobs2Bean, BaseViewHolder> leftAdapter;
    public BaseQuickAdapter<ChildsBean, BaseViewHolder> rightAdapter;

    /**
     * Index of the category whose children fill the right list. initData reads it once, when it is
     * still 0, the first category.
     */
    public int selectedIndex = 0;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_career);
    }

    @Override
    public void initData() {
        LinearLayoutManager childLayoutManager = new LinearLayoutManager(activity);
        left_rlv.setLayoutManager(childLayoutManager);
        leftAdapter = new CareerCategoryAdapter(this, R.layout.item_city_rlv);
        leftAdapter.setOnItemClickListener(new CareerJobClickListener(this));
        left_rlv.setAdapter(leftAdapter);

        LinearLayoutManager childLayoutManager2 = new LinearLayoutManager(activity);
        right_rlv.setLayoutManager(childLayoutManager2);
        rightAdapter = new CareerChildJobAdapter(this, R.layout.item_city_rlv);

        rightAdapter.setOnItemClickListener(new CareerItemClickListener(this));
        right_rlv.setAdapter(rightAdapter);

        String json = AppUtils.readAssetText("career.json", activity);
        Gson gson = new Gson();
        CareerData wil = gson.fromJson(json, CareerData.class);
        // Gson returns null for empty or null input, so these checks leave both lists empty when
        // the asset text is blank or has no jobs2 array.
        if (wil != null && wil.getJobs2() != null) {
            leftAdapter.setNewData(wil.getJobs2());
            rightAdapter.setNewData(wil.getJobs2().get(selectedIndex).getChilds());
        }
    }


}
