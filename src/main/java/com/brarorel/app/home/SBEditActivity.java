/*
 * Screen for editing the user's profile. It shows three RecyclerView lists (basic info,
 * preferences, account rows) whose row clicks open bottom popups or other screens, and it also
 * handles avatar picking and tag editing. Edited values are kept in the String fields, mostly
 * through EventBus messages handled in onEventMessage; each message updates its row by fixed index
 * and enables the save button. Saving does nothing until setSaveEnabled(true) has run, and
 * submitProfile sends only non-empty fields. initData registers the activity with EventBus and
 * onDestroy unregisters it.
 */
package com.brarorel.app.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonHelper;
import app.home.callbacks.AccountInfoResponseListener;
import app.home.callbacks.EditInfoResponseListener;
import app.home.callbacks.EditResultListener;
import app.home.callbacks.HeightPickListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.brarorel.app.R;
import com.brarorel.app.activity.BaseActivity;
import com.brarorel.app.activity.ResidentActivity;
import com.brarorel.app.adapter.SBTagAdapter;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.AccountInfoData;
import com.brarorel.app.data.EventMessage;
import com.brarorel.app.data.LoadingData;
import com.brarorel.app.data.SBEditBean;
import com.brarorel.app.dialog.BirthdayPouWin;
import com.brarorel.app.dialog.CareerPouWin;
import com.brarorel.app.dialog.HeightPouWin;
import com.brarorel.app.dialog.NickNamePouWin;
import com.brarorel.app.dialog.WeChatPouWin;
import com.brarorel.app.net.ProgressObserver;
import com.brarorel.app.utils.AppUtils;
import com.brarorel.app.utils.UploadOOSUtils;
import com.brarorel.app.view.TagCloudLayout;
import com.brarorel.app.view.Toaster;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SBEditActivity extends BaseActivity {
    public static final int defaultValue = 0;
    /**
     * Rows backing the three adapters. onEventMessage reaches them by fixed index: basicInfoItems
     * 1 and 5, and accountItems 1 and 3. Those entries must exist before the matching event
     * arrives, or get() throws IndexOutOfBoundsException.
     */
    public List<SBEditBean> basicInfoItems = new ArrayList<>();
    public List<SBEditBean> preferenceItems = new ArrayList<>();
    public List<SBEditBean> accountItems = new ArrayList<>();

    @BindView(R.id.sb1_rlv)
    public RecyclerView recyclerView1;
    @BindView(R.id.sb2_rlv)
    public RecyclerView recyclerView2;
    @BindView(R.id.sb3_rlv)
    public RecyclerView recyclerView3;

    @BindView(R.id.avatar_iv)
    public ImageView avatar_iv;
    @BindView(R.id.tcl_tag)
    public TagCloudLayout tcl_tag;
    @BindView(R.id.save_tv)
    public TextView save_tv;
    @BindView(R.id.tags_ll)
    public LinearLayout tags_ll;

    public BaseQuickAdapter<SBEditBean, BaseViewHolder> basicInfoAdapter;
    public BaseQuickAdapter<SBEditBean, BaseViewHolder> preferenceAdapter;
    public BaseQuickAdapter<SBEditBean, BaseViewHolder> accountAdapter;
    public AccountInfoData accountInfo;
    public LoadingData loadingData;
    public SBTagAdapter tagAdapter;
    public BirthdayPouWin birthdayPopup;

    /**
     * Path of the cropped avatar chosen in onActivityResult. When it is non-empty, save uploads
     * this file before submitting the profile.
     */
    public String avatarPath = "";
    /**
     * Gates the save button. It changes only through setSaveEnabled, which each successful edit
     * calls with true.
     */
    public boolean saveEnabled = false;
    /**
     * Chooses which disposition list from loadingData is offered at basic-info position 3.
     */
    public boolean isMale = true;
    /**
     * Pending edited values. An empty string means the field was not edited and is left out by
     * submitProfile.
     */
    public String education = "";
    public String salary = "";
    public String career = "";
    public String nickName = "";
    public String disposition = "";
    public String purpose = "";
    public String resident = "";
    public String wechatId = "";
    public String qq = "";
    public String birthDay = "";
    public String height = "";
    public String weight = "";
    public String tags = "";
    public CareerPouWin careerPopup;
    public HeightPouWin heightPopup;
    public WeChatPouWin weChatPopup;
    public NickNamePouWin nickNamePopup;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_sb_edit);
    }

    @Override
    public void initData() {
        recyclerView1.setLayoutManager(new LinearLayoutManager(activity));
        basicInfoAdapter = new BaseQuickAdapter<SBEditBean, BaseViewHolder>(R.layout.item_sb_edit_view) {
            @Override
            public void convert(BaseViewHolder viewHolder, SBEditBean item) {
                viewHolder.setText(R.id.sb1_tv, item.getName());
                viewHolder.setText(R.id.sb2_tv, item.getContent());
            }
        };
        basicInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position is the row index in basicInfoItems, so each case must stay in
                // step with the order of that list.
                SBEditBean data = (SBEditBean) adapter.getItem(position);
                // A fresh list is built on every click and filled by the chosen case, so options
                // from an earlier click never carry over.
                ArrayList<String> items = CommonHelper.newEmptyList();
                switch (position) {
                    case 0:
                        // 学历
                        items.add("中专");
                        items.add("大专");
                        items.add("本科");
                        items.add("硕士");
                        items.add("博士");
                        // The flag goes both to HeightPouWin and to HeightPickListener, so the
                        // same popup class serves every option list. The listener tells the lists
                        // apart by this number.
                        showHeightPicker(SBEditActivity.this, 7, items);
                        break;
                    case 1:
                        // 职业
                        careerPopup = new CareerPouWin(activity);
                        careerPopup.setBackgroundDrawable(new BitmapDrawable());
                        careerPopup.showAtLocation((View) findViewById(R.id.ll_root), Gravity.BOTTOM, 0, 0);
                        break;
                    case 2:
                        items.add("5万以下");
                        items.add("5万~10万");
                        items.add("10万~20万");
                        items.add("20万~30万");
                        items.add("30万~50万");
                        items.add("50万~100万");
                        items.add("100万以上");
                        showHeightPicker(SBEditActivity.this, 9, items);
                        break;
                    case 3:
                        // loadingData is copied from ChaApplication at the end of initData. If it
                        // or either gender's list is null, the click is ignored and no picker
                        // opens.
                        if (loadingData == null || loadingData.getDispositionMan() == null || loadingData.getDispositionWoman() == null) {
                            return;
                        }
                        if (isMale) {
                            items.addAll(loadingData.getDispositionMan());
                        } else {
                            items.addAll(loadingData.getDispositionWoman());
                        }
                        showHeightPicker(SBEditActivity.this, 6, items);
                        break;
                    case 4:
                        // 交友目的
                        items.add("从恋爱到结婚");
                        items.add("认识新朋友");
                        items.add("短期关系");
                        showHeightPicker(SBEditActivity.this, 8, items);
                        break;
                    case 5:
                        // 常驻地区
                        ResidentActivity.start(activity, TextUtils.isEmpty(resident) ? accountInfo.getResident() : resident);
                        break;
                }
            }
        });
        recyclerView1.setAdapter(basicInfoAdapter);

        recyclerView2.setLayoutManager(new LinearLayoutManager(activity));
        preferenceAdapter = new BaseQuickAdapter<SBEditBean, BaseViewHolder>(R.layout.item_sb_edit_view) {
            @Override
            public void convert(BaseViewHolder viewHolder, SBEditBean item) {
                viewHolder.setText(R.id.sb1_tv, item.getName());
                viewHolder.setText(R.id.sb2_tv, item.getContent());
            }
        };
        preferenceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Both rows open the same popup. The type (1 or 2) is given to both WeChatPouWin
                // and EditResultListener so the result is told apart.
                switch (position) {
                    case 0:
                        showWeChatPicker(SBEditActivity.this, 1);
                        break;
                    case 1:
                        showWeChatPicker(SBEditActivity.this, 2);
                        break;
                }
            }
        });
        recyclerView2.setAdapter(preferenceAdapter);

        recyclerView3.setLayoutManager(new LinearLayoutManager(activity));
        accountAdapter = new BaseQuickAdapter<SBEditBean, BaseViewHolder>(R.layout.item_sb_edit_view) {
            @Override
            public void convert(BaseViewHolder viewHolder, SBEditBean item) {
                viewHolder.setText(R.id.sb1_tv, item.getName());
                viewHolder.setText(R.id.sb2_tv, item.getContent());
                // Every case sets the icon state explicitly because ViewHolders are recycled. A
                // holder that showed row 2 with the icon INVISIBLE would otherwise keep it hidden
                // when reused for another row. INVISIBLE, unlike GONE, keeps the icon's space so
                // the text stays aligned.
                switch (viewHolder.getLayoutPosition()) {
                    case 0:
                        viewHolder.setImageResource(R.id.sb1_iv, R.drawable.ic_my_copy_sb);
                        viewHolder.setVisible(R.id.sb1_iv, true);
                        break;
                    case 2:
                        viewHolder.getView(R.id.sb1_iv).setVisibility(View.INVISIBLE);
                        break;
                    default:
                        viewHolder.setImageResource(R.id.sb1_iv, R.drawable.ic_more_2_home);
                        viewHolder.setVisible(R.id.sb1_iv, true);
                        break;
                }
            }
        };
        accountAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArrayList<String> items = CommonHelper.newEmptyList();
                SBEditBean data = (SBEditBean) adapter.getItem(position);
                // Position 2 has no case and no visible icon, so tapping that row does nothing.
                switch (position) {
                    case 0:
                        // 复制内容
                        AppUtils.copyToClipboard(activity, data.getContent());
                        Toaster.show(getApplicationContext(), "复制成功");
                        break;
                    case 1:
                        // 修改昵称
                        nickNamePopup = new NickNamePouWin(activity);
                        nickNamePopup.setBackgroundDrawable(new BitmapDrawable());
                        nickNamePopup.showAtLocation((View) findViewById(R.id.ll_root), Gravity.BOTTOM, 0, 0);
                        break;
                    case 3:
                        // 修改生日
                        birthdayPopup = new BirthdayPouWin(activity);
                        birthdayPopup.setBackgroundDrawable(new BitmapDrawable());
                        birthdayPopup.showAtLocation((View) findViewById(R.id.ll_root), Gravity.BOTTOM, 0, 0);
                        break;
                    case 4:
                        // height
                        for (int i = 150; i < 250; i++) {
                            items.add(i + "");
                        }
                        showHeightPicker(SBEditActivity.this, 1, items);
                        break;
                    case 5:
                        // weight
                        for (int i = 40; i < 101; i++) {
                            items.add(i + "");
                        }
                        showHeightPicker(SBEditActivity.this, 2, items);
                        break;
                }
            }
        });
        recyclerView3.setAdapter(accountAdapter);
        // Registration happens before the account request is sent, so this activity can already
        // receive events while that request is in flight.
        EventBus.getDefault().register(this);
        loadingData = ChaApplication.loadingData;
        // Sends the single field "from"="mine". The reply is handled by
        // AccountInfoResponseListener, which holds this activity, wrapped in a ProgressObserver.
        HashMap<String, String> fields = CommonHelper.singletonHashMap("from", "mine");
        netFactory.getAccountInfo(fields, new ProgressObserver(new AccountInfoResponseListener(this), activity, true));
    }

    /**
     * The helpers are static and take the activity explicitly. Each call creates a new popup,
     * stores it in the field (replacing any earlier reference) and anchors it to the bottom of
     * ll_root.
     */
    public static void showHeightPicker(SBEditActivity editActivity, int flag, ArrayList<String> items) {
        editActivity.heightPopup = new HeightPouWin(editActivity.activity, flag, items, new HeightPickListener(editActivity, flag));
        editActivity.heightPopup.setBackgroundDrawable(new BitmapDrawable());
        editActivity.heightPopup.showAtLocation((View) editActivity.findViewById(R.id.ll_root), Gravity.BOTTOM, 0, 0);
    }

    public static void showWeChatPicker(SBEditActivity editActivity, int type) {
        editActivity.weChatPopup = new WeChatPouWin(editActivity.activity, type, new EditResultListener(editActivity, type));
        editActivity.weChatPopup.setBackgroundDrawable(new BitmapDrawable());
        editActivity.weChatPopup.showAtLocation((View) editActivity.findViewById(R.id.ll_root), Gravity.BOTTOM, 0, 0);
    }

    @OnClick({R.id.save_tv, R.id.tags_rl, R.id.iv_back, R.id.avatar_iv, R.id.tcl_tag, R.id.ic_sb34_iv})
    public void onClickView(final View view) {
        switch (view.getId()) {
            case R.id.ic_sb34_iv:
            case R.id.avatar_iv:
                // requestEachCombined emits one combined result for all three permissions. The
                // gallery opens only if every one is granted; otherwise nothing happens.
                new RxPermissions(activity).requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(permission -> {
                    if (permission.granted) {
                        // Single image with camera option, forced 1:1 crop with a circular dim
                        // layer. The result comes back to onActivityResult under CHOOSE_REQUEST.
                        PictureSelector.create(SBEditActivity.this).openGallery(PictureMimeType.ofImage()).selectionMode(PictureConfig.SINGLE).previewImage(true).isCamera(true).enableCrop(true).withAspectRatio(1, 1).freeStyleCropEnabled(true).hideBottomControls(false).circleDimmedLayer(true).forResult(PictureConfig.CHOOSE_REQUEST);
                    }
                });
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tcl_tag:
            case R.id.tags_rl:
                // Hands the tag screen the tags from the loaded accountInfo, not the locally
                // edited tags field, or "" when none are loaded.
                if (accountInfo != null && !TextUtils.isEmpty(accountInfo.getTags())) {
                    Intent intent = new Intent(activity, SbTagActivity.class);
                    intent.putExtra("tags", accountInfo.getTags());
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, SbTagActivity.class);
                    intent.putExtra("tags", "");
                    activity.startActivity(intent);
                }
                break;
            case R.id.save_tv:
                // Taps are ignored until some edit has enabled saving.
                if (!saveEnabled) {
                    return;
                }
                // With a new avatar, only the upload starts here. submitProfile is then called
                // from the "uploadHead" case of onEventMessage with the uploaded url.
                if (!TextUtils.isEmpty(avatarPath)) {
                    UploadOOSUtils.upload(avatarPath, "avatar");
                } else {
                    submitProfile("");
                }
                break;
        }
    }

    public final void submitProfile(final String url) {
        // Only non-empty values are added, so untouched fields are left out and a value cannot be
        // cleared to empty. Example: only nickName edited to "A" and url "" gives
        // {"nickName":"A"}. The reply goes to EditInfoResponseListener.
        final HashMap<String, String> fields = new HashMap<>();
        if (!TextUtils.isEmpty(nickName))
            fields.put("nickName", nickName);
        if (!TextUtils.isEmpty(url))
            fields.put("avatar", url);
        if (!TextUtils.isEmpty(resident))
            fields.put("resident", resident);
        if (!TextUtils.isEmpty(birthDay))
            fields.put("birthDay", birthDay);
        if (!TextUtils.isEmpty(height))
            fields.put("height", height);
        if (!TextUtils.isEmpty(weight))
            fields.put("weight", weight);
        if (!TextUtils.isEmpty(career))
            fields.put("career", career);
        if (!TextUtils.isEmpty(wechatId))
            fields.put("wechatId", wechatId);
        if (!TextUtils.isEmpty(qq))
            fields.put("qq", qq);
        if (!TextUtils.isEmpty(purpose))
            fields.put("purpose", purpose);
        if (!TextUtils.isEmpty(education))
            fields.put("education", education);
        if (!TextUtils.isEmpty(disposition))
            fields.put("disposition", disposition);
        if (!TextUtils.isEmpty(salary))
            fields.put("salary", salary);
        if (!TextUtils.isEmpty(tags))
            fields.put("tags", tags);
        netFactory.editInfo(fields, new ProgressObserver(new EditInfoResponseListener(this), activity, true));
    }

    /**
     * Updates the flag and the button's look together, so the visual state always matches whether
     * save_tv will act.
     */
    public final void setSaveEnabled(boolean enabled) {
        saveEnabled = enabled;
        if (enabled) {
            save_tv.setBackground(getResources().getDrawable(R.drawable.shape_sb9));
            save_tv.setTextColor(Color.parseColor("#333333"));
        } else {
            save_tv.setBackground(getResources().getDrawable(R.drawable.shape_sb8));
            save_tv.setTextColor(Color.parseColor("#aaaaaa"));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results from the picture picker are handled. The first item is taken
        // because the picker ran in SINGLE mode.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> pics = PictureSelector.obtainMultipleResult(data);
            if (pics == null || pics.isEmpty()) {
                return;
            }
            LocalMedia local = pics.get(0);
            // Only cropped images are accepted. An uncropped pick leaves avatarPath and the save
            // state unchanged.
            if (local.isCut()) {
                // Shows the crop as a circle, with a default head image if loading fails.
                Glide.with(activity).load(local.getCutPath()).apply(RequestOptions.circleCropTransform()).apply(RequestOptions.errorOf(R.drawable.ic_default_head2)).into(avatar_iv);
                avatarPath = local.getCutPath();
                setSaveEnabled(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage message) {
        // Each case casts the payload to String. A non-String payload throws ClassCastException,
        // and a null payload stores null in the field, which submitProfile treats as empty.
        switch (message.getTag()) {
            case "uploadHead":
                final String url = (String) message.getObj();
                // Completes a save that started with an avatar upload. The uploaded url becomes
                // the "avatar" field.
                submitProfile(url);
                break;
            case "nick_name":
                nickName = (String) message.getObj();
                accountItems.get(1).setContent(nickName);
                // notifyItemRangeChanged(1, 1) redraws only row 1, which convert refills from the
                // updated bean.
                accountAdapter.notifyItemRangeChanged(1, 1);
                setSaveEnabled(true);
                break;
            case "career":
                career = (String) message.getObj();
                basicInfoItems.get(1).setContent(career);
                basicInfoAdapter.notifyItemRangeChanged(1, 1);
                setSaveEnabled(true);
                break;
            case "birthday":
                birthDay = (String) message.getObj();
                accountItems.get(3).setContent(birthDay);
                accountAdapter.notifyItemRangeChanged(3, 1);
                setSaveEnabled(true);
                break;
            case "resident":
                resident = (String) message.getObj();
                basicInfoItems.get(5).setContent(resident);
                basicInfoAdapter.notifyItemRangeChanged(5, 1);
                setSaveEnabled(true);
                break;
            case "sb_tag":
                tags = (String) message.getObj();
                List<String> labels = CommonHelper.newEmptyList();
                // Splits on "/". For example, "a/b" gives labels ["a", "b"] and "a" gives ["a"].
                // String.split drops trailing empty parts, so "a/b/" also gives ["a", "b"].
                if (tags.contains("/")) {
                    String[] tags1 = tags.split("/");
                    for (int i = 0; i < tags1.length; i++) {
                        labels.add(tags1[i]);
                    }
                } else {
                    labels.add(tags);
                }
                // The adapter's labels are replaced in place rather than swapped for a new list,
                // then the full set is redrawn.
                tagAdapter.labels.clear();
                tagAdapter.labels.addAll(labels);
                tagAdapter.notifyDataSetChanged();
                // Hides tags_ll and shows the tag cloud instead, since tags now exist.
                tags_ll.setVisibility(View.GONE);
                tcl_tag.setVisibility(View.VISIBLE);
                setSaveEnabled(true);
                break;
        }
    }

}
