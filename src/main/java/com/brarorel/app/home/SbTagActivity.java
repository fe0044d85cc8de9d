/*
 * Shows a cloud of selectable tags, preselects those named in the "tags" intent extra, and returns
 * the chosen set to the caller through EventBus. initData picks the man or woman tag list from
 * ChaApplication.loadingData according to ChaApplication.viewableCount. It marks matching entries
 * selected, counts them in selectedCount, then hands the TagBeans to the adapter. On submit, the
 * selected names are joined with "/" and posted as an EventMessage keyed "sb_tag" before the
 * screen closes.
 */
package com.brarorel.app.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.CommonHelper;
import app.home.callbacks.SbTagClickListener;

import butterknife.BindView;

import com.brarorel.app.R;
import com.brarorel.app.activity.BaseActivity;
import com.brarorel.app.adapter.SBTag2Adapter;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.EventMessage;
import com.brarorel.app.data.LoadingData;
import com.brarorel.app.data.TagBean;
import com.brarorel.app.view.TagCloudLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SbTagActivity extends BaseActivity {

    public SBTag2Adapter tagAdapter;
    public String tagsText = "";
    public List<TagBean> tagBeans = new ArrayList<TagBean>();
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.tcl_tag)
    public TagCloudLayout tcl_tag;
    @BindView(R.id.sb_tv)
    public TextView sb_tv;
    public int selectedCount = 0;
    /**
     * Starts false and is not set in this class, so the submit view does nothing until another
     * component changes it.
     */
    public boolean submitEnabled = false;


    @Override
    public void setLayout() {
        setContentView(R.layout.activity_sb_tg);
    }

    @Override
    public void initData() {
        tagsText = getIntent().getStringExtra("tags");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        sb_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted before finish, so subscribers get the string while this
                // activity still exists. The back view closes without posting anything.
                if (submitEnabled) {
                    EventBus.getDefault().post(new EventMessage<String>("sb_tag", convertSelectedTagsToString()));
                    finish();
                }
            }
        });

        LoadingData loadingData = ChaApplication.loadingData;
        tagBeans.clear();
        List<String> list = new ArrayList<String>();
        list.clear();
        // Both lists must be non-null even though only one is used. A viewableCount of exactly 1
        // takes the man list, and any other value takes the woman list.
        if (loadingData != null)
        if (loadingData.getTagMan() != null && loadingData.getTagWoman() != null) {
            if (ChaApplication.viewableCount == 1) {
                list.addAll(loadingData.getTagMan());
            } else {
                list.addAll(loadingData.getTagWoman());

            }
        }


        // Preselection needs both a non-empty extra and loaded tags to match against; otherwise
        // every tag starts unselected.
        if (!TextUtils.isEmpty(tagsText) && list.size() > 0) {
            ArrayList<String> selectedTagList = CommonHelper.newEmptyList();
            // Without a "/", the whole extra counts as one tag, so "music" selects only a tag
            // named exactly "music". With "music/travel", both names are looked up.
            if (tagsText.contains("/")) {
                String[] split = tagsText.split("/");
                for (int i = 0; i < split.length; i++) {
                    selectedTagList.add(split[i]);
                }
            } else {
                selectedTagList.add(tagsText);
            }

            for (int i = 0; i < list.size(); i++) {
                TagBean tagBean = new TagBean();
                tagBean.setTagName(list.get(i));
                    // whether the tag appears anywhere among the preselected tags
                    String tagName = list.get(i);
                    boolean contained = false;
                    for (int k = 0; k < selectedTagList.size(); k++) {
                        if (tagName.equals(selectedTagList.get(k))) {
                            contained = true;
                            break;
                        }
                    }
                    // Only names found in the loaded list are counted, so names in the extra that
                    // are not offered are dropped. For example, "a/x" against tags a, b selects a
                    // and gives a selectedCount of 1.
                    if (contained) {
                        selectedCount++;
                        tagBean.setSelected(true);
                    } else tagBean.setSelected(false);
                tagBeans.add(tagBean);
            }
        } else {

            for (int i = 0; i < list.size(); i++) {
                TagBean tagBean = new TagBean(list.get(i), false);
                tagBeans.add(tagBean);
            }
        }


        tagAdapter = new SBTag2Adapter(activity);//实例化布局适配器
        tcl_tag.setAdapter(tagAdapter);//设置布局适配器
        tagAdapter.tags.clear();
        tagAdapter.tags.addAll(tagBeans);
        tagAdapter.notifyDataSetChanged();//更新数据
        tcl_tag.setItemClickListener(new SbTagClickListener(this));//选择某个标签后的监听回调
    }

    /**
     * Joins selected names in display order with "/", the same separator the "tags" extra is split
     * on, so the result can be fed back as that extra. Tags a, b, c with a and c selected give
     * "a/c/" and then "a/c"; none selected gives "".
     */
    private String convertSelectedTagsToString() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < tagBeans.size(); i++) {
            if (tagBeans.get(i).isSelected()) {
                builder.append(tagBeans.get(i).getTagName());
                builder.append("/");
            }
        }
        String s1 = builder.toString();
        if (TextUtils.isEmpty(s1)) {
            s1 = "";
        } else {
            s1 = s1.substring(0, s1.length() - 1);
        }

        return s1;
    }
}
