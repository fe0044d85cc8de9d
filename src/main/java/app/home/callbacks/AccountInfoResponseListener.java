/*
 * Fills the profile edit screen from fetched AccountInfoData. It stores the data on
 * SBEditActivity, sets isMale and loads the avatar. It then rebuilds the three row lists behind
 * the basic, contact and account adapters, and shows or hides the tag cloud. A row holds either a
 * label with the stored value, built directly as an SBEditBean, or a label with a prompt, added
 * through CommonHelper.addEditBean when the value is empty. HeightPickListener's fixed row indices
 * depend on the row order set here.
 */
package app.home.callbacks;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brarorel.app.R;
import com.brarorel.app.adapter.SBTagAdapter;
import com.brarorel.app.data.AccountInfoData;
import com.brarorel.app.data.SBEditBean;
import com.brarorel.app.home.SBEditActivity;
import com.brarorel.app.net.OnResponseListener;

import java.util.ArrayList;
import java.util.Objects;

import app.util.CommonHelper;

public final class AccountInfoResponseListener implements OnResponseListener {

    public final SBEditActivity editActivity;

    public AccountInfoResponseListener(SBEditActivity editActivity) {
        this.editActivity = editActivity;
    }

    @Override
    public void onSuccess(Object o) {
        SBEditActivity activity = editActivity;
        AccountInfoData infoData = (AccountInfoData) o;
        // Throws NullPointerException at once if the listener was built with a null activity,
        // whereas a null response is ignored below and leaves the screen untouched.
        Objects.requireNonNull(activity);

        if (infoData != null) {
            activity.accountInfo = infoData;
            // Only "1" and "2" change isMale; any other value keeps its previous setting. A null
            // sex throws here, because a switch on a String calls hashCode.
            switch (activity.accountInfo.getSex()) {
                case "1":
                    activity.isMale = true;
                    break;
                case "2":
                    activity.isMale = false;
                    break;
            }

            // Glide crops the avatar to a circle and shows ic_default_head when the load fails.
            Glide.with(activity.activity)
                    .load(activity.accountInfo.getAvatar())
                    .apply(RequestOptions.circleCropTransform())
                    .apply(RequestOptions.errorOf(R.drawable.ic_default_head))
                    .into(activity.avatar_iv);

            // Clearing first lets a repeated response rebuild the lists rather than add duplicate
            // rows.
            activity.basicInfoItems.clear();
            activity.preferenceItems.clear();
            activity.accountItems.clear();

            // Basic rows come out in a fixed order: education 0, career 1, salary 2, disposition
            // 3, purpose 4, resident city 5. HeightPickListener writes to these indices.
            if (!TextUtils.isEmpty(activity.accountInfo.getEducation())) {
                activity.basicInfoItems.add(new SBEditBean("学历", activity.accountInfo.getEducation()));
            } else {
                CommonHelper.addEditBean("学历", "选择学历", activity.basicInfoItems);
            }
            if (!TextUtils.isEmpty(activity.accountInfo.getCareer())) {
                activity.basicInfoItems.add(new SBEditBean("职业", activity.accountInfo.getCareer()));
            } else {
                CommonHelper.addEditBean("职业", "选择职业", activity.basicInfoItems);
            }
            if (!TextUtils.isEmpty(activity.accountInfo.getSalary())) {
                activity.basicInfoItems.add(new SBEditBean("年收入", activity.accountInfo.getSalary()));
            } else {
                CommonHelper.addEditBean("年收入", "请填写你的年收入哦", activity.basicInfoItems);
            }
            if (!TextUtils.isEmpty(activity.accountInfo.getDisposition())) {
                activity.basicInfoItems.add(new SBEditBean("个人气质", activity.accountInfo.getDisposition()));
            } else {
                CommonHelper.addEditBean("个人气质", "选择个人气质", activity.basicInfoItems);
            }
            if (!TextUtils.isEmpty(activity.accountInfo.getPurpose())) {
                activity.basicInfoItems.add(new SBEditBean("社交目的", activity.accountInfo.getPurpose()));
            } else {
                CommonHelper.addEditBean("社交目的", "选择社交目的", activity.basicInfoItems);
            }
            if (!TextUtils.isEmpty(activity.accountInfo.getResident())) {
                activity.basicInfoItems.add(new SBEditBean("常驻城市", activity.accountInfo.getResident()));
            } else {
                CommonHelper.addEditBean("常驻城市", "可以匹配到同城好友哦", activity.basicInfoItems);
            }

            // Contact rows are the 微信 row at 0, then the QQ row at 1.
            if (!TextUtils.isEmpty(activity.accountInfo.getWechatId())) {
                activity.preferenceItems.add(new SBEditBean("微信", activity.accountInfo.getWechatId()));
            } else {
                CommonHelper.addEditBean("微信", "请填写", activity.preferenceItems);
            }
            if (!TextUtils.isEmpty(activity.accountInfo.getQq())) {
                activity.preferenceItems.add(new SBEditBean("QQ", activity.accountInfo.getQq()));
            } else {
                CommonHelper.addEditBean("QQ", "请填写", activity.preferenceItems);
            }

            // The ID row has no prompt fallback and is added only when an id is present. With it,
            // the account rows are ID 0, nickname 1, sex 2, birthday 3, height 4 and weight 5.
            if (!TextUtils.isEmpty(activity.accountInfo.getUserId())) {
                activity.accountItems.add(new SBEditBean("ID号", activity.accountInfo.getUserId()));
            }
            if (!TextUtils.isEmpty(activity.accountInfo.getNickName())) {
                activity.accountItems.add(new SBEditBean("昵称", activity.accountInfo.getNickName()));
            } else {
                CommonHelper.addEditBean("昵称", "请填写", activity.accountItems);
            }
            // Sex "1" gives the male label, and every other value, including "2", gives the female
            // one. It goes through addEditBean, the same helper the prompts use.
            if (activity.accountInfo.getSex().equals("1")) {
                CommonHelper.addEditBean("性别", "男", activity.accountItems);
            } else {
                CommonHelper.addEditBean("性别", "女", activity.accountItems);
            }
            if (!TextUtils.isEmpty(activity.accountInfo.getBirthDay())) {
                activity.accountItems.add(new SBEditBean("生日", activity.accountInfo.getBirthDay()));
            } else {
                CommonHelper.addEditBean("生日", "请填写", activity.accountItems);
            }
            if (!TextUtils.isEmpty(activity.accountInfo.getHeight())) {
                // Height and weight get their unit here, so "175" shows as "175cm".
                // HeightPickListener appends the same units when a new value is picked.
                activity.accountItems.add(new SBEditBean("身高", activity.accountInfo.getHeight() + "cm"));
            } else {
                CommonHelper.addEditBean("身高", "请填写", activity.accountItems);
            }
            if (!TextUtils.isEmpty(activity.accountInfo.getWeight())) {
                activity.accountItems.add(new SBEditBean("体重", activity.accountInfo.getWeight() + "kg"));
            } else {
                CommonHelper.addEditBean("体重", "请填写", activity.accountItems);
            }

            // The adapters receive the lists only after every row is built.
            activity.basicInfoAdapter.setNewData(activity.basicInfoItems);
            activity.preferenceAdapter.setNewData(activity.preferenceItems);
            activity.accountAdapter.setNewData(activity.accountItems);

            // A new SBTagAdapter is made and attached on each response, so labels from an earlier
            // response are dropped.
            activity.tagAdapter = new SBTagAdapter(activity.activity);
            activity.tcl_tag.setAdapter(activity.tagAdapter);

            if (!TextUtils.isEmpty(activity.accountInfo.getTags())) {

                ArrayList<String> labels = CommonHelper.newEmptyList();
                String tags = activity.accountInfo.getTags();
                // Tags are slash-separated, so "a/b/c" yields three labels. String.split drops
                // trailing empty parts, so "a/b/" gives two labels, while a leading slash leaves
                // an empty first label.
                if (tags.contains("/")) {
                    String[] split = tags.split("/");
                    for (int i = 0; i < split.length; i++) {
                        labels.add(split[i]);
                    }
                } else {
                    labels.add(tags);
                }
                SBTagAdapter tagAdapter = activity.tagAdapter;
                tagAdapter.labels.clear();
                tagAdapter.labels.addAll(labels);
                tagAdapter.notifyDataSetChanged();
                // With tags, the cloud is shown and tags_ll hidden; with none, it is the other way
                // round.
                activity.tags_ll.setVisibility(View.GONE);
                activity.tcl_tag.setVisibility(View.VISIBLE);
            } else {
                activity.tags_ll.setVisibility(View.VISIBLE);
                activity.tcl_tag.setVisibility(View.GONE);
            }
        }
    }
}
