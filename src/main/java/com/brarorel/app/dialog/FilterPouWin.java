/*
 * Builds a full-width bottom filter popup for choosing an age range, roaming city, dating purpose,
 * hobby preferences and verification switches, and holds the current choices in public fields. The
 * click and switch helpers in app.dialog.listener each receive this popup together with the
 * caller's FilterOnClickListener. The constructor inflates the layout, wires every control, then
 * restores earlier choices from the shared ChaApplication.filterBean, cityName and cityId. While
 * the popup lives it is registered on EventBus, so city picks made in LocationRoamingActivity and
 * switch reset events reach onEventMessage. Dismissing it unregisters it and restores the activity
 * window's alpha, which the constructor dims to 0.5.
 */
package com.brarorel.app.dialog;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonHelper;
import app.dialog.listener.FilterDismissClickListener;
import app.dialog.listener.FilterDelayConsumer;
import app.dialog.listener.FilterItemClickListener;
import app.dialog.listener.FilterEducationSwitchListener;
import app.dialog.listener.FilterRealVerifySwitchListener;
import app.dialog.listener.FilterHobbyItemClickListener;
import app.dialog.listener.FilterConfirmClickListener;
import app.dialog.listener.FilterNameVerifySwitchListener;
import app.dialog.listener.FilterTouchListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.suke.widget.SwitchButton;
import com.brarorel.app.R;
import com.brarorel.app.activity.LocationRoamingActivity;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.EventMessage;
import com.brarorel.app.data.FilterBean;
import com.brarorel.app.data.HobbyData;
import com.brarorel.app.data.LoadingData;
import com.brarorel.app.utils.ACache;
import com.brarorel.app.utils.AppUtils;
import com.brarorel.app.utils.SPUtils;
import com.brarorel.app.view.SeekBarPressure;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 筛选弹窗
 */
public class FilterPouWin extends PopupWindow {

    // 初始值
    public static final int UNSET_VALUE = 0;

    /**
     * Raw positions of the two SeekBarPressure thumbs; they are set only while the user drags or
     * when a saved range is restored, and stay 0 otherwise.
     */
    public double seekLow;
    public double seekHigh;
    // 交友目的 下标
    public int purposeIndex = -1;
    // 爱好偏好
    public RecyclerView dispositionRecycler;
    public RecyclerView purposeRecycler;
    /**
     * Purpose cells are highlighted by comparing their layout position with purposeIndex, so any
     * change to purposeIndex needs notifyDataSetChanged before the grid repaints.
     */
    public BaseQuickAdapter<String, BaseViewHolder> purposeAdapter;
    /**
     * Hobby cells draw their state from each HobbyData's own selected flag, not from
     * dispositionList.
     */
    public BaseQuickAdapter<HobbyData, BaseViewHolder> dispositionAdapter;
    /**
     * Made visible only when the female hobby list is loaded for sex 1, and hidden in every other
     * case.
     */
    public RelativeLayout tipLayout;

    public String cityCode = "";
    /**
     * City id that goes with the filter; it is seeded from ChaApplication.cityId and replaced by
     * each location_roaming_id event.
     */
    public String roamingId = "";
    public String roamingCity = "";
    /**
     * Kept as "low|high" in years, for example "22|35"; it stays empty until the user drags or a
     * saved range is restored.
     */
    public String ageRange = "";
    public String ageLabel = "";
    public String cityName = "";
    public String savedCity = "";
    public String identityVerify = "";// 是否开启身份认证
    public String realVerify = "", nameVerify = "", educationVerify = "";// 真人，实名，学历: "1" on, "0" off
    public String purpose = "";// 交友目的, "" while purposeIndex is -1

    public TextView cityText;
    public SwitchButton realVerifySwitch, nameVerifySwitch, educationVerifySwitch, identityVerifySwitch;// 真人，实名，学历
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch; progress callbacks that
     * arrive outside a drag leave ageRange and the label untouched.
     */
    public boolean isSeekBarMove = false;
    /**
     * Filled from the saved filter's disposition string and used to decide which loaded hobbies
     * start out selected.
     */
    public List<String> dispositionList = new ArrayList<>(); // 爱好偏好集合
    /**
     * Read from the SPUtils key user_sex with a default of 1. Sex 1 uses the getDispositionWoman
     * list and shows the verification row; sex 2 uses the getDispositionMan list.
     */
    public int sex = 1;// 用户性别
    /**
     * Set the first time a logged-out user toggles the identity switch, so onLoginRequired fires
     * at most once per popup instance.
     */
    public boolean isPopWin = false;

    /**
     * The context must be an Activity, because both this constructor and the dismiss listener cast
     * it to change its window; any other Context throws ClassCastException. The listener is passed
     * to the confirm, purpose, hobby and verification helpers, and its onLoginRequired is also
     * called directly.
     */
    public FilterPouWin(Context context, FilterOnClickListener listener) {
        super(context);
        sex = (int) SPUtils.get("user_sex", 1);
        //填充布局
        View contentView = LayoutInflater.from(context).inflate(R.layout.popwin_filter_view, null);
        ImageView close = contentView.findViewById(R.id.ic_close2);
        close.setOnClickListener(new FilterDismissClickListener(this));

        // 确定
        TextView sure = contentView.findViewById(R.id.filter_sure_tv);
        // The confirm helper receives the popup itself, so it can read the public fields that hold
        // the current choices.
        sure.setOnClickListener(new FilterConfirmClickListener(this, listener));
        TextView ageTv = contentView.findViewById(R.id.filter_age_tv);
        SeekBarPressure seekBar = contentView.findViewById(R.id.filter_age_bar);
        seekBar.setOnSeekBarChangeListener(new SeekBarPressure.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBarPressure seekBar, double low, double high) {
                // Each thumb value is divided by 3.2, rounded up, and offset by 18 to give an age.
                // A low of 10 gives ceil(3.125)=4, so age 22; a high of 100 gives ceil(31.25)=32,
                // so age 50.
                double ceil = (Math.ceil(low / 3.2));
                double ceil1 = (Math.ceil(high / 3.2));
                int rangeLow = (int) (ceil + 18);
                int rangeHigh = (int) (ceil1 + 18);
                // Values are stored only during a user drag. Once the upper age reaches 50 the
                // label shows "50+", while ageRange keeps the plain number, for example "22|50".
                if (isSeekBarMove) {
                    ageRange = rangeLow + "|" + rangeHigh;
                    seekLow = low;
                    seekHigh = high;
                    if (rangeHigh >= 50) {
                        ageTv.setText(rangeLow + "-" + "50+");
                    } else {
                        ageTv.setText(rangeLow + "-" + rangeHigh);
                    }
                }
            }

            @Override
            public void onStopTrackingTouch() {
                isSeekBarMove = false;
            }

            @Override
            public void onStartTrackingTouch() {
                isSeekBarMove = true;
            }
        });

        // 城市
        cityText = contentView.findViewById(R.id.filter_city_tv);
        RelativeLayout cityRl = contentView.findViewById(R.id.filter_city_rl);
        // The city label starts from ChaApplication.cityName, which the roaming event also
        // writes, so the chosen city carries over to the next popup.
        if (!TextUtils.isEmpty(ChaApplication.cityName)) {
            cityText.setText(ChaApplication.cityName);
        } else {
            cityText.setText("");
        }
        // Without a stored city id, roamingId stays empty until a location_roaming_id event
        // arrives.
        if (!TextUtils.isEmpty(ChaApplication.cityId)) {
            roamingId = ChaApplication.cityId;
        }
        cityText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen city comes back through EventBus rather than as an activity result;
                // see onEventMessage.
                CommonHelper.startActivityByClass(context, LocationRoamingActivity.class);
            }
        });

        // 交友目的
        purposeRecycler = contentView.findViewById(R.id.filter_purpose_rlv);
        tipLayout = contentView.findViewById(R.id.tip3_rl);
        GridLayoutManager digLayoutManager = new GridLayoutManager(context, 3);
        purposeRecycler.setLayoutManager(digLayoutManager);
        purposeAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_filter_rlv) {
            @Override
            public void convert(BaseViewHolder helper, String item) {
                TextView tv = helper.getView(R.id.item_tv);
                helper.setText(R.id.item_tv, item);
                int position = helper.getLayoutPosition();
                // A purposeIndex of -1 matches no position, so no cell is highlighted until one is
                // chosen or restored.
                if (purposeIndex == position) {
                    tv.setBackground(context.getResources().getDrawable(R.drawable.shape_5_263c40));
                    tv.setTextColor(context.getColor(R.color.white));
                } else {
                    tv.setBackground(context.getResources().getDrawable(R.drawable.shape_4_1_d9d9d9));
                    tv.setTextColor(context.getColor(R.color.color_666666));
                }
            }
        };
        purposeAdapter.setOnItemClickListener(new FilterItemClickListener(this, listener));
        purposeRecycler.setAdapter(purposeAdapter);

        List<String> purposes = new ArrayList<>();
        purposes.clear();
        // The order of these labels defines the index kept in purposeIndex and restored from
        // getPurpose_p.
        purposes.add("从恋爱到结婚");
        purposes.add("认识新朋友");
        purposes.add("短期关系");

        // 交友目的
        purposeAdapter.setNewData(purposes);
        //判断是否登录
        if (ChaApplication.filterBean != null && !ChaApplication.userId.equals("0")) {
            // A userId of "0" is treated as logged out throughout. Only a logged-in user gets the
            // saved purpose index and text back, and the refresh makes the highlight follow the
            // restored index.
            purposeIndex = ChaApplication.filterBean.getPurpose_p();
            purpose = ChaApplication.filterBean.getPurpose();
            purposeAdapter.notifyDataSetChanged();
        }

        // 爱好偏好
        dispositionRecycler = contentView.findViewById(R.id.filter_disposition_rlv);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        dispositionRecycler.setLayoutManager(layoutManager);
        dispositionAdapter = new BaseQuickAdapter<HobbyData, BaseViewHolder>(R.layout.item_filter_rlv) {
            @Override
            public void convert(BaseViewHolder helper, HobbyData item) {
                TextView tv = helper.getView(R.id.item_tv);
                helper.setText(R.id.item_tv, item.getName());
                if (item.isSelected()) {
                    tv.setBackground(context.getResources().getDrawable(R.drawable.shape_5_263c40));
                    tv.setTextColor(context.getColor(R.color.white));
                } else {
                    tv.setBackground(context.getResources().getDrawable(R.drawable.shape_4_1_d9d9d9));
                    tv.setTextColor(context.getColor(R.color.color_666666));
                }
            }
        };
        dispositionAdapter.setOnItemClickListener(new FilterHobbyItemClickListener(this, listener));
        dispositionRecycler.setAdapter(dispositionAdapter);
        // Hobby options come from the cached main_loading object; when it is absent or its list is
        // empty, the hobby grid gets no data.
        LoadingData loadingData = (LoadingData) ACache.get(context).getObject("main_loading");

        // For sex 1 the female list is shown and the tip row made visible. Every other sex value
        // hides the tip row, including sex 2, whose list is filled by the next block.
        if (sex == 1 && loadingData != null && loadingData.getDispositionWoman() != null && loadingData
                .getDispositionWoman().size() != 0) {
            List<HobbyData> hobbies = CommonHelper.newEmptyList();
            // 是否登录
            if (ChaApplication.filterBean != null && !ChaApplication.userId.equals("0") && !TextUtils
                    .isEmpty(ChaApplication.filterBean.getDisposition())) {
                FilterBean bean = ChaApplication.filterBean;
                // A logged-in user's saved disposition string is split into dispositionList, and a
                // loaded hobby starts selected only when its exact text is in that list. For
                // example, saved hobbies A and C over the options A, B, C give selected,
                // unselected, selected.
                dispositionList.clear();
                dispositionList.addAll(AppUtils.stringToList(bean.getDisposition()));
                for (String hobby : loadingData.getDispositionWoman()) {
                    if (dispositionList.contains(hobby)) {// 选中
                        hobbies.add(new HobbyData(hobby, true));
                    } else { // 未选中
                        hobbies.add(new HobbyData(hobby, false));
                    }
                }
            } else { // 未登录
                // When logged out or when nothing is saved, every option starts unselected and
                // dispositionList stays empty.
                for (String hobby : loadingData.getDispositionWoman()) {
                    hobbies.add(new HobbyData(hobby, false));
                }
            }

            // 爱好偏好 - 女
            dispositionAdapter.setNewData(hobbies);
            tipLayout.setVisibility(View.VISIBLE);
        } else {
            tipLayout.setVisibility(View.GONE);
        }
        // This builds the list the same way as the female branch, but uses the male list and
        // leaves tipLayout alone. If sex is neither 1 nor 2, the grid gets no data.
        if (sex == 2 && loadingData != null && loadingData.getDispositionMan() != null && loadingData
                .getDispositionMan().size() != 0) {
            List<HobbyData> hobbies = CommonHelper.newEmptyList();
            // 是否登录
            if (ChaApplication.filterBean != null && !ChaApplication.userId.equals("0") && !TextUtils
                    .isEmpty(ChaApplication.filterBean.getDisposition())) {
                FilterBean bean = ChaApplication.filterBean;
                dispositionList.clear();
                dispositionList.addAll(AppUtils.stringToList(bean.getDisposition()));
                for (String hobby : loadingData.getDispositionMan()) {
                    if (dispositionList.contains(hobby)) {// 选中
                        hobbies.add(new HobbyData(hobby, true));
                    } else { // 未选中
                        hobbies.add(new HobbyData(hobby, false));
                    }
                }
            } else { // 未登录
                for (String hobby : loadingData.getDispositionMan()) {
                    hobbies.add(new HobbyData(hobby, false));
                }
            }

            // 爱好偏好 - 男
            dispositionAdapter.setNewData(hobbies);
        }

        realVerifySwitch = contentView.findViewById(R.id.realVerify_sb);
        nameVerifySwitch = contentView.findViewById(R.id.nameVerify_sb);
        educationVerifySwitch = contentView.findViewById(R.id.educationVerify_sb);
        LinearLayout ll = contentView.findViewById(R.id.verify_sb_ll);
        identityVerifySwitch = contentView.findViewById(R.id.verify_sb);

        // The verification row is visible only for sex 1; INVISIBLE still keeps its space in the
        // layout for other values.
        if (sex == 1) {
            ll.setVisibility(View.VISIBLE);
        } else {
            ll.setVisibility(View.INVISIBLE);
        }

        realVerifySwitch.setOnCheckedChangeListener(new FilterRealVerifySwitchListener(this, listener));
        nameVerifySwitch.setOnCheckedChangeListener(new FilterNameVerifySwitchListener(this, listener));
        educationVerifySwitch.setOnCheckedChangeListener(new FilterEducationSwitchListener(this, listener));
        identityVerifySwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // A logged-out user's first toggle only asks for login through onLoginRequired and
                // returns before identityVerify is written. Later toggles while still logged out
                // fall through and record the value.
                if (ChaApplication.userId.equals("0")) {
                    if (!isPopWin) {
                        isPopWin = true;
                        listener.onLoginRequired();
                        return;
                    }
                }

                // Stored as the strings "1" and "0", the same form that is restored from the saved
                // filter.
                if (isChecked) {
                    identityVerify = "1";
                } else {
                    identityVerify = "0";
                }

            }
        });

        // 恢复上传筛选条件
        if (ChaApplication.filterBean != null) {
            FilterBean bean = ChaApplication.filterBean;
            // 筛选初始化
            if (bean.getProgressHigh() != UNSET_VALUE) {
                seekBar.setProgressLow(bean.getProgressLow());
                seekBar.setProgressHigh(bean.getProgressHigh());
                seekLow = bean.getProgressLow();
                seekHigh = bean.getProgressHigh();
                double ceil = (Math.ceil(seekLow / 3.2));
                double ceil1 = (Math.ceil(seekHigh / 3.2));
                int rangeLow = (int) (ceil + 18);
                int rangeHigh = (int) (ceil1 + 18);
                ageRange = rangeLow + "|" + rangeHigh;
                if (rangeHigh >= 50) {
                    ageTv.setText(rangeLow + "-" + "50+");
                } else {
                    ageTv.setText(rangeLow + "-" + rangeHigh);
                }
            }
            //是否真人认证
            if (!ChaApplication.userId.equals("0")) {
                if (!TextUtils.isEmpty(bean.getRealVerify())) {
                    realVerify = bean.getRealVerify();
                    if (bean.getRealVerify().equals("1")) {
                        realVerifySwitch.setChecked(true);
                    } else {
                        realVerifySwitch.setChecked(false);
                    }
                }
            }
            //是否实名认证
            if (!ChaApplication.userId.equals("0")) {
                if (!TextUtils.isEmpty(bean.getNameVerify())) {
                    nameVerify = bean.getNameVerify();
                    if (bean.getNameVerify().equals("1")) {
                        nameVerifySwitch.setChecked(true);
                    } else {
                        nameVerifySwitch.setChecked(false);
                    }
                }
            }
            //是否学历认证
            if (!ChaApplication.userId.equals("0")) {
                if (!TextUtils.isEmpty(bean.getEducationVerify())) {
                    educationVerify = bean.getEducationVerify();
                    if (bean.getEducationVerify().equals("1")) {
                        educationVerifySwitch.setChecked(true);
                    } else {
                        educationVerifySwitch.setChecked(false);
                    }
                }
            }
            // 是否开启身份认证
            if (!ChaApplication.userId.equals("0")) {
                if (!TextUtils.isEmpty(bean.getIdentityVerify())) {
                    identityVerify = bean.getIdentityVerify();
                    if (bean.getIdentityVerify().equals("1")) {
                        identityVerifySwitch.setChecked(true);
                    } else {
                        identityVerifySwitch.setChecked(false);
                    }
                }
            }
        }
        //点击弹窗外部可关闭
        setOutsideTouchable(true);
        //设置view
        contentView.setOnTouchListener(FilterTouchListener.instance);
        setContentView(contentView);
        //高度自适应
        setHeight(ActionBar.LayoutParams.WRAP_CONTENT);
        //设置弹窗的宽度
        this.setWidth(AppUtils.getScreenWidth());
        // Focusable together with outside-touchable lets a tap outside or the back key dismiss the
        // popup, which runs the dismiss listener below.
        setFocusable(true);
        //设置pop的动画效果

        setAnimationStyle(R.style.pop_anim);
        // 设置弹窗消失,背景为正常色
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the registration made at the end of the constructor, so a dismissed popup
                // stops receiving roaming and switch events.
                EventBus.getDefault().unregister(FilterPouWin.this);
                Activity activity = (Activity) context;
                WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                // Returns the window to full opacity after the 0.5 dimming applied when the popup
                // was built.
                attributes.alpha = 1f;
                activity.getWindow().setAttributes(attributes);
            }
        });

        //弹窗出现时背景改为阴影色
        Activity activity = (Activity) context;
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        // The window is dimmed as soon as the popup is constructed, before it is shown.
        attributes.alpha = 0.5f;
        activity.getWindow().setAttributes(attributes);
        // Registration comes last, after every field that onEventMessage touches has been
        // assigned.
        EventBus.getDefault().register(this);
    }

    /**
     * EventBus
     * 切换定位
     *
     * @param message EventMessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage message) {
        // Runs on the main thread, so it may update views directly. A null tag throws
        // NullPointerException in the String switch, and each payload must be a String or the cast
        // throws.
        String tag = message.getTag();
        switch (tag) {
            case "location_roaming":
                // The picked city name is also written to ChaApplication.cityName, so the next
                // popup opens with it.
                roamingCity = (String) message.getObj();
                ChaApplication.cityName = roamingCity;
                cityText.setText(roamingCity);
                break;
            case "location_roaming_id":
                // 保存城市ID
                roamingId = (String) message.getObj();
                break;
            case "switch_button":
                // For a logged-out user all four verification switches are cleared, and
                // FilterDelayConsumer then runs with this popup after 500 ms on the main thread.
                // For a logged-in user the event is ignored.
                if (ChaApplication.userId.equals("0")) {
                    realVerifySwitch.setChecked(false);
                    nameVerifySwitch.setChecked(false);
                    educationVerifySwitch.setChecked(false);
                    identityVerifySwitch.setChecked(false);
                    Observable.timer(500, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new FilterDelayConsumer(this));
                }
                break;
        }
    }

    /**
     * 筛选确认监听
     */
    public interface FilterOnClickListener {
        /**
         * The popup never calls onFilterConfirm itself; it only hands this listener to the
         * confirm, purpose, hobby and verification helpers.
         */
        void onFilterConfirm(FilterBean bean);

        /**
         * Called directly from the identity switch, at most once per popup, when userId is "0".
         */
        void onLoginRequired();
    }


}
