/*
 * Shows the user's bound WeChat ID and lets them change it, copy a prepared message, or save a QR
 * image. initData requests the current binding info, and WxVerifyInfoListener receives the
 * response with this activity. onViewClick reads the shared fields wechatId, wechatInfo, qrBitmap
 * and editing. The sure_tv button works in two steps: the first tap enables editing and the next
 * tap submits the new ID through WxVerifyBindListener.
 */
package com.brarorel.app.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.CommonHelper;
import app.home.callbacks.WxVerifyBindListener;
import app.home.callbacks.WxVerifyInfoListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.brarorel.app.R;
import com.brarorel.app.activity.BaseActivity;
import com.brarorel.app.data.WechatInfoBean;
import com.brarorel.app.net.ProgressObserver;
import com.brarorel.app.net.RetrofitHttpUtil;
import com.brarorel.app.utils.AppUtils;
import com.brarorel.app.utils.FileUtil;
import com.brarorel.app.view.Toaster;

import java.util.HashMap;

public class WxVerifyActivity extends BaseActivity {
    public static final int defaultStatus = 0;
    @BindView(R.id.wx_verify_iv)
    public ImageView wx_verify_iv;
    @BindView(R.id.wx_verify_tv)
    public TextView wx_verify_tv;
    @BindView(R.id.wx_ed)
    public EditText   wx_ed;
    @BindView(R.id.code_iv)
    public ImageView  code_iv;
    @BindView(R.id.message_tv)
    public TextView   message_tv;
    @BindView(R.id.sure_tv)
    public TextView   sure_tv;


    /**
     * Image saved to storage when code_iv is tapped; while null, a tap only shows the failure
     * toast.
     */
    public Bitmap qrBitmap;
    /**
     * Starts empty, so an unbound user's first sure_tv tap submits the typed ID straight away
     * instead of entering edit mode.
     */
    public String wechatId = "";
    /**
     * Source of the message copied by copy_msg_tv; copying is skipped while null.
     */
    public WechatInfoBean wechatInfo;
    /**
     * Set on the first sure_tv tap when an ID already exists; from then on, every tap submits the
     * field's text.
     */
    public boolean        editing = false;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_verify_wx);
    }

    @Override
    public void initData() {
        // Status bar styling is applied before the request so the screen is set up while the
        // progress observer shows.
        QMUIStatusBarHelper.translucent(activity);
        QMUIStatusBarHelper.setStatusBarDarkMode(activity);
        loadWechatInfo();
    }


    /**
     * 获取微信信息
     */
    public final void loadWechatInfo() {

        // An empty map, so the request body carries no fields of its own.
        HashMap<String, String> elements = new HashMap<>();
        ProgressObserver observer = new ProgressObserver<>(new WxVerifyInfoListener(this), this.activity, true);
        CommonHelper.subscribeWithProgress(netFactory, RetrofitHttpUtil.getApiService().getWechatInfo(netFactory.buildRequestBody(elements)), observer);
    }


    @OnClick({R.id.iv_back, R.id.copy_msg_tv, R.id.code_iv, R.id.sure_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.sure_tv:

                String wxId;
                // Submit when already editing or when no ID is bound; otherwise switch to edit
                // mode. Example: wechatId "abc" with editing false: the first tap enables the
                // field and puts the cursor at 3; a second tap with "abc" is rejected as
                // unchanged, while "abd" is sent.
                if (editing || TextUtils.isEmpty(wechatId)) {
                    wxId = wx_ed.getText().toString();
                    if (TextUtils.isEmpty(wxId)) {
                        Toaster.show(getApplicationContext(), "请先输入微信号");
                        return;
                    }

                    // Only checked when an ID is already bound, so a first-time bind never hits
                    // the "same as before" message.
                    if (!TextUtils.isEmpty(wechatId) && !TextUtils.isEmpty(wxId)) {
                        if (wechatId.equals(wxId)) {
                            Toaster.show(getApplicationContext(), "新的微信号与以前的是一样的哦");
                            return;
                        }
                    }
                    HashMap<String, String> elements = CommonHelper.singletonHashMap("wechatId", wxId);
                    netFactory.editAccount(elements, new ProgressObserver<>(new WxVerifyBindListener(this), this.activity, false));
                } else {
                    editing = true;
                    int length = wechatId.length();
                    sure_tv.setText("确认");
                    wx_ed.setEnabled(true);
                    // Puts the cursor at wechatId.length(), which is the end of the text when the
                    // field shows the current ID.
                    wx_ed.setSelection(length);
                }


                break;
            case R.id.copy_msg_tv:
                // Copies only when the loaded info has both an ID and a message; otherwise the tap
                // does nothing.
                if (wechatInfo != null && !TextUtils.isEmpty(wechatInfo.getWechatId()) && !TextUtils.isEmpty(wechatInfo.getMessage())) {
                    String message = wechatInfo.getMessage();
                    AppUtils.copyToClipboard(this.activity, message);
                    Toaster.show(getApplicationContext(), "复制成功");
                    try {
                        Uri uri = Uri.parse("weixin://");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        Toaster.show(getApplicationContext(), "复制成功,快去微信发送吧~");
                    }
                }

                break;
            case R.id.code_iv:
                // Stays empty when there is no bitmap, which sends the flow to the failure toast.
                String s = "";
                if (qrBitmap != null) {
                    s = FileUtil.saveBitmap(this.activity, qrBitmap);
                }
                if (!TextUtils.isEmpty(s)) {
                    Toaster.show(getApplicationContext(), "保存成功,快去微信添加吧~");
                    //通知相册更新
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + s)));

                } else {
                    Toaster.show(getApplicationContext(), "保存失败");
                }

                break;

            default:
                break;
        }
    }
}
