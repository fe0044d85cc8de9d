/*
 * DialogFragment that sells VIP plans: a seven-page ViewPager of privilege pictures chosen by the
 * stored user sex, a three-column grid of price plans from the "vipBean" argument, and a button
 * that opens or renews membership. onCreate reads the arguments and stored preferences, and
 * onCreateView builds both lists and wires the buttons. The price adapter's convert and its item
 * click together keep selectedIndex as the one highlighted plan. onResume checks the payment
 * result whenever orderNo is set, and onDestroyView posts a "switch_button" event and updates
 * ChaApplication.screenHeight.
 */
package com.brarorel.app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.util.CommonHelper;
import app.dialog.listener.PayMethodClickListener;
import app.dialog.listener.PayResultResponseListener;
import app.dialog.listener.VipDialogDismissClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarorel.app.R;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.AccountInfoData;
import com.brarorel.app.data.PayListBean;
import com.brarorel.app.data.VipPrivilegeData;
import com.brarorel.app.net.NetFactory;
import com.brarorel.app.net.ProgressObserver;
import com.brarorel.app.net.RetrofitHttpUtil;
import com.brarorel.app.utils.AppUtils;
import com.brarorel.app.utils.SPUtils;
import com.brarorel.app.view.InfiniteCirclePageIndicator;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class VipDialogFragment extends DialogFragment {

    //弹窗tab索引
    public int currentTab = 0;
    //当前选中的价格项位置，-1表示尚未选中
    public int selectedIndex = -1;
    //默认价格项的位置
    public int defaultIndex = 1;
    /**
     * Level of the last tapped plan. It stays "0" until a tap, because the automatic default
     * selection in convert does not set it.
     */
    public String vipLevel = "0";
    /**
     * Value stored in SPUtils under the current user's id; it stays empty when no account info is
     * loaded.
     */
    public String savedUserValue = "";
    /**
     * Read from SPUtils in onCreate with default 1; the value 1 picks one set of privilege pages,
     * any other value the other set.
     */
    public int userSex = 1;
    /**
     * Empty means no pending payment check; once it is set, every onResume queries the payment
     * result for this order.
     */
    public String orderNo = "";

    public PayMethodPouWin payMethodWin;

    /**
     * Saved in onAttach and used by the price adapter for drawables and by the payment-result
     * observer.
     */
    public Context mContext;

    public ViewPager viewPager;
    public ImageView closeButton;
    public TextView openButton;
    public InfiniteCirclePageIndicator indicator;
    public RecyclerView priceList;
    public BaseQuickAdapter<PayListBean, BaseViewHolder> priceAdapter;
    public AccountInfoData accountInfo;
    public VipPrivilegeData vipPrivilege;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // convert and onResume need a Context, and both run only while the fragment is attached.
        this.mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlertDialogStyle);
        // Back presses and outside touches no longer cancel the dialog, so it closes through the
        // close button's listener or an explicit dismiss.
        this.setCancelable(false);

        if (getArguments() != null) {
            // Page to open first, 0 when the argument is absent.
            currentTab = getArguments().getInt("current", 0);
            // onCreateView calls vipPrivilege.getList() without a null check, so the arguments
            // must carry "vipBean"; with no arguments vipPrivilege stays null.
            vipPrivilege = (VipPrivilegeData) getArguments().getSerializable("vipBean");
        }
        // SPUtils.get returns Object; the cast holds as long as "user_sex" is stored as an
        // Integer, and the boxed default 1 also satisfies it.
        userSex = (Integer) SPUtils.get("user_sex", 1);
        accountInfo = ChaApplication.accountInfo;
        if (accountInfo != null) {
            savedUserValue = (String) SPUtils.get(accountInfo.getUserId(), "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_vip_dialog_view, container, false);

        viewPager = view.findViewById(R.id.fg_vip_vp);
        indicator = view.findViewById(R.id.indicator);
        priceList = view.findViewById(R.id.fg_price_rlv);
        openButton = view.findViewById(R.id.fg_vip_open_tv);
        closeButton = view.findViewById(R.id.ic_pop_close);
        closeButton.setOnClickListener(new VipDialogDismissClickListener(this));
        String userId = ChaApplication.userId;
        // userId "0" shows "立即开通" (open now), any other id shows "立即续费" (renew now); userId must
        // be non-null here.
        if (userId.equals("0")) {
            openButton.setText("立即开通");
        } else {
            openButton.setText("立即续费");
        }
        // The pay listener receives this fragment and the root view, so this fragment's public
        // state, such as selectedIndex and vipLevel, is at hand there.
        openButton.setOnClickListener(new PayMethodClickListener(this, view));

        VPAdapter adapter = new VPAdapter();
        viewPager.setAdapter(adapter);
        // Keeps three pages on each side of the current one alive; pages farther away go through
        // destroyItem and are rebuilt by instantiateItem.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(currentTab);
        // The indicator follows page changes on its own; setup starts it on currentTab, the same
        // page just set on the pager, whose adapter has 7 pages.
        viewPager.addOnPageChangeListener(indicator);
        indicator.setup(7, 7, currentTab);

        // Three plans per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        priceList.setLayoutManager(gridLayoutManager);
        priceAdapter = new BaseQuickAdapter<PayListBean, BaseViewHolder>(R.layout.item_price_vip_view) {
            @Override
            public void convert(BaseViewHolder helper, PayListBean item) {
                LinearLayout layout = helper.getView(R.id.item_ll);
                int layoutPosition = helper.getLayoutPosition();
                // The item with default "1" records its position in defaultIndex and becomes the
                // selection only while nothing is selected, so rebinding never overrides a tap.
                // Example: plans at 0, 1, 2 with 1 as default; the first bind of 1 moves
                // selectedIndex from -1 to 1; after a tap on 2, rebinding 1 leaves selectedIndex
                // at 2.
                if (item.getDefault().equals("1")) {
                    defaultIndex = layoutPosition;
                    if (selectedIndex == -1) {
                        selectedIndex = layoutPosition;
                    }
                    // vipLevel_tv gets setGone(..., true) only on the default plan while it is
                    // also selected; every other case passes false.
                    if (layoutPosition == selectedIndex) {
                        helper.setGone(R.id.vipLevel_tv, true);
                    } else {
                        helper.setGone(R.id.vipLevel_tv, false);
                    }
                } else {
                    helper.setGone(R.id.vipLevel_tv, false);
                }
                TextView item_vip_name_tv = helper.getView(R.id.item_vip_name_tv);
                TextView item_vip_name2_tv = helper.getView(R.id.item_vip_name2_tv);
                TextView item_vip_price_tv = helper.getView(R.id.item_vip_price_tv);
                TextView item_vip_price2_tv = helper.getView(R.id.item_vip_price2_tv);
                // Selected plan: gold text on shape_2_fff_263c40, name sizes 35 and 14 sp; other
                // plans: dark grey text on a light grey background, sizes 30 and 13 sp.
                if (selectedIndex == layoutPosition) {
                    layout.setBackground(mContext.getDrawable(R.drawable.shape_2_fff_263c40));
                    item_vip_name_tv.setTextColor(Color.parseColor("#F9B510"));
                    item_vip_name2_tv.setTextColor(Color.parseColor("#F9B510"));
                    item_vip_price_tv.setTextColor(Color.parseColor("#F9B510"));
                    item_vip_name_tv.setTextSize(35);
                    item_vip_name2_tv.setTextSize(14);
                } else {
                    layout.setBackgroundColor(Color.parseColor("#F6F7F6"));
                    item_vip_name_tv.setTextColor(Color.parseColor("#333333"));
                    item_vip_name2_tv.setTextColor(Color.parseColor("#333333"));
                    item_vip_price_tv.setTextColor(Color.parseColor("#333333"));
                    item_vip_name_tv.setTextSize(30);
                    item_vip_name2_tv.setTextSize(13);
                }
                // The amount must be a numeric string or parseDouble throws NumberFormatException.
                // The monthly price divides by the plan's months: amount "90" at level "4" shows
                // formatDecimal(30.0) per month.
                double i = Double.parseDouble(item.getAmount());
                // Level "2" is a weekly plan and sets no per-month text; "3" shows the amount
                // itself per month; a level outside "2" to "6" keeps whatever names the row
                // already shows.
                switch (item.getVipLevel()) {
                    case "2":
                        helper.setText(R.id.item_vip_name_tv, "周");
                        helper.setText(R.id.item_vip_name2_tv, "会员");
                        break;
                    case "3":
                        helper.setText(R.id.item_vip_name_tv, "1");
                        helper.setText(R.id.item_vip_name2_tv, "个月");
                        item_vip_price2_tv.setText("¥ " + i + " /月");
                        break;
                    case "4":
                        helper.setText(R.id.item_vip_name_tv, "3");
                        helper.setText(R.id.item_vip_name2_tv, "个月");
                        item_vip_price2_tv.setText("¥ " + AppUtils.formatDecimal(i / 3) + " /月");
                        break;
                    case "5":
                        helper.setText(R.id.item_vip_name_tv, "6");
                        helper.setText(R.id.item_vip_name2_tv, "个月");
                        item_vip_price2_tv.setText("¥ " + AppUtils.formatDecimal(i / 6) + " /月");
                        break;
                    case "6":
                        helper.setText(R.id.item_vip_name_tv, "12");
                        helper.setText(R.id.item_vip_name2_tv, "个月");
                        item_vip_price2_tv.setText("¥ " + AppUtils.formatDecimal(i / 12) + " /月");
                        break;
                }

                // The total uses Double's string form, so whole amounts gain ".0": amount "90"
                // shows "¥ 90.0".
                helper.setText(R.id.item_vip_price_tv, "¥ " + i);
            }
        };
        priceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PayListBean item = (PayListBean) adapter.getItem(position);
                // Tapping the already selected plan does nothing; otherwise the new position and
                // its level are stored, and every row rebinds so both the old and new rows
                // restyle.
                if (selectedIndex != position) {
                    selectedIndex = position;
                    vipLevel = item.getVipLevel();
                    adapter.notifyDataSetChanged();
                }
            }
        });
        priceList.setAdapter(priceAdapter);
        // With a null or empty list the grid stays empty, convert never runs, and selectedIndex
        // keeps -1.
        if (null != vipPrivilege.getList() && vipPrivilege.getList().size() != 0) {
            priceAdapter.setNewData(vipPrivilege.getList());
        }


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs each time the dialog's view is torn down, posting "switch_button" to the default
        // EventBus.
        CommonHelper.postEventMessage("switch_button", EventBus.getDefault());
        String userId = ChaApplication.userId;
        // userId "0" sets screenHeight to 0, any other id sets 2; userId must be non-null.
        if (userId.equals("0")) {
            ChaApplication.screenHeight = 0;
        } else {
            ChaApplication.screenHeight = 2;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume also fires on returning from another screen, so a set orderNo gets its payment
        // result queried, with the response handled by PayResultResponseListener holding this
        // fragment.
        if (!TextUtils.isEmpty(orderNo)) {
            HashMap<String, String> maps = new HashMap<>();
            maps.put("orderNo", orderNo);
            NetFactory factory = NetFactory.getInstance();
            ProgressObserver observer = new ProgressObserver<>(new PayResultResponseListener(this), mContext, false);
            CommonHelper.subscribeWithProgress(factory, RetrofitHttpUtil.getApiService().payResult(factory.toRequestBody(maps)), observer);
        }
    }

    /**
     * Seven privilege pages; instantiateItem inflates a layout per position in one order when
     * userSex is 1 and another otherwise, e.g. position 1 is item_vip_six_view with contact-unlock
     * text for 1 but item_vip_five_view with ic_pop_bg7 for others.
     */
    public class VPAdapter extends PagerAdapter {


        @Override
        public int getCount() {
            return 7;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes a page once the ViewPager moves past the offscreen limit.
            container.removeView((View) object);
        }

        //初始化viewpager里面的内容
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            LayoutInflater layoutInflater = LayoutInflater.from(container.getContext());
            View itemView = null;
            // getCount returns 7, so position stays within 0 to 6 and itemView is set before
            // addView; several layouts are reused with different texts or images at different
            // positions.
            switch (position) {
                case 0:
                    if (userSex == 1) {
                        itemView = layoutInflater.inflate(R.layout.item_vip_two_view, container, false);
                    } else {
                        itemView = layoutInflater.inflate(R.layout.item_vip_six_view, container, false);
                        TextView tip_tv1 = itemView.findViewById(R.id.tip_tv1);
                        TextView tip_tv2 = itemView.findViewById(R.id.tip_tv2);
                        tip_tv1.setText("记录解锁过我的人");
                        tip_tv2.setText("喜欢过我的异性全纪录");
                    }
                    break;
                case 1:
                    if (userSex == 1) {
                        itemView = layoutInflater.inflate(R.layout.item_vip_six_view, container, false);
                        TextView tip_tv1 = itemView.findViewById(R.id.tip_tv1);
                        TextView tip_tv2 = itemView.findViewById(R.id.tip_tv2);
                        tip_tv1.setText("联系方式解锁");
                        tip_tv2.setText("轻松解锁对方微信，不再苦苦等待");
                    } else {
                        itemView = layoutInflater.inflate(R.layout.item_vip_five_view, container, false);
                        TextView tip_tv1 = itemView.findViewById(R.id.tip_tv1);
                        TextView tip_tv2 = itemView.findViewById(R.id.tip_tv2);
                        ImageView tip_iv = itemView.findViewById(R.id.tip_iv);
                        tip_iv.setImageResource(R.drawable.ic_pop_bg7);
                        tip_tv1.setText("谁喜欢了我");
                        tip_tv2.setText("谁滑了我，我一清二楚");
                    }
                    break;
                case 2:
                    itemView = layoutInflater.inflate(R.layout.item_vip_four_view, container, false);
                    ImageView tip_iv = itemView.findViewById(R.id.tip_iv);
                    if (userSex == 1) {
                        tip_iv.setImageResource(R.drawable.ic_pop_bg2);
                    } else {
                        tip_iv.setImageResource(R.drawable.ic_pop_bg8);
                    }
                    break;
                case 3:
                    if (userSex == 1) {
                        itemView = layoutInflater.inflate(R.layout.item_vip_five_view, container, false);
                        TextView tip_tv1 = itemView.findViewById(R.id.tip_tv1);
                        TextView tip_tv2 = itemView.findViewById(R.id.tip_tv2);
                        ImageView tip_iv2 = itemView.findViewById(R.id.tip_iv);
                        tip_iv2.setImageResource(R.drawable.ic_pop_bg3);
                        tip_tv1.setText("记录我解锁过的人");
                        tip_tv2.setText("喜欢过的异性，我们帮你记录");
                    } else {
                        itemView = layoutInflater.inflate(R.layout.item_vip_seven_view, container, false);
                    }
                    break;
                case 4:
                    if (userSex == 1) {
                        itemView = layoutInflater.inflate(R.layout.item_vip_seven_view, container, false);
                    } else {
                        itemView = layoutInflater.inflate(R.layout.item_vip_eight_view, container, false);
                    }
                    break;
                case 5:
                    if (userSex == 1) {
                        itemView = layoutInflater.inflate(R.layout.item_vip_eight_view, container, false);
                    } else {
                        itemView = layoutInflater.inflate(R.layout.item_vip_one_view, container, false);
                        ImageView tip_iv3 = itemView.findViewById(R.id.tip_iv);
                        tip_iv3.setImageResource(R.drawable.ic_pop_bg10);
                    }
                    break;
                case 6:
                    if (userSex == 1) {
                        itemView = layoutInflater.inflate(R.layout.item_vip_one_view, container, false);
                        ImageView tip_iv4 = itemView.findViewById(R.id.tip_iv);
                        tip_iv4.setImageResource(R.drawable.ic_pop_bg6);
                    } else {
                        itemView = layoutInflater.inflate(R.layout.item_vip_nine_view, container, false);
                    }
                    break;
            }
            // The page is added to the container and returned as its own key, matching
            // isViewFromObject.
            container.addView(itemView);
            return itemView;
        }
    }
}
