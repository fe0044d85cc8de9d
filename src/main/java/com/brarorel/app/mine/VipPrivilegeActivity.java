/*
 * Shows the VIP privilege screen. initData attaches an adapter and fills it with a fixed list of
 * seven privileges, male or female, chosen by ChaApplication.viewableCount, and labels the section
 * to match. onResume requests account info on every resume without a loading dialog and passes the
 * response to a VipInfoResponseListener built with this activity. The open button's click goes to
 * a VipOpenClickListener that also gets this activity.
 */
package com.brarorel.app.mine;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mine.listener.VipInfoResponseListener;
import app.mine.listener.VipOpenClickListener;
import app.util.CommonHelper;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarorel.app.R;
import com.brarorel.app.activity.BaseActivity;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.AccountInfoData;
import com.brarorel.app.data.PrivilegeData;
import com.brarorel.app.net.ProgressObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VipPrivilegeActivity extends BaseActivity {

    @BindView(R.id.vip_open_tv)
    public TextView vip_open_tv;
    @BindView(R.id.name_tv)
    public TextView name_tv;
    @BindView(R.id.vip_expireTime_tv)
    public TextView vip_expireTime_tv;//会员过期时间
    @BindView(R.id.vip_sex_tv)
    public TextView vip_sex_tv;
    @BindView(R.id.avatar_iv)
    public ImageView avatar_iv;
    /*
     * RecyclerView
     * */
    @BindView(R.id.vip_privilege_rlv)
    public RecyclerView recyclerView;
    public BaseQuickAdapter<PrivilegeData, BaseViewHolder> privilegeAdapter;

    /*
     * 我的信息
     * */
    public AccountInfoData accountInfo;

    /**
     * Opens this screen from any Context through CommonHelper.startActivityByClass.
     */
    public static void start(Context mContext) {
        CommonHelper.startActivityByClass(mContext,VipPrivilegeActivity.class);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_vip_privilege);
    }

    @Override
    public void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        // A raw adapter, so each bound item arrives as an Object and is cast to PrivilegeData.
        privilegeAdapter = new BaseQuickAdapter(R.layout.item_vip_privilege_view) {
            @Override
            public void convert(BaseViewHolder baseViewHolder, Object o) {
                PrivilegeData privilegeData=(PrivilegeData)o;
                // The icon is a drawable resource id stored in PrivilegeData, set directly on the
                // row's ImageView.
                baseViewHolder.setImageResource(R.id.item_icon_iv,privilegeData.getIcon());
                baseViewHolder.setText(R.id.item_title_tv,privilegeData.getTitle());
                baseViewHolder.setText(R.id.item_des_tv,privilegeData.getDescribe());
            }
        };
        recyclerView.setAdapter(privilegeAdapter);

        List<PrivilegeData> privilegeRlv = new ArrayList<>();
        privilegeRlv.clear();

        // Only a value of exactly 1 selects the male list; every other value, including 0, gets
        // the female list. Both lists have seven items, and four of them are shared.
        if (ChaApplication.viewableCount==1){
            vip_sex_tv.setText("男性专属特权");
            //viewableCount:1 男生特权
            privilegeRlv.add(new PrivilegeData(R.drawable.ic_rivilege_jiesuo,"联系方式解锁","轻松解锁对方微信，不再苦苦等待"));
            privilegeRlv.add(new PrivilegeData(R.drawable.ic_rivilege_dingwei,"任意修改定位","漫游城市，早别人一步找到伴侣"));
            privilegeRlv.add(new PrivilegeData(R.drawable.ic_rivilege_shaixuan,"高级筛选","更多更精确的筛选条件，过滤干扰信息"));
            privilegeRlv.add(new PrivilegeData(R.drawable.ic_rivilege_jilu,"记录我解锁过的人","喜欢过的异性，我们帮你记录"));
            privilegeRlv.add(new PrivilegeData(R.drawable.ic_rivilege_zhudong,"主动发送联系方式","电话微信QQ，精美卡片展示，主动出击"));
            privilegeRlv.add(new PrivilegeData(R.drawable.ic_rivilege_sayhi,"喜欢的异性随时Say Hi","无需等待，会员无限畅聊"));
            privilegeRlv.add(new PrivilegeData(R.drawable.ic_rivilege_vip,"会员身份标识","获得高贵红色昵称和VIP标识"));
        }else{
            //viewableCount:其他值 女生特权
            vip_sex_tv.setText("女性专属特权");
            privilegeRlv.add(new PrivilegeData(R.drawable.ic_rivilege_jilu,"记录解锁过我的人","喜欢过的异性，我们帮你记录"));
            privilegeRlv.add(new PrivilegeData(R.drawable.ic_rivilege_xihuan,"谁喜欢了我","谁滑了我，我一清二楚"));
            privilegeRlv.add(new PrivilegeData(R.drawable.ic_rivilege_shaixuan,"高级筛选","更多更精确的筛选条件，过滤干扰信息"));
            privilegeRlv.add(new PrivilegeData(R.drawable.ic_rivilege_zhudong,"主动发送联系方式","电话微信QQ，精美卡片展示，主动出击"));
            privilegeRlv.add(new PrivilegeData(R.drawable.ic_rivilege_sayhi,"喜欢的异性随时Say Hi","无需等待，会员无限畅聊"));
            privilegeRlv.add(new PrivilegeData(R.drawable.ic_rivilege_vip,"会员身份标识","获得高贵红色昵称和VIP标识"));
            privilegeRlv.add(new PrivilegeData(R.drawable.ic_rivilege_baoguang,"主页超级曝光","10倍曝光度，收货海量喜欢"));
        }

        //recyclerView添加数据
        privilegeAdapter.setNewData(privilegeRlv);
        // The click listener gets this activity, so it can read its public fields such as
        // accountInfo.
        vip_open_tv.setOnClickListener(new VipOpenClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        //获取我的信息数据
        HashMap data = CommonHelper.singletonHashMap("from", "home");
        // Runs on every resume, not only the first, so the account data is fetched again after
        // returning from another screen; false means no loading dialog is shown.
        netFactory.getAccountInfo(data, new ProgressObserver<>(new VipInfoResponseListener(this), activity, false));
    }

}
