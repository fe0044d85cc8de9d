/*
 * Builds the VIP purchase dialog content: a seven-page swipeable pager of privilege pages with a
 * page indicator, a three-column grid of price plans taken from vipData, and buttons that close
 * the parent dialog or start payment. The grid adapter and its click listener share
 * selectedPosition, currentPosition and selectedVipLevel, so a tap stores the new selection and a
 * full rebind restyles every card. vipData must be assigned before onCreateView runs, and the
 * fragment must be a child of Sex2SendMsgFragment. Destroying the view broadcasts a
 * "switch_button" event on the default EventBus.
 */
package com.brarorel.app.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.fragment.callback.PayMethodClickListener;
import app.util.CommonHelper;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarorel.app.R;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.PayListBean;
import com.brarorel.app.data.VipPrivilegeData;
import com.brarorel.app.dialog.PayMethodPouWin;
import com.brarorel.app.utils.AppUtils;
import com.brarorel.app.view.InfiniteCirclePageIndicator;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述:vip弹窗
 */
public class Sex2VipFragment extends BaseFragment {
    public Unbinder binding;
    public InfiniteCirclePageIndicator vipIndicator;
    public ViewPager vipPager;
    public RecyclerView priceRecycler;
    public BaseQuickAdapter<PayListBean, BaseViewHolder> priceAdapter;
    public PayMethodPouWin payWindow;
    public TextView openButton;
    public ImageView closeIcon;
    /**
     * Adapter position of the highlighted plan. The value -1 means nothing is chosen yet, which
     * lets the first bound default plan claim the selection.
     */
    public int selectedPosition = -1;
    /**
     * Overwritten in convert with the position of the plan whose default flag is "1".
     */
    public int currentPosition = 1; //默认选中的
    /**
     * Changes only when the user taps a different plan, so it stays "0" while the selection comes
     * only from the default plan.
     */
    public String selectedVipLevel = "0";
    /**
     * Plan source read in onCreateView. It must be non-null by then, or the list check throws.
     */
    public VipPrivilegeData vipData;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container, Bundle savedInstanceState) {
        final View view = View.inflate(activity, R.layout.fragment_vip_dialog_view, null);
        binding = ButterKnife.bind(this, view);
        // The cast throws if the hosting fragment is of another type. With no parent this is null,
        // and tapping the close icon would then fail.
        final Sex2SendMsgFragment parentFragment = (Sex2SendMsgFragment) getParentFragment();

        vipPager = view.findViewById(R.id.fg_vip_vp);
        vipIndicator = view.findViewById(R.id.indicator);
        priceRecycler = view.findViewById(R.id.fg_price_rlv);
        openButton = view.findViewById(R.id.fg_vip_open_tv);
        closeIcon = view.findViewById(R.id.ic_pop_close);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parentFragment.dismiss();
            }
        });
        // A userId of "0" picks the opening label and any other value picks the renewal label.
        // VipPayListener sets it to "1" after a successful payment, so later dialogs show the
        // renewal label.
        if (ChaApplication.userId.equals("0")) {
            openButton.setText("立即开通");
        } else {
            openButton.setText("立即续费");
        }
        // The listener receives this fragment and the root view, which gives it access to the
        // selection fields above.
        openButton.setOnClickListener(new PayMethodClickListener(this, view));

        VPAdapter vpAdapter = new VPAdapter();
        vipPager.setAdapter(vpAdapter);
        // Three pages are kept on each side of the current one. Starting at page 4, this creates
        // pages 1 to 6 up front, and only page 0 is built on demand.
        vipPager.setOffscreenPageLimit(3);
        vipPager.setCurrentItem(4);
        // The indicator tracks swipes by acting as the pager's page-change listener.
        vipPager.addOnPageChangeListener(vipIndicator);
        vipIndicator.setup(7, 7, 4);

        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        priceRecycler.setLayoutManager(layoutManager);
        priceAdapter = new BaseQuickAdapter<PayListBean, BaseViewHolder>(R.layout.item_price_vip_view) {
            @Override
            public void convert(BaseViewHolder baseViewHolder, PayListBean item) {
                LinearLayout itemLayoutView = baseViewHolder.getView(R.id.item_ll);
                int position = baseViewHolder.getLayoutPosition();
                // A plan whose default flag is "1" records its position in currentPosition and, if
                // nothing is selected yet, becomes the selection. Only then can the vipLevel_tv
                // flag be true, and only while that plan stays selected.
                if (item.getDefault().equals("1")) {
                    currentPosition = position;
                    if (selectedPosition == -1) {
                        selectedPosition = position;
                    }
                    if (position == selectedPosition) {
                        baseViewHolder.setGone(R.id.vipLevel_tv, true);
                    } else {
                        baseViewHolder.setGone(R.id.vipLevel_tv, false);
                    }
                } else {
                    baseViewHolder.setGone(R.id.vipLevel_tv, false);
                }
                TextView xinguiTv1 = baseViewHolder.getView(R.id.item_vip_name_tv);
                TextView xinguiTv2 = baseViewHolder.getView(R.id.item_vip_name2_tv);
                TextView priceTv1 = baseViewHolder.getView(R.id.item_vip_price_tv);
                TextView priceTv2 = baseViewHolder.getView(R.id.item_vip_price2_tv);

                // Selected cards get the drawable background, gold text and larger name sizes (35
                // and 14). Other cards get a flat grey background, dark text and sizes 30 and 13.
                // Both branches set the same properties, so recycled holders do not keep the other
                // style.
                if (selectedPosition == position) {
                    itemLayoutView.setBackground(mContext.getDrawable(R.drawable.shape_2_fff_263c40));
                    xinguiTv1.setTextColor(Color.parseColor("#F9B510"));
                    xinguiTv2.setTextColor(Color.parseColor("#F9B510"));
                    priceTv1.setTextColor(Color.parseColor("#F9B510"));

                    xinguiTv1.setTextSize(35);
                    xinguiTv2.setTextSize(14);
                } else {
                    itemLayoutView.setBackgroundColor(Color.parseColor("#F6F7F6"));
                    xinguiTv1.setTextColor(Color.parseColor("#333333"));
                    xinguiTv2.setTextColor(Color.parseColor("#333333"));
                    priceTv1.setTextColor(Color.parseColor("#333333"));

                    xinguiTv1.setTextSize(30);
                    xinguiTv2.setTextSize(13);
                }
                // The amount string is parsed once and reused for both the total and the per-month
                // figure. A non-numeric amount throws here.
                double rechargeAmount = Double.parseDouble(item.getAmount());
                // The level selects the duration label and the number of months the total is
                // divided by. For example, amount "90" on level "4" shows "¥ 90.0" and "¥ 30.0
                // /月". Level "2" writes no per-month text, and other levels leave the name texts
                // unchanged.
                switch (item.getVipLevel()) {
                    case "2":
                        baseViewHolder.setText(R.id.item_vip_name_tv, "周");
                        baseViewHolder.setText(R.id.item_vip_name2_tv, "会员");
                        break;
                    case "3":

                        baseViewHolder.setText(R.id.item_vip_name_tv, "1");
                        baseViewHolder.setText(R.id.item_vip_name2_tv, "个月");
                        priceTv2.setText("¥ " + rechargeAmount + " /月");

                        break;
                    case "4":
                        baseViewHolder.setText(R.id.item_vip_name_tv, "3");
                        baseViewHolder.setText(R.id.item_vip_name2_tv, "个月");
                        priceTv2.setText("¥ " + rechargeAmount / 3 + " /月");
                        break;
                    case "5":
                        baseViewHolder.setText(R.id.item_vip_name_tv, "6");
                        baseViewHolder.setText(R.id.item_vip_name2_tv, "个月");
                        // The six- and twelve-month figures go through AppUtils.formatAmount,
                        // while the three-month figure is shown as the raw double.
                        priceTv2.setText("¥ " + AppUtils.formatAmount(rechargeAmount / 6) + " /月");
                        break;
                    case "6":
                        baseViewHolder.setText(R.id.item_vip_name_tv, "12");
                        baseViewHolder.setText(R.id.item_vip_name2_tv, "个月");
                        priceTv2.setText("¥ " + AppUtils.formatAmount(rechargeAmount / 12) + " /月");
                        break;

                }
                baseViewHolder.setText(R.id.item_vip_price_tv, "¥ " + rechargeAmount);
            }
        };
        //设置条目点击监听
        priceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the already selected plan does nothing. Otherwise the new position and
                // level are stored, and the whole grid is rebound so the old card loses its
                // highlight.
                PayListBean item = (PayListBean) adapter.getItem(position);
                if (selectedPosition != position) {
                    selectedPosition = position;
                    selectedVipLevel = item.getVipLevel();
                    adapter.notifyDataSetChanged();
                }
            }
        });
        priceRecycler.setAdapter(priceAdapter);
        // The grid is filled only from a non-null, non-empty list; otherwise it stays empty.
        if (vipData.getList() != null && vipData.getList().size() != 0) {
            priceAdapter.setNewData(vipData.getList());
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs every time this view is torn down.
        CommonHelper.postEventMessage("switch_button", EventBus.getDefault());
    }

    /**
     * Supplies a fixed set of seven privilege pages. Each page's root view serves as its own key
     * object, matched by identity and removed from the container when the pager discards it.
     */
    public class VPAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return 7;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final LayoutInflater inflater = LayoutInflater.from(container.getContext());
            View view = null;
            // Each position maps to one layout. Some pages also get their caption texts or a tip
            // image set here, and the rest show their layout as is. Positions stay within 0 to 6
            // because getCount returns 7.
            switch (position) {
                case 0:
                    view = inflater.inflate(R.layout.item_vip_six_view, container, false);
                    TextView tipTextView1 = view.findViewById(R.id.tip_tv1);
                    TextView tipTextView2 = view.findViewById(R.id.tip_tv2);
                    tipTextView1.setText("记录解锁过我的人");
                    tipTextView2.setText("喜欢过我的异性全纪录");
                    break;
                case 1:
                    view = inflater.inflate(R.layout.item_vip_five_view, container, false);
                    TextView tipTextView3 = view.findViewById(R.id.tip_tv1);
                    TextView tipTextView4 = view.findViewById(R.id.tip_tv2);
                    ImageView tipImg2 = view.findViewById(R.id.tip_iv);
                    tipImg2.setImageResource(R.drawable.ic_pop_bg7);
                    tipTextView3.setText("谁喜欢了我");
                    tipTextView4.setText("谁滑了我，我一清二楚");
                    break;
                case 2:
                    view = inflater.inflate(R.layout.item_vip_four_view, container, false);
                    ImageView tipImg = view.findViewById(R.id.tip_iv);
                    tipImg.setImageResource(R.drawable.ic_pop_bg8);
                    break;
                case 3:
                    view = inflater.inflate(R.layout.item_vip_seven_view, container, false);
                    break;
                case 4:
                    view = inflater.inflate(R.layout.item_vip_eight_view, container, false);
                    break;

                case 5:
                    view = inflater.inflate(R.layout.item_vip_one_view, container, false);
                    ImageView tipImg3 = view.findViewById(R.id.tip_iv);
                    tipImg3.setImageResource(R.drawable.ic_pop_bg10);
                    break;
                case 6:
                    view = inflater.inflate(R.layout.item_vip_nine_view, container, false);
                    break;

            }
            // The pager expects instantiateItem itself to add the page view to the container.
            container.addView(view);
            return view;

        }
    }


}
