/*
 * Shows a recharge screen with a two-column grid of recharge options, a numbered list of tip
 * strings and a pay button whose label follows the chosen option. initData sets up both
 * RecyclerViews and their adapters, attaches listeners and then requests the option list from the
 * server. The response goes to RechargeResponseListener, option taps to RechargeItemClickListener
 * and pay taps to PayButtonClickListener, and each of these is built with this activity.
 * selectedPosition is read and written while options are bound.
 */
package com.brarorel.app.activity;

import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.impl.PayButtonClickListener;
import app.callback.impl.RechargeItemClickListener;
import app.callback.impl.RechargeResponseListener;
import app.util.CommonHelper;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarorel.app.R;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.RechargeData;
import com.brarorel.app.data.RechargeListBean;
import com.brarorel.app.dialog.PayMethodPouWin;
import com.brarorel.app.net.ProgressObserver;
import com.brarorel.app.net.RetrofitHttpUtil;
import com.brarorel.app.utils.SPUtils;

import java.util.HashMap;

public class WalletActivity extends BaseActivity {

    @BindView(R.id.balance_tv)
    public TextView balance_tv;
    @BindView(R.id.price_rlv)
    public RecyclerView price_rlv;
    @BindView(R.id.tip_rlv)
    public RecyclerView tip_rlv;
    @BindView(R.id.pay_tv)
    public TextView pay_tv;

    public BaseQuickAdapter<RechargeListBean, BaseViewHolder> priceAdapter;
    public BaseQuickAdapter<String, BaseViewHolder> tipAdapter;
    public RechargeData rechargeData;
    /**
     * -1 means no option is chosen yet; while it stays -1, the first bound item flagged as default
     * takes the selection.
     */
    public int selectedPosition = -1;
    /**
     * Stays empty unless an account is logged in when initData runs; then it holds the preference
     * stored under the user id followed by "_w".
     */
    public String cachedWallet = "";
    public PayMethodPouWin payDialog;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_wallet);
    }

    @Override
    public void initData() {
        if(ChaApplication.accountInfo != null){
            cachedWallet = (String)SPUtils.get(ChaApplication.accountInfo.getUserId() + "_w" , "");
        }
        GridLayoutManager priceLayoutManager = new GridLayoutManager(activity, 2);
        price_rlv.setLayoutManager(priceLayoutManager);
        priceAdapter = new BaseQuickAdapter<RechargeListBean, BaseViewHolder>(R.layout.item_wallet_price_view) {
            @Override
            public void convert(BaseViewHolder helper, RechargeListBean item) {
                RelativeLayout item_ll = helper.getView(R.id.item_ll);
                int position = helper.getLayoutPosition();
                // Only the first default item bound while nothing is selected claims the selection
                // and sets the pay label. For example, if items 1 and 3 both report "1", binding
                // item 1 sets selectedPosition to 1 and item 3 is left alone. getDefault must not
                // return null, since equals is called on it.
                if(item.getDefault().equals("1")) {
                    if(selectedPosition == -1){
                        selectedPosition = position;
                        pay_tv.setText(new StringBuilder().append("支付 ¥ ").append(item.getAmount()).toString());
                    }
                }
                TextView item_realAmount_tv = helper.getView(R.id.item_realAmount_tv);
                TextView item_realAmount_tip_tv = helper.getView(R.id.item_realAmount_tip_tv);
                TextView item_amount_tv = helper.getView(R.id.item_amount_tv);
                // This check comes after the default step, so a default item picked during this
                // same bind is already drawn highlighted.
                if(selectedPosition == position){
                    item_ll.setBackground(mContext.getDrawable(R.drawable.shape_20_1_8950cd_decbf4));
                    item_realAmount_tv.setTextColor(Color.parseColor("#8950CD"));
                    item_realAmount_tip_tv.setTextColor(Color.parseColor("#8950CD"));
                    item_amount_tv.setTextColor(Color.parseColor("#8950CD"));
                }
                else {
                    item_ll.setBackground(mContext.getDrawable(R.drawable.shape_20_1_859294));
                    item_realAmount_tv.setTextColor(Color.parseColor("#263C40"));
                    item_realAmount_tip_tv.setTextColor(Color.parseColor("#263C40"));
                    item_amount_tv.setTextColor(Color.parseColor("#859294"));
                }
                item_realAmount_tv.setText(item.getRealAmount());
                item_amount_tv.setText("¥" + item.getAmount());
                helper.setText(R.id.item_giveAmount_tv, item.getGiveAmount());
            }
        };
        priceAdapter.setOnItemClickListener(new RechargeItemClickListener(this));
        price_rlv.setAdapter(priceAdapter);
        tip_rlv.setLayoutManager(new LinearLayoutManager(activity));
        tipAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_tip_view) {
            @Override
            public void convert(BaseViewHolder helper, String item) {
                int position = helper.getLayoutPosition();
                // Layout positions start at 0, so the first tip is numbered "1.", the second "2."
                // and so on.
                helper.setText(R.id.item_tip_num_tv, (position + 1) + ".");
                helper.setText(R.id.item_tip_tv, item);
            }
        };
        tip_rlv.setAdapter(tipAdapter);
        // Both adapters are created without data. The recharge list request is made here with the
        // progress indicator shown.
        loadRechargeList(true);
        // The pay listener is attached after the request starts, so a tap can arrive before the
        // list has loaded, while selectedPosition is still -1.
        pay_tv.setOnClickListener(new PayButtonClickListener(this));
    }

    /**
     * Sends an empty parameter map, turned into a request body by netFactory, to the rechargeList
     * endpoint through CommonHelper.subscribeWithProgress. showProgress is passed both to the
     * ProgressObserver and to the RechargeResponseListener that receives the result.
     */
    public final void loadRechargeList(boolean showProgress){
        HashMap<String, String> params = new HashMap<>();
        ProgressObserver observer = new ProgressObserver<>(
                new RechargeResponseListener(this, showProgress),
                activity, showProgress);
        CommonHelper.subscribeWithProgress(
                netFactory,
                RetrofitHttpUtil.getApiService().rechargeList(netFactory.createBody(params)),
                observer);
    }

    public static final int defaultFlag = 0;
}
