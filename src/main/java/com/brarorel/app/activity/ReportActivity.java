/*
 * Runs the report screen for the target named by the oppositeId extra. The user picks one of six
 * fixed reasons, may type details, and may attach images when the isUser extra is true. The title
 * bar's submit text is wired to ReportSubmitClickListener. submitReport turns the chosen reason,
 * the text and uploadedPaths into request parameters sent through netFactory, and ReportCallback
 * handles the result under a progress observer. selectedIndex and uploadedPaths are only
 * initialised in this class, and submitReport reads both.
 */
package com.brarorel.app.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.impl.ReportImageClickListener;
import app.callback.impl.ReportTypeClickListener;
import app.callback.impl.ReportSubmitClickListener;
import app.callback.impl.ReportCallback;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.brarorel.app.R;
import com.brarorel.app.adapter.FeedImgAdapter;
import com.brarorel.app.net.ProgressObserver;
import com.brarorel.app.net.RetrofitHttpUtil;
import com.brarorel.app.utils.AppUtils;
import com.brarorel.app.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 举报页
 */
public class ReportActivity extends BaseActivity {

    public BaseQuickAdapter<String, BaseViewHolder> titleAdapter;
    public FeedImgAdapter imgAdapter;

    @BindView(R.id.title_bar)
    public TitleBar title_bar;

    @BindView(R.id.report_title_rlv)
    public RecyclerView report_title_rlv;

    @BindView(R.id.report_img_rlv)
    public RecyclerView report_img_rlv;

    @BindView(R.id.report_content_et)
    public EditText report_content_et;

    @BindView(R.id.photo_ll)
    public LinearLayout photo_ll;


    public String oppositeId = "";
    public String content = "";
    public List<String> imagePaths = new ArrayList<>();
    /**
     * Paths sent as the imagePath parameter; submitReport adds them only when this list is
     * non-empty.
     */
    public List<String> uploadedPaths = new ArrayList<>();
    public final static int DEFAULT_STATE = 0;
    /**
     * Starts at -1, meaning no reason has been chosen; submitReport needs a valid index 0–5 into
     * reportTitles before it runs.
     */
    public int selectedIndex = DEFAULT_STATE - 1;
    public boolean isUser = false;
    public List<String> reportTitles = new ArrayList<>();


    @Override
    public void setLayout() {
        setContentView(R.layout.activity_report);
    }

    @Override
    public void initData() {

        // getStringExtra yields null when the extra is missing, and that value goes into the
        // request parameters unchanged.
        oppositeId = getIntent().getStringExtra("oppositeId");
        isUser = getIntent().getBooleanExtra("isUser", false);

        // The photo section is only made visible here and never hidden, so for non-user reports it
        // keeps the layout's default visibility.
        if (isUser) {
            photo_ll.setVisibility(View.VISIBLE);
        }

        title_bar.rightTv.setVisibility(View.VISIBLE);
        title_bar.rightTv.setText("提交");
        TextView rightTv = title_bar.rightTv;
        if (rightTv != null) {
            rightTv.setOnClickListener(new ReportSubmitClickListener(this));
        }

        report_title_rlv.setLayoutManager(new LinearLayoutManager(activity));
        // ReportTypeAdapter renders each reason with item_report_title, and taps go to
        // ReportTypeClickListener.
        titleAdapter = new ReportTypeAdapter(this, R.layout.item_report_title);

        titleAdapter.setOnItemClickListener(new ReportTypeClickListener(this));
        report_title_rlv.setAdapter(titleAdapter);

        // Cleared first so the list holds exactly these six entries; selectedIndex indexes this
        // order, and the chosen string itself is sent as the title.
        reportTitles.clear();
        reportTitles.add("发广告");
        reportTitles.add("骚扰/谩骂/不文明聊天");
        reportTitles.add("虚假照片");
        reportTitles.add("色情低俗");
        reportTitles.add("无法联系");
        reportTitles.add("Ta是骗子");

        titleAdapter.setNewData(reportTitles);

        // Attached images are laid out three per row, backed by imagePaths.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        report_img_rlv.setLayoutManager(manager);
        imgAdapter = new FeedImgAdapter(activity, imagePaths);
        imgAdapter.onItemClickListener = new ReportImageClickListener(this);
        report_img_rlv.setAdapter(imgAdapter);

    }

    public final void submitReport() {

        HashMap<String, String> params = new HashMap<>();

        params.put("oppositeId", oppositeId);
        // The server receives the reason text, not its index; for example, index 2 sends "虚假照片".
        params.put("title", reportTitles.get(selectedIndex));

        content = report_content_et.getText().toString();

        // An empty description and an empty image list are left out of the map rather than sent as
        // blank values.
        if(!TextUtils.isEmpty(content)){
            params.put("content", content);
        }

        if (uploadedPaths != null && uploadedPaths.size() > 0) {
            // AppUtils.join is given '|' as the separator for the uploaded paths.
            params.put("imagePath", AppUtils.join(uploadedPaths, '|'));
        }

        // The map goes through netFactory.createBody into the report call, and ReportCallback gets
        // the result through a ProgressObserver tied to this activity.
        netFactory.subscribe2(RetrofitHttpUtil.getApiService().report(netFactory.createBody(params)), new ProgressObserver<>(new ReportCallback(this), activity, true));
    }

    /** 获取选择的图片 */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful picker results are handled, and only compressed items are appended to
        // imagePaths before the grid is refreshed.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                if (localMedias != null && !localMedias.isEmpty()) {
                    for (int i = 0; i < localMedias.size(); i++) {
                        if (localMedias.get(i).isCompressed()) {
                            imagePaths.add(localMedias.get(i).getCompressPath());
                        }
                    }
                }
                imgAdapter.notifyDataSetChanged();
            }
        }
    }
}
