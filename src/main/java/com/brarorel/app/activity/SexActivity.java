/*
 * Runs a three-step profile form for a new user. Step 1 takes sex, avatar, birth date, nickname
 * and residence. Steps 2 and 3 show one of two layout pairs, chosen by whether sex "1" or "2" was
 * tapped. Values arrive from text watchers, option pickers, EventBus messages and the image-picker
 * result, and each arrival calls the matching checkStepNComplete, which returns whether the step
 * is filled and recolours next_tv. The next button checks the current step and sends only that
 * step's fields through submitInfo. The shared step counter decides what goToPreviousStep shows,
 * and EventBus stays registered from initData until onDestroy.
 */
package com.brarorel.app.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.CommonHelper;
import app.callback.impl.LoadingDataListener;
import app.callback.impl.CameraPermissionConsumer;
import app.callback.impl.SexResponseHandler;
import app.callback.impl.SexPickerListener;
import app.callback.impl.HobbyPickListener;
import app.callback.impl.SexUploadClickListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.brarorel.app.MainActivity;
import com.brarorel.app.R;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.EventMessage;
import com.brarorel.app.data.HobbyData;
import com.brarorel.app.data.LoadingData;
import com.brarorel.app.dialog.CareerPouWin;
import com.brarorel.app.dialog.HeightPouWin;
import com.brarorel.app.dialog.HobbyPouWin;
import com.brarorel.app.net.ProgressObserver;
import com.brarorel.app.utils.AppUtils;
import com.brarorel.app.utils.DialogUtils;
import com.brarorel.app.utils.SPUtils;
import com.brarorel.app.view.Toaster;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SexActivity extends BaseActivity {

    public final static int ZERO=0;
    /**
     * Visible only while step is 1; goToPreviousStep shows it again when going back from step 2.
     */
    @BindView(R.id.step_1_ll) public LinearLayout step_1_ll;

    // 基本信息步骤
    @BindView(R.id.sex_1_tv) public TextView sex_1_tv;
    @BindView(R.id.sex_2_tv) public TextView sex_2_tv;
    // 头像
    @BindView(R.id.avatar_iv) public ImageView avatar_iv;
    @BindView(R.id.avatar_ll) public RelativeLayout avatar_ll;
    // 年月日
    @BindView(R.id.year_et) public EditText year_et;
    @BindView(R.id.month_et) public EditText month_et;
    @BindView(R.id.day_et) public EditText day_et;
    // 昵称填写
    @BindView(R.id.nike_name_ed) public EditText nike_name_ed;

    @BindView(R.id.step_2_iv) public ImageView step_2_iv;
    @BindView(R.id.step_3_iv) public ImageView step_3_iv;
    @BindView(R.id.next_tv) public TextView next_tv;
    @BindView(R.id.city_tv) public TextView city_tv;
    /**
     * Holds whichever single-choice picker showOptionPicker opened last; each call replaces it
     * with a new window.
     */
    public HeightPouWin heightPicker;


    /**
     * On step 2 only one of these is made visible: sex_1 for sex "1", sex_2 for sex "2".
     */
    @BindView(R.id.step_2_sex_1_ll) public LinearLayout step_2_sex_1_ll;
    @BindView(R.id.step_2_sex_2_ll) public LinearLayout step_2_sex_2_ll;

    // 第二步女
    @BindView(R.id.sex_2_height_tv) public TextView sex_2_height_tv;
    @BindView(R.id.sex_2_weight_tv) public TextView sex_2_weight_tv;
    @BindView(R.id.sex_2_temperament_tv) public TextView sex_2_temperament_tv;
    @BindView(R.id.sex_2_relation_tv) public TextView sex_2_relation_tv;

    // 第二步男
    @BindView(R.id.sex_1_career_tv) public TextView sex_1_career_tv;
    @BindView(R.id.sex_1_expected_ta_tv) public TextView sex_1_expected_ta_tv;
    @BindView(R.id.sex_1_relation_tv) public TextView sex_1_relation_tv;

    /**
     * Same rule as the step-2 pair: the visible layout follows isSexOneSelected.
     */
    @BindView(R.id.step_3_sex_1_ll) public LinearLayout step_3_sex_1_ll;
    @BindView(R.id.step_3_sex_2_ll) public LinearLayout step_3_sex_2_ll;

    // 第三步女
    @BindView(R.id.sex_2_career_tv) public TextView sex_2_career_tv;
    @BindView(R.id.sex_2_education_tv) public TextView sex_2_education_tv;
    @BindView(R.id.sex_2_wx_ed) public EditText sex_2_wx_ed;
    @BindView(R.id.sex_2_qq_ed) public EditText sex_2_qq_ed;

    // 第三步男
    @BindView(R.id.sex_1_height_tv) public TextView sex_1_height_tv;
    @BindView(R.id.sex_1_weight_tv) public TextView sex_1_weight_tv;
    @BindView(R.id.sex_1_education_tv) public TextView sex_1_education_tv;
    @BindView(R.id.sex_1_wx_ed) public EditText sex_1_wx_ed;
    @BindView(R.id.sex_1_qq_ed) public EditText sex_1_qq_ed;
    @BindView(R.id.sex_1_jump_tv) public TextView sex_1_jump_tv;

    /**
     * Cropped path of the last picked avatar, written only in onActivityResult.
     */
    public String avatarPath = "";
    /**
     * "1" or "2" once a sex button is tapped. While empty, checkStep1Complete fails.
     * finishRegistration parses it as an int.
     */
    public String sexValue = "";
    /**
     * True only after sex_1_tv is tapped. It decides which fields steps 2 and 3 require and send,
     * and which layouts and labels they use.
     */
    public boolean isSexOneSelected=false; // 男还是女
    public HobbyPouWin hobbyPicker;
    /**
     * These profile strings use the empty string for "not chosen yet". The check methods test them
     * with TextUtils.isEmpty, and submitInfo copies them into the request.
     */
    public String nickName ="";
    public String resident ="";
    public String height ="";
    public String weight ="";
    public String disposition ="";
    public String dispositionTa ="";
    public String purpose ="";
    public String education ="";
    public String career ="";
    public String wechatId ="";
    public String qq ="";
    /**
     * Every picker branch that reads it first checks for null and for an empty disposition list,
     * so a tap before the data arrives opens nothing.
     */
    public LoadingData loadingData;
    /**
     * Ranges from 1 to 3. In the shown code only goToPreviousStep lowers it.
     */
    public int step=1;

    // 年月日
    public int birthYear = 0;
    public int birthMonth = 0;
    public int birthDay = 0;

    public CareerPouWin careerPicker;
    /**
     * Loaded from the "CAMERA" preference in initData. While true, tapping the avatar shows a
     * toast instead of asking for permissions.
     */
    public boolean cameraDenied=false; // 相机和读取是否被永远拒绝

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_sex);
    }

    @Override
    public void initData() {
        cameraDenied = (boolean)SPUtils.get("CAMERA",false);
        // Registered before any picker can post, so onEventMessage can receive career and resident
        // choices.
        EventBus.getDefault().register(this);
        // Digits of the year 18 years back, thousands first. BirthYearInputWatcher compares each typed
        // digit with the digit at the same position. Example: 2006 is stored as {2,0,0,6}.
        int year = Calendar.getInstance().get(Calendar.YEAR)-18;
        // Only indices 0 to 3 are filled. For 2006: 2006/1000=2, 2006/100%10=0, 2006%100/10=0,
        // 2006%10=6.
        int[] yearMinus18s = new int[10];
        yearMinus18s[0]= year/1000;
        yearMinus18s[1]=year/100%10;
        yearMinus18s[2]=year%100/10;
        yearMinus18s[3]=year%10;
        year_et.addTextChangedListener(new BirthYearInputWatcher(this, yearMinus18s));

        month_et.addTextChangedListener(new BirthMonthInputWatcher(this));

        day_et.addTextChangedListener(new BirthDayInputWatcher(this));

        nike_name_ed.addTextChangedListener(new SexNickNameInputWatcher(this));
        HashMap<String,String> data= new HashMap<>();
        // The request map is empty. The reply goes to LoadingDataListener, and the in-progress
        // flag is false here, while submitInfo passes true.
        netFactory.getLoading(data,new ProgressObserver(new LoadingDataListener(this),this,false));
    }

    public final boolean checkStep1Complete() {
        // Re-reads the nickname field as a side effect, so a step-1 submit that follows a passing
        // check sends the latest text. The avatar is not required.
        nickName = nike_name_ed.getText().toString().trim();
        if(birthYear==0||birthMonth==0||birthDay==0||TextUtils.isEmpty(nickName)||TextUtils.isEmpty(resident)||TextUtils.isEmpty(sexValue)){
            // A grey background marks next_tv as incomplete, and the dark one used below marks it
            // as ready. Every check method and goToPreviousStep share this pair.
            CommonHelper.setBackgroundFromResource(SexActivity.this,R.drawable.shape_26_d6d7d8,next_tv);
            return false;
        }
        CommonHelper.setBackgroundFromResource(SexActivity.this,R.drawable.shape_26_263c40,next_tv);
        return true;
    }

    public final boolean checkStep2Complete() {
        // Sex "1" needs career, dispositionTa and purpose on step 2. Sex "2" needs height, weight,
        // disposition and purpose. These are the keys submitInfo sends for part 2.
        if(isSexOneSelected){
            if(TextUtils.isEmpty(career)||TextUtils.isEmpty(dispositionTa)||TextUtils.isEmpty(purpose)){
                CommonHelper.setBackgroundFromResource(SexActivity.this,R.drawable.shape_26_d6d7d8,next_tv);
                return false;
            }
            CommonHelper.setBackgroundFromResource(SexActivity.this,R.drawable.shape_26_263c40,next_tv);
            return true;
        }
        if(TextUtils.isEmpty(height)||TextUtils.isEmpty(weight)||TextUtils.isEmpty(disposition)||TextUtils.isEmpty(purpose)){
            CommonHelper.setBackgroundFromResource(SexActivity.this,R.drawable.shape_26_d6d7d8,next_tv);
            return false;
        }
        CommonHelper.setBackgroundFromResource(SexActivity.this,R.drawable.shape_26_263c40,next_tv);
        return true;
    }

    public final boolean checkStep3Complete() {
        // Step 3 asks sex "1" for height, weight and education, and sex "2" for career and
        // education. This swaps the order in which the two sexes give these fields. WeChat and QQ
        // are optional and are read only on the next tap.
        if(isSexOneSelected){
            if(TextUtils.isEmpty(height)||TextUtils.isEmpty(weight)||TextUtils.isEmpty(education)){
                CommonHelper.setBackgroundFromResource(SexActivity.this,R.drawable.shape_26_d6d7d8,next_tv);
                return false;
            }
            CommonHelper.setBackgroundFromResource(SexActivity.this,R.drawable.shape_26_263c40,next_tv);
            return true;
        }
        if(TextUtils.isEmpty(career)||TextUtils.isEmpty(education)){
            CommonHelper.setBackgroundFromResource(SexActivity.this,R.drawable.shape_26_d6d7d8,next_tv);
            return false;
        }
        CommonHelper.setBackgroundFromResource(SexActivity.this,R.drawable.shape_26_263c40,next_tv);
        return true;
    }

    /**
     * 提交资料
     * @param avatar 头像路径
     * @param part 步骤
     */
    public final void submitInfo(String avatar,int part) {
        // A part other than 1, 2 or 3 matches no case and sends an empty map.
        HashMap<String,String> data= new HashMap<>();
        switch (part){
            case 1:
                // With an empty avatar the key is left out. Step 1 is submitted from the
                // "uploadHead" event, which passes the message object as avatar.
                if(!TextUtils.isEmpty(avatar))
                    data.put("avatar",avatar);
                data.put("nickName",nickName);
                data.put("sex",sexValue);
                // Numbers are joined without zero padding, so 2006, 3 and 7 become "2006-3-7".
                data.put("birthDay",birthYear+"-"+birthMonth+"-"+birthDay);
                data.put("resident",resident);
                break;
            case 2:
                if(isSexOneSelected){
                    data.put("career",career);
                    data.put("dispositionTa",dispositionTa);
                }else{
                    data.put("height",height);
                    data.put("weight",weight);
                    data.put("disposition",disposition);
                }
                data.put("purpose",purpose);
                break;
            case 3:
                data.put("education",education);
                if(!TextUtils.isEmpty(wechatId))
                    data.put("wechatId",wechatId);
                if(!TextUtils.isEmpty(qq))
                    data.put("qq",qq);
                if(isSexOneSelected){
                    data.put("height",height);
                    data.put("weight",weight);
                }else{
                    data.put("career",career);
                }
                break;
        }
        // The part number goes to SexResponseHandler so it can tell which step's submission
        // answered.
        netFactory.completeInfo(data,new ProgressObserver(new SexResponseHandler(this,part), activity,true));
    }

    /**
     * Stepping back keeps every entered value. next_tv is set to the ready colour directly,
     * without re-running a check.
     */
    public final void goToPreviousStep() {
        switch (step) {
            case 1:
                // On the first step, back leaves the screen.
                finish();
                break;
            case 2:
                step = 1;
                // Resets the step-2 indicator and hides both step-2 and both step-3 layouts,
                // leaving only step 1.
                step_2_iv.setImageResource(R.drawable.shape_d6d7d8);
                CommonHelper.setBackgroundFromResource(SexActivity.this, R.drawable.shape_26_263c40, next_tv);
                step_1_ll.setVisibility(View.VISIBLE);
                step_3_sex_1_ll.setVisibility(View.GONE);
                step_3_sex_2_ll.setVisibility(View.GONE);
                step_2_sex_1_ll.setVisibility(View.GONE);
                step_2_sex_2_ll.setVisibility(View.GONE);
                break;
            case 3:
                step = 2;
                step_3_iv.setImageResource(R.drawable.shape_d6d7d8);
                CommonHelper.setBackgroundFromResource(SexActivity.this, R.drawable.shape_26_263c40, next_tv);
                step_1_ll.setVisibility(View.GONE);
                step_3_sex_1_ll.setVisibility(View.GONE);
                step_3_sex_2_ll.setVisibility(View.GONE);
                // Shows the step-2 layout that matches the chosen sex again.
                if(isSexOneSelected){
                    step_2_sex_1_ll.setVisibility(View.VISIBLE);
                    step_2_sex_2_ll.setVisibility(View.GONE);
                }else{
                    step_2_sex_2_ll.setVisibility(View.VISIBLE);
                    step_2_sex_1_ll.setVisibility(View.GONE);
                }
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only a successful PictureSelector request, and uses only the first selected
        // item.
        if(resultCode == Activity.RESULT_OK&&requestCode==PictureConfig.CHOOSE_REQUEST){
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if(selectList==null||selectList.isEmpty())
                return;
            LocalMedia media = selectList.get(0);
            // Only a cropped image is applied. An uncropped pick leaves the avatar and avatarPath
            // unchanged.
            if(media.isCut()){
                Glide.with(activity)
                        .load(media.getCutPath())
                        .apply(RequestOptions.circleCropTransform())
                        .apply(RequestOptions.errorOf(R.drawable.ic_default_head2))
                        .into(avatar_iv);
                avatarPath=media.getCutPath();
                // Refreshes the next_tv colour, though an avatar is not part of the step-1 rule.
                checkStep1Complete();
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivery makes the setText calls below run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage msg){
        String tag = msg.getTag();
        switch (tag){
            // Sex "1" picks career on step 2 and sex "2" on step 3, so the label and the check
            // depend on isSexOneSelected.
            case "career":
                career = (String) msg.getObj();
                if(isSexOneSelected) {
                    sex_1_career_tv.setText(career);
                    checkStep2Complete();
                }else{
                    sex_2_career_tv.setText(career);
                    checkStep3Complete();
                }
                break;
            case "resident":
                resident = (String) msg.getObj();
                city_tv.setText(resident);
                checkStep1Complete();
                break;
            case "uploadHead":
                // The object is cast to String and passed to submitInfo as the avatar for part 1.
                String head = (String) msg.getObj();
                submitInfo(head,1);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key behaves like back_iv and is consumed by returning true, so on steps 2 and 3
        // it moves back one step instead of closing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goToPreviousStep();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.next_tv,R.id.avatar_iv,R.id.back_iv,R.id.sex_1_tv,R.id.sex_2_tv,R.id.city_tv,
            R.id.sex_1_expected_ta_tv,R.id.sex_2_temperament_tv,R.id.sex_1_relation_tv,R.id.sex_2_relation_tv,R.id.sex_1_jump_tv,
            R.id.sex_1_career_tv,R.id.sex_2_career_tv,
            R.id.sex_1_height_tv,R.id.sex_1_weight_tv,R.id.sex_1_education_tv,
            R.id.sex_2_height_tv,R.id.sex_2_weight_tv,R.id.sex_2_education_tv})
    public void onViewClick(View view) {
        // Both lists start empty on every tap. list feeds the single-choice pickers and list2 the
        // multi-tag hobby picker.
        ArrayList<String> list = CommonHelper.newEmptyList();
        ArrayList<HobbyData> list2 = CommonHelper.newEmptyList();
        switch (view.getId()) {
            case R.id.next_tv:
                switch (step) {
                    case 1:
                        // A complete step 1 first asks for confirmation through a dialog whose
                        // listener is SexUploadClickListener. An incomplete one names only a
                        // missing birth date; other gaps just leave the button grey.
                        if (checkStep1Complete()) {
                            DialogUtils.showSureDialog(activity, "注册后将不能修改性别，确定么？", "确定", new SexUploadClickListener(this));
                        }else{
                            if(birthYear==0||birthMonth==0||birthDay==0){
                                Toaster.show(getApplicationContext(), "请完善出生日期");
                            }
                        }
                        break;
                    case 2:
                        // Step 2 carries no avatar, so the empty string keeps the avatar key out
                        // of the request.
                        if (checkStep2Complete()) {
                            submitInfo("",2);
                        }
                        break;
                    case 3:
                        if(checkStep3Complete()) {
                        // WeChat and QQ are read from the step-3 layout for the chosen sex just
                        // before the check and submit.
                        if(isSexOneSelected){
                            wechatId = sex_1_wx_ed.getText().toString().trim();
                            qq = sex_1_qq_ed.getText().toString().trim();
                        }else{
                            wechatId = sex_2_wx_ed.getText().toString().trim();
                            qq = sex_2_qq_ed.getText().toString().trim();
                        }
                        // An empty WeChat ID skips the AppUtils.isValidWechatId check. A non-empty one that
                        // fails it shows a toast and nothing is sent.
                        if(!TextUtils.isEmpty(wechatId)&&!AppUtils.isValidWechatId(wechatId)){
                            Toaster.show(getApplicationContext(),"请输入正确的微信号");
                            return;
                        }
                        submitInfo("",3);
                    }
                    break;
                }
                break;
            case R.id.avatar_iv:
                // The avatar can be changed only on step 1.
                if(step!=1)
                    return;
                if(!cameraDenied) {
                    // requestEachCombined gives one combined result for camera and storage
                    // permissions to CameraPermissionConsumer.
                    new RxPermissions(activity).requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new CameraPermissionConsumer(SexActivity.this));
                }else{
                    Toaster.show(getApplicationContext(),"你已拒绝权限,如需头像请到设置中开启权限后上传。也可以完善其他信息之后点击下一步完成注册后到个人资料页修改哦~");
                }
                break;
            case R.id.back_iv:
                goToPreviousStep();
                break;
            case R.id.city_tv:
                // Opens the residence screen with the current value, or with an empty string when
                // none is set.
                if(!TextUtils.isEmpty(resident)){
                    ResidentActivity.start(activity,resident);
                }else{
                    ResidentActivity.start(activity,"");
                }
                break;
            case R.id.sex_1_tv:
                sexValue="1";
                // Tapping a sex sets ChaApplication.viewableCount to 1 for sex "1" and 2 for sex
                // "2", and swaps the highlight between the two buttons.
                ChaApplication.viewableCount = 1;
                isSexOneSelected = true;
                CommonHelper.setBackgroundFromResource(SexActivity.this,R.drawable.shape_8_f9f9f9,sex_2_tv);
                sex_2_tv.setTextColor(Color.parseColor("#263C40"));
                sex_1_tv.setTextColor(Color.parseColor("#FFFFFF"));
                sex_1_tv.setBackground(getResources().getDrawable(R.drawable.shape_8_3bb3f9));
                checkStep1Complete();
                break;
            case R.id.sex_2_tv:
                sexValue="2";
                isSexOneSelected = false;
                ChaApplication.viewableCount = 2;
                CommonHelper.setBackgroundFromResource(SexActivity.this,R.drawable.shape_8_fe79b8,sex_2_tv);
                sex_2_tv.setTextColor(Color.parseColor("#FFFFFF"));
                sex_1_tv.setTextColor(Color.parseColor("#263C40"));
                sex_1_tv.setBackground(getResources().getDrawable(R.drawable.shape_8_f9f9f9));
                checkStep1Complete();
                break;
            case R.id.sex_1_expected_ta_tv:
                // Tags come from getDispositionWoman and start unselected. HobbyPickListener
                // receives 2 with them.
                if(loadingData!=null&&loadingData.getDispositionWoman()!=null&&loadingData.getDispositionWoman().size()!=0){
                    for (String tag:loadingData.getDispositionWoman()){
                        list2.add(new HobbyData(tag,false));
                    }
                    hobbyPicker = new HobbyPouWin(activity,"期望的Ta",list2,new HobbyPickListener(SexActivity.this,2));
                    hobbyPicker.setBackgroundDrawable(new BitmapDrawable());
                    hobbyPicker.showAtLocation((View) findViewById(R.id.head_ll), Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.sex_1_relation_tv:
            case R.id.sex_2_relation_tv:
                // The relationship options feed part 8. The same list serves both sexes.
                list.add("从恋爱到结婚");
                list.add("认识新朋友");
                list.add("短期关系");
                showOptionPicker(8,list);
                break;
            case R.id.sex_1_career_tv:
            case R.id.sex_2_career_tv:
                // Career uses its own picker window. The choice comes back as a "career" EventBus
                // message, handled in onEventMessage.
                careerPicker = new CareerPouWin(activity);
                careerPicker.setBackgroundDrawable(new BitmapDrawable());
                careerPicker.showAtLocation((View) findViewById(R.id.head_ll), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.sex_1_education_tv:
            case R.id.sex_2_education_tv:
                list.add("中专");
                list.add("大专");
                list.add("本科");
                list.add("硕士");
                list.add("博士");
                showOptionPicker(7,list);
                break;
            case R.id.sex_2_height_tv:
            case R.id.sex_1_height_tv:
                // Builds the heights 150 to 249, which is 100 entries, for part 1.
                for(int i=150;i<250;i++){
                    list.add(i+"");
                }
                showOptionPicker(1,list);
                break;
            case R.id.sex_2_weight_tv:
            case R.id.sex_1_weight_tv:
                // Builds the weights 40 to 100 inclusive, which is 61 entries, for part 2.
                for(int i=40;i<101;i++){
                    list.add(i+"");
                }
                showOptionPicker(2,list);
                break;
            case R.id.sex_2_temperament_tv:
                // Temperament options for sex "2" are the loaded disposition strings, shown as
                // part 6.
                if(loadingData!=null&&loadingData.getDispositionWoman()!=null&&loadingData.getDispositionWoman().size()!=0) {
                    list.addAll(loadingData.getDispositionWoman());
                    showOptionPicker(6,list);
                }
                break;
            case R.id.sex_1_jump_tv:
                // Skipping is allowed only for sex "1" on step 3. It finishes registration without
                // sending part 3.
                if(step==3&&isSexOneSelected){
                    finishRegistration();
                }
                break;
        }
    }

    public final void showOptionPicker(int part, ArrayList<String> list) {
        // The part number goes to both the window and SexPickerListener, so one picker type serves
        // every list: 1 height, 2 weight, 6 temperament, 7 education, 8 relation.
        heightPicker = new HeightPouWin(activity,part, list, new SexPickerListener(SexActivity.this,part));
        heightPicker.setBackgroundDrawable(new BitmapDrawable());
        heightPicker.showAtLocation((View) findViewById(R.id.head_ll), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 完成注册
     */
    public final void finishRegistration(){
        // Stores ChaApplication.tempUserId under "userId" and sets viewableCount from sexValue,
        // which must be "1" or "2" here or parseInt throws. It then opens the main screen, clears
        // accountInfo and closes this one.
        SPUtils.put("userId", ChaApplication.tempUserId);
        ChaApplication.viewableCount = Integer.parseInt(sexValue);
        MainActivity.start2(activity);
        ChaApplication.accountInfo = null;
        finish();
    }
}
