/*
 * Shows one ranking board as a list. newInstance packs type, sex and chartsData into the
 * arguments, and onViewCreated reads them back. It then builds an adapter whose rows show rank,
 * name, a number and a round avatar, and loads the list that boardList picks. The arguments are
 * the only source of these fields, so a fragment made without newInstance has none, and
 * getArguments() returns null.
 */
package com.brarorel.app.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarorel.app.R;
import com.brarorel.app.data.ChartsData;
import com.brarorel.app.data.ChartsListData;
import com.brarorel.app.fragment.BaseFragment;

import java.util.List;

/**
 * One ranking board of ListActivity. type picks the list of ChartsData: 1 hotList, 2 charmList
 * (富豪榜 when sex is "1", else 魅力榜), 3 unlockList, 4 inviteList.
 */
public class ListPageFragment extends BaseFragment {

    public int type;
    public String sex;
    public ChartsData chartsData;
    public RecyclerView recyclerView;
    public BaseQuickAdapter<ChartsListData, BaseViewHolder> adapter;

    public static ListPageFragment newInstance(int type, String sex, ChartsData chartsData) {
        ListPageFragment fragment = new ListPageFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("sex", sex);
        // ChartsData must implement Serializable to be stored this way. Each fragment holds the
        // whole ChartsData, not just its own board's list.
        args.putSerializable("chartsData", chartsData);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root layout params of fragment_list_page are not
        // resolved against container.
        return View.inflate(activity, R.layout.fragment_list_page, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing type key gives 0. Like any type outside 1 to 3, it later selects inviteList.
        type = getArguments().getInt("type");
        sex = getArguments().getString("sex");
        chartsData = (ChartsData) getArguments().getSerializable("chartsData");

        // BaseQuickAdapter shows this view in place of rows whenever its data is empty, for
        // example when the chosen board list has no entries.
        View emptyView = getLayoutInflater().inflate(R.layout.view_empty, null, false);
        ((ImageView) emptyView.findViewById(R.id.iv_empty)).setImageResource(R.drawable.ic_default_page3);
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText("暂无数据~");

        recyclerView = view.findViewById(R.id.list_page_rlv);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new BaseQuickAdapter<ChartsListData, BaseViewHolder>(R.layout.item_list_page) {
            @Override
            public void convert(BaseViewHolder holder, ChartsListData item) {
                holder.setText(R.id.item_rank_tv, item.getArray());
                holder.setText(R.id.item_name_tv, item.getNickName());
                // The rich board ranks by money spent; every other board by its count.
                holder.setText(R.id.item_num_tv, type == 2 && "1".equals(sex) ? item.getTotalAmount() : item.getNum());
                // The placeholder and the error drawable are the same, so a missing or failed
                // avatar still shows the default head, and circleCrop makes every avatar round.
                Glide.with(mContext).load(item.getAvatar()).apply(RequestOptions.circleCropTransform())
                        .apply(new RequestOptions().placeholder(R.drawable.img_faxian_paihangbang_touxiang).error(R.drawable.img_faxian_paihangbang_touxiang))
                        .into((ImageView) holder.getView(R.id.item_avatar_iv));
            }
        };
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        // boardList runs only after chartsData is read from the arguments, and it throws
        // NullPointerException if chartsData is null.
        adapter.setNewData(boardList());
    }

    public final List<ChartsListData> boardList() {
        // For example, type 3 returns getUnlockList(), and type 5 falls to the default branch and
        // returns getInviteList().
        switch (type) {
            case 1:
                return chartsData.getHotList();
            case 2:
                return chartsData.getCharmList();
            case 3:
                return chartsData.getUnlockList();
            default:
                return chartsData.getInviteList();
        }
    }
}
