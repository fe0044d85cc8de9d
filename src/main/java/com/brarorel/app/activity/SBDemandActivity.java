/*
 * Runs a four-step profile setup on one screen: birth date, then sex and purpose, then an avatar,
 * then nickname, height, weight and a contact. currentStep records which of the four step panels
 * is visible, and tip_iv's width grows with it. Each step's next button only acts when that step's
 * check method returns true. submit then sends the step's fields through netFactory.day with a
 * StepResponseListener tagged with the step number. Back steps down one panel at a time, and the
 * EventBus registration from initData to onDestroy delivers the uploaded avatar.
 */
package com.brarorel.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.impl.DateSelectListener;
import app.callback.impl.DemandClickListener;
import app.callback.impl.HeightWeightPickListener;
import app.callback.impl.ItemClickListener;
import app.callback.impl.NickNameListener;
import app.callback.impl.PermissionResultConsumer;
import app.callback.impl.StepResponseListener;
import app.util.CommonHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.brarorel.app.R;
import com.brarorel.app.data.EventMessage;
import com.brarorel.app.dialog.HeightPouWin;
import com.brarorel.app.dialog.OneStepPouWin;
import com.brarorel.app.dialog.StupidDemandPouWin;
import com.brarorel.app.net.ProgressObserver;
import com.brarorel.app.net.RetrofitHttpUtil;
import com.brarorel.app.utils.AppUtils;
import com.brarorel.app.utils.SPUtils;
import com.brarorel.app.utils.UploadOOSUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe:愚蠢的需求
 */

public class SBDemandActivity extends BaseActivity {

    /**
     * Step 1 panel, which holds the day, month and year views and its next button.
     */
    @BindView(R.id.one_step_ll)
    public LinearLayout one_step_ll;
    @BindView(R.id.one_day_tv)
    public TextView one_day_tv;
    @BindView(R.id.one_month_tv)
    public TextView one_month_tv;
    @BindView(R.id.one_year_tv)
    public TextView one_year_tv;
    @BindView(R.id.one_step_next_tv)
    public TextView one_step_next_tv;

    /**
     * Step 2 panel, with the two sex icons, the purpose list and its next button.
     */
    @BindView(R.id.two_step_ll)
    public LinearLayout two_step_ll;
    @BindView(R.id.login_male_iv)
    public ImageView login_male_iv;
    @BindView(R.id.login_famale_iv)
    public ImageView login_famale_iv;
    @BindView(R.id.two_step_rlv)
    public RecyclerView two_step_rlv;
    @BindView(R.id.two_step_next_tv)
    public TextView two_step_next_tv;

    /**
     * Step 3 panel, with the avatar preview and its next button.
     */
    @BindView(R.id.three_step_ll)
    public LinearLayout three_step_ll;
    @BindView(R.id.ic_login_image)
    public ImageView ic_login_image;
    @BindView(R.id.three_step_next_tv)
    public TextView three_step_next_tv;

    /**
     * Step 4 panel, with the nickname, height, weight, WeChat and QQ fields and the finish button.
     */
    @BindView(R.id.four_step_ll)
    public LinearLayout four_step_ll;
    @BindView(R.id.nike_name_ed)
    public EditText nike_name_ed;
    @BindView(R.id.height_tv)
    public TextView height_tv;
    @BindView(R.id.weight_tv)
    public TextView weight_tv;
    @BindView(R.id.wx_ed)
    public EditText wx_ed;
    @BindView(R.id.qq_ed)
    public EditText qq_ed;
    @BindView(R.id.complete_tv)
    public TextView complete_tv;
    /**
     * Progress image whose width updateTipWidth sets for each step. It is also the anchor view for
     * every bottom popup.
     */
    @BindView(R.id.tip_iv)
    public ImageView tip_iv;


    public static final int UNSET_VALUE = 0;
    /**
     * Which step panel is shown, from 1 to 4. goBack and updateTipWidth only handle these four
     * values.
     */
    public int currentStep = 1;

    /**
     * Step values are kept as strings and sent unchanged by submit. An empty string means the
     * value is not chosen yet, and that is what the check methods test.
     */
    public String birthDay = "";
    public String sex = "";
    /**
     * Position of the chosen purpose in the step 2 list. The value -1 matches no row, so
     * SBDemandStepTwoAdapter highlights nothing until it is set.
     */
    public int selectedIndex = -1;
    public String purpose = "";
    /**
     * Local path of the cropped picture chosen in step 3. The value submitted for step 3 arrives
     * separately, through the uploadHead event.
     */
    public String avatarPath = "";
    public String nickName = "";
    public String height = "";
    public String weight = "";
    public String wechatId = "";
    public String qq = "";


    public BaseQuickAdapter<String, BaseViewHolder> stepTwoAdapter;
    public OneStepPouWin oneStepPouWin;
    public StupidDemandPouWin stupidDemandPouWin;
    public HeightPouWin heightPouWin;
    public MultiTransformation<Bitmap> avatarTransformation;
    /**
     * Read from the "CAMERA" preference at start, and false when nothing is stored.
     */
    public boolean cameraDenied = false;

    public static void start(Context context) {
        CommonHelper.startActivityByClass(context, SBDemandActivity.class);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_stupid_demand);
    }

    @Override
    public void initData() {
        cameraDenied = (boolean) SPUtils.get("CAMERA", false);
        // Pairs with the unregister in onDestroy. onEventMessage only receives events while the
        // activity is registered.
        EventBus.getDefault().register(this);
        // Built once and reused for every avatar load: center-crop first, then round all corners
        // with a 10 dp radius and no margin.
        avatarTransformation = new MultiTransformation<>(new CenterCrop(),
                new RoundedCornersTransformation(AppUtils.dp2px(activity, 10), 0,
                    RoundedCornersTransformation.CornerType.ALL));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        two_step_rlv.setLayoutManager(linearLayoutManager);
        stepTwoAdapter = new SBDemandStepTwoAdapter(this, R.layout.item_two_step_rlv);
        stepTwoAdapter.setOnItemClickListener(new ItemClickListener(this));
        two_step_rlv.setAdapter(stepTwoAdapter);
        // The three purpose options. Their order must match the icons that SBDemandStepTwoAdapter
        // assigns to positions 0, 1 and 2.
        List<String> list = new ArrayList<>();
        list.clear();
        list.add("短期关系");
        list.add("认识新朋友");
        list.add("从恋爱到结婚");
        stepTwoAdapter.setNewData(list);

        // One shared watcher re-checks step 4 after every edit of these three fields, so the
        // finish button's colour follows the typing.
        nike_name_ed.addTextChangedListener(textWatcher);
        wx_ed.addTextChangedListener(textWatcher);
        qq_ed.addTextChangedListener(textWatcher);

    }

    /**
     * Copies the three text fields into nickName, wechatId and qq before checking, so submit(…, 4)
     * sends what was last typed. Step 4 is complete when nickname, height and weight are all
     * non-empty and at least one of WeChat or QQ is filled. For example, nickname "A", height
     * "170", weight "60", QQ "123" and an empty WeChat field return true and turn the button dark.
     */
    public final boolean refreshCompleteState() {
        nickName = nike_name_ed.getText().toString();
        wechatId = wx_ed.getText().toString();
        qq = qq_ed.getText().toString();
        if (!TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(height) && !TextUtils.isEmpty(weight)
            && (!TextUtils.isEmpty(wechatId) || !TextUtils.isEmpty(qq))){
            complete_tv.setBackground(getResources().getDrawable(R.drawable.shape_10_333333));
            return true;
        }else {
            complete_tv.setBackground(getResources().getDrawable(R.drawable.shape_10_dcdcdc));
            return false;
        }
    }

    /**
     * For steps 1 to 3 the width is a fixed dp value. For step 4 it is the screen width minus 24
     * dp. Any other step leaves the width as it was but still re-applies the params.
     */
    public final void updateTipWidth(int step) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tip_iv.getLayoutParams();
        switch (step) {
            case 1:
                layoutParams.width = AppUtils.dip2px((float) 89);
                break;
            case 2:
                layoutParams.width = AppUtils.dip2px((float) 176);
                break;
            case 3:
                layoutParams.width = AppUtils.dip2px((float) 286);
                break;
            case 4:
                layoutParams.width = AppUtils.getScreenWidth() - AppUtils.dip2px((float) 24);
                break;
        }
        tip_iv.setLayoutParams(layoutParams);

    }

    /**
     * Step 1 is complete once birthDay is non-empty. The return value decides whether the next
     * click is acted on, and the background shows the same state.
     */
    public final boolean updateOneStepButton() {
        if (!TextUtils.isEmpty(birthDay)) {
            one_step_next_tv.setBackground(getResources().getDrawable(R.drawable.shape_10_333333));
            return true;
        }else {
            one_step_next_tv.setBackground(getResources().getDrawable(R.drawable.shape_10_dcdcdc));
            return false;
        }
    }

    /**
     * Step 2 needs both sex and purpose, so picking a sex alone keeps the button grey.
     */
    public final boolean updateTwoStepButton() {
        if (!TextUtils.isEmpty(sex) && !TextUtils.isEmpty(purpose)) {
            two_step_next_tv.setBackground(getResources().getDrawable(R.drawable.shape_10_333333));
            return true;
        }else {
            two_step_next_tv.setBackground(getResources().getDrawable(R.drawable.shape_10_dcdcdc));
            return false;
        }
    }

    /**
     * Acts only on a confirmed result for PictureConfig.CHOOSE_REQUEST or request code 909. Only
     * the first returned picture is used, and only if it was cropped, so an uncropped pick changes
     * neither the preview nor avatarPath.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && (requestCode == PictureConfig.CHOOSE_REQUEST
            || requestCode == 909)) {
            List<LocalMedia> selectedImages = PictureSelector.obtainMultipleResult(data);

            if (selectedImages != null && !selectedImages.isEmpty()){
                LocalMedia localMedia = selectedImages.get(0);
                if (localMedia.isCut()) {
                    Glide.with(activity)
                        .load(localMedia.getCutPath())
                        .apply(RequestOptions.bitmapTransform(avatarTransformation))
                        .apply(RequestOptions.errorOf(R.drawable.ic_login_image))
                        .into(ic_login_image);
                    // Once this path is stored, step 3's next button uploads the file instead of
                    // skipping the step.
                    avatarPath = localMedia.getCutPath();

                    if (!TextUtils.isEmpty(avatarPath)){
                        three_step_next_tv.setBackground(getResources().getDrawable(R.drawable.shape_10_333333));
                    }else {
                        three_step_next_tv.setBackground(getResources().getDrawable(R.drawable.shape_10_dcdcdc));
                    }
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so submit can change views. Only the "uploadHead" tag is handled:
     * its payload is cast to String and submitted as the step 3 avatar. Other tags are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage event) {
        String tag = event.getTag();
        switch (tag) {
            case "uploadHead":
                submit((String) event.getObj(), 3);
                break;
            default:
                break;
        }
    }

    /**
     * The back key is routed to goBack and consumed, so it walks back through the panels. It only
     * closes the screen from step 1, where goBack finishes the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.one_step_year_ll, R.id.login_male_ll, R.id.login_famale_ll, R.id.two_step_next_tv,
        R.id.one_step_next_tv, R.id.back_iv, R.id.three_step_next_tv, R.id.ic_login_image_rl,
        R.id.complete_tv, R.id.height_tv, R.id.weight_tv, R.id.ic_login_random})
    public void onViewClick(View view) {
        // Filled only by the height and weight branches. Other clicks leave it empty and unused.
        ArrayList<String> temp = CommonHelper.newEmptyList();
        switch (view.getId()) {
            case R.id.back_iv:
                goBack();
                break;
            case R.id.complete_tv:
                if (refreshCompleteState()) {
                    submit("", 4);
                }
                break;
            case R.id.ic_login_image_rl:
                // Popup opened from the avatar area; the user's choice in it is handled by
                // DemandClickListener.
                stupidDemandPouWin = new StupidDemandPouWin(activity, new DemandClickListener(this));
                stupidDemandPouWin.setBackgroundDrawable(new BitmapDrawable());
                stupidDemandPouWin.showAtLocation(tip_iv, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.ic_login_random:
                //随机昵称
                HashMap<String, String> nickMap = new HashMap<>();
                // Asks for a random nickname with an empty parameter map, and the response goes to
                // NickNameListener.
                ProgressObserver nickObserver = new ProgressObserver<>(new NickNameListener(this), activity, true);
                CommonHelper.subscribeWithProgress(netFactory,
                    RetrofitHttpUtil.getApiService().getRandomNickName(netFactory.createBody(nickMap)), nickObserver);
                break;
            case R.id.one_step_year_ll:
                //选出生年月
                oneStepPouWin = new OneStepPouWin(activity, new DateSelectListener(this));
                oneStepPouWin.setBackgroundDrawable(new BitmapDrawable());
                oneStepPouWin.showAtLocation(tip_iv, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.one_step_next_tv:
                // The check both sets the button colour and decides whether step 1 is sent. With
                // no birth date the click does nothing else.
                if (updateOneStepButton()) {
                    submit("", 1);
                }
                break;
            case R.id.login_male_ll:
                //点选男
                sex = "1";
                // Picking one sex swaps both icons so that only one shows its selected image, then
                // re-checks step 2. The male row stores "1" and the female row stores "2".
                login_male_iv.setImageResource(R.drawable.ic_login_male_s);
                login_famale_iv.setImageResource(R.drawable.ic_login_famale);
                updateTwoStepButton();
                break;
            case R.id.login_famale_ll:
                //点选女
                sex = "2";
                login_male_iv.setImageResource(R.drawable.ic_login_male);
                login_famale_iv.setImageResource(R.drawable.ic_login_famale_s);
                updateTwoStepButton();
                break;
            case R.id.two_step_next_tv:
                //选目的
                if (updateTwoStepButton()) {
                    submit("", 2);
                }
                break;
            case R.id.three_step_next_tv:
                //选头像
                if (!TextUtils.isEmpty(avatarPath)) {
                    // With an avatar, the file goes to UploadOOSUtils under the "avatar" key and
                    // the panels stay as they are; the step 3 submit happens in onEventMessage.
                    // Without an avatar, step 3 is skipped locally: panel 4 is shown and no
                    // request is sent.
                    UploadOOSUtils.upload(avatarPath, "avatar");
                } else {
                    currentStep = 4;
                    one_step_ll.setVisibility(View.GONE);
                    two_step_ll.setVisibility(View.GONE);
                    three_step_ll.setVisibility(View.GONE);
                    four_step_ll.setVisibility(View.VISIBLE);
                    updateTipWidth(currentStep);
                }
                break;
            case R.id.height_tv:
                //选身高
                for (int i = 150; i < 250; i++) {
                    // Heights run from 150 to 249, which is 100 options, and are shown with picker
                    // type 1.
                    temp.add(String.valueOf(i));
                }
                showPicker(1, temp);
                break;
            case R.id.weight_tv:
                //选体重
                for (int i = 40; i < 101; i++) {
                    // Weights run from 40 to 100 inclusive, which is 61 options, and are shown
                    // with picker type 2.
                    temp.add(String.valueOf(i));
                }
                showPicker(2, temp);
                break;
        }
    }

    /**
     * Builds one step's parameters and posts them with netFactory.day. The same type goes to
     * StepResponseListener so the response can be matched to its step. The data argument is only
     * read for type 3; the other types read fields. Empty WeChat and QQ values are left out, so a
     * step 4 request with only QQ carries nickName, height, weight and qq. An unknown type sends
     * an empty map.
     */
    public final void submit(String data, int type) {
        HashMap<String, String> params = new HashMap<>();
        switch (type) {
            case 1:
                //一阶段
                params.put("birthDay", birthDay);
                break;
            case 2:
                //二阶段
                params.put("sex", sex);
                params.put("purpose", purpose);
                break;
            case 3:
                //三阶段
                params.put("avatar", data);
                break;
            case 4:
                //四阶段
                params.put("nickName", nickName);
                params.put("height", height);
                params.put("weight", weight);
                if (!TextUtils.isEmpty(wechatId)) {
                    params.put("wechatId", wechatId);
                }
                if (!TextUtils.isEmpty(qq)) {
                    params.put("qq", qq);
                }
                break;
        }

        netFactory.day(params, new ProgressObserver<>(new StepResponseListener(this, type), activity, true));
    }

    /**
     * Goes back one step. From step 1 the activity finishes. From steps 2 to 4, currentStep drops
     * by one, only that step's panel is shown, and the progress width is reset. Values already
     * entered are not cleared.
     */
    public final void goBack() {
        switch (currentStep) {
            case 1:
                finish();
                break;
            case 2:
                currentStep = 1;
                one_step_ll.setVisibility(View.VISIBLE);
                two_step_ll.setVisibility(View.GONE);
                three_step_ll.setVisibility(View.GONE);
                four_step_ll.setVisibility(View.GONE);
                updateTipWidth(currentStep);
                break;
            case 3:
                currentStep = 2;
                one_step_ll.setVisibility(View.GONE);
                two_step_ll.setVisibility(View.VISIBLE);
                three_step_ll.setVisibility(View.GONE);
                four_step_ll.setVisibility(View.GONE);
                updateTipWidth(currentStep);
                break;
            case 4:
                currentStep = 3;
                one_step_ll.setVisibility(View.GONE);
                two_step_ll.setVisibility(View.GONE);
                three_step_ll.setVisibility(View.VISIBLE);
                four_step_ll.setVisibility(View.GONE);
                updateTipWidth(currentStep);
                break;
        }
    }

    /**
     * A new popup is created on every call. The type goes to both the popup and
     * HeightWeightPickListener; by the calls above, 1 means height and 2 means weight.
     */
    public final void showPicker(int type, ArrayList<String> temp) {
        heightPouWin = new HeightPouWin(activity, type, temp, new HeightWeightPickListener(this, type));
        heightPouWin.setBackgroundDrawable(new BitmapDrawable());
        heightPouWin.showAtLocation(tip_iv, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Only afterTextChanged does anything. The other two callbacks are required by TextWatcher and
     * left empty.
     */
    public TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable mEdit) {
            refreshCompleteState();

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    /**
     * Requests camera and both storage permissions together. The combined result and the caller's
     * flag are passed to PermissionResultConsumer.
     */
    public final void requestPermissions(int flag) {
        RxPermissions rxPermissions = new RxPermissions(activity);
        //获取权限
        rxPermissions.requestEachCombined(android.Manifest.permission.CAMERA,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE).
            subscribe(new PermissionResultConsumer(this, flag));
    }
}
