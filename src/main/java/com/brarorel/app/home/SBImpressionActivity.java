/*
 * Lets the user pick impression tags for another account and submit them. start packs the account
 * id and profile into the intent, and initData reads them back and shows the avatar and nickname.
 * initData then builds one unselected TagBean per impression string from the shared
 * ChaApplication.loadingData and hands the same TagBeans to the tag cloud adapter. Tag clicks go
 * to ImpressionTagClickListener. The submit view joins every selected tag name with "|" and posts
 * it with oppositeId through netFactory, passing the response to ImpressionSubmitListener.
 */
package com.brarorel.app.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.home.callbacks.ImpressionTagClickListener;
import app.home.callbacks.ImpressionSubmitListener;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.request.RequestOptions;
import com.brarorel.app.R;
import com.brarorel.app.activity.BaseActivity;
import com.brarorel.app.adapter.SBTag3Adapter;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.AccountInfoData;
import com.brarorel.app.data.LoadingData;
import com.brarorel.app.data.TagBean;
import com.brarorel.app.net.ProgressObserver;
import com.brarorel.app.net.RetrofitHttpUtil;
import com.brarorel.app.view.TagCloudLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SBImpressionActivity extends BaseActivity {

    /**
     * The adapter receives the same TagBean objects held in tagBeans, not new ones, so a selection
     * flag changed on an adapter item is seen when submit walks tagBeans.
     */
    public SBTag3Adapter tagAdapter;
    public String oppositeId = "";
    public AccountInfoData accountInfo = null;
    public List<TagBean> tagBeans = new ArrayList<TagBean>();
    @BindView(R.id.ic_sb16)
    public ImageView ic_sb16;
    @BindView(R.id.ic_3_unselected_iv)
    public ImageView ic_3_unselected_iv;
    @BindView(R.id.name_tv)
    public TextView name_tv;
    @BindView(R.id.sbsbsb_tv)
    public TextView sbsbsb_tv;
    @BindView(R.id.sbsb_tv)
    public TextView sbsb_tv;
    @BindView(R.id.ic_3_unselected_ll)
    public LinearLayout ic_3_unselected_ll;
    @BindView(R.id.tcl_tag)
    public TagCloudLayout tcl_tag;
    /**
     * selectedCount and submitEnabled are not changed in this class. Because submitEnabled starts
     * false, the submit view ignores taps until another component sets it.
     */
    public int selectedCount = 0;
    public boolean submitEnabled = false;
    public boolean unselectedChecked = false;


    /**
     * The extra keys written here must match the ones initData reads. bean is read back with
     * getSerializableExtra and cast, so AccountInfoData has to travel as a Serializable.
     */
    public static void start(Context context, String id, AccountInfoData bean) {
        Intent starter = new Intent(context, SBImpressionActivity.class);
        starter.putExtra("oppositeId", id);
        starter.putExtra("infoBean", bean);
        context.startActivity(starter);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_sb_impression);
    }

    @Override
    public void initData() {
        oppositeId = getIntent().getStringExtra("oppositeId");
        accountInfo = (AccountInfoData) getIntent().getSerializableExtra("infoBean");
        // Without a profile bean, the avatar and name keep whatever the layout shows. When a bean
        // is present, the avatar is circle-cropped and falls back to ic_sb16 both while loading
        // and when loading fails.
        if (accountInfo != null) {
            Glide.with(activity)
                    .load(new GlideUrl(accountInfo.getAvatar(), Headers.DEFAULT))
                    .apply(RequestOptions.circleCropTransform())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ic_sb16)
                            .error(R.drawable.ic_sb16))
                    .into(ic_sb16);

            name_tv.setText(accountInfo.getNickName());

        }
        LoadingData loadingData = ChaApplication.loadingData;
        tagBeans.clear();
        List<String> list = new ArrayList<String>();
        list.clear();
        // A null loadingData or an empty impression list leaves tagBeans empty, so the cloud shows
        // no tags and nothing can be selected.
        if (loadingData != null)
            if (loadingData.getImpression() != null && loadingData.getImpression().size() != 0) {
                for (String tag : loadingData.getImpression()) {
                    list.add(tag);
                }
            }
        // Every tag starts unselected; unlike SbTagActivity, nothing is preselected here.
        for (int i = 0; i < list.size(); i++) {
            TagBean tagBean = new TagBean(list.get(i), false);
            tagBeans.add(tagBean);
        }


        tagAdapter = new SBTag3Adapter(activity);
        tcl_tag.setAdapter(tagAdapter);
        // Clearing first makes a repeated initData replace the adapter's items rather than append
        // to them.
        tagAdapter.tags.clear();
        tagAdapter.tags.addAll(tagBeans);
        tagAdapter.notifyDataSetChanged();
        tcl_tag.setItemClickListener(new ImpressionTagClickListener(this));



        sbsbsb_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected names are joined in list order. For tags A, B, C with A and C selected,
                // the builder holds "A|C|", and cutting the last character yields "A|C". With none
                // selected, the tags value is the empty string.
                if (submitEnabled) {
                    HashMap<String, String> submitMap = new HashMap<String, String>();
                    submitMap.put("oppositeId", oppositeId);
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < tagBeans.size(); i++) {
                        if (tagBeans.get(i).isSelected()) {
                            builder.append(tagBeans.get(i).getTagName());
                            builder.append("|");
                        }
                    }
                    String s1 = builder.toString();
                    if (TextUtils.isEmpty(s1)) {
                        s1 = "";
                    } else {
                        s1 = s1.substring(0, s1.length() - 1);
                    }
                    submitMap.put("tags", s1);
                    ProgressObserver observer = new ProgressObserver<>(new ImpressionSubmitListener(SBImpressionActivity.this), SBImpressionActivity.this.activity, true);
                    netFactory.subscribe(RetrofitHttpUtil.getApiService().submitImpression(netFactory.toRequestBody(submitMap)), observer);
                }

            }
        });

        // Flips the check icon and unselectedChecked together, so the flag always matches the icon
        // shown.
        ic_3_unselected_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (unselectedChecked) {
                    ic_3_unselected_iv.setImageResource(R.drawable.ic_3_unselected);
                    unselectedChecked = false;
                } else {
                    ic_3_unselected_iv.setImageResource(R.drawable.ic_3_selected);
                    unselectedChecked = true;
                }
            }
        });
    }



}
