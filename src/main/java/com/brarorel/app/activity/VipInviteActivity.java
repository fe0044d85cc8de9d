/*
 * Lists the members the user has invited. initData sets up a vertical RecyclerView whose adapter
 * shows each MembersListBean's avatar as a rounded, center-cropped bitmap beside its nickname,
 * with a placeholder view when the list is empty. It then requests the list from the server, and
 * MembersResponseListener receives the response with this activity passed in.
 */
package com.brarorel.app.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonHelper;
import app.callback.impl.MembersResponseListener;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarorel.app.R;
import com.brarorel.app.data.MembersListBean;
import com.brarorel.app.net.ProgressObserver;
import com.brarorel.app.net.RetrofitHttpUtil;
import com.brarorel.app.utils.AppUtils;

import java.util.HashMap;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 会员邀请页面
 */
public class VipInviteActivity extends BaseActivity {

  @BindView(R.id.vip_invite_num1_tv)
  public TextView vip_invite_num1_tv;
  @BindView(R.id.vip_invite_num2_tv)
  public TextView vip_invite_num2_tv;

  //转圆角
  public MultiTransformation<Bitmap> cornerTransform;
  // 无内容界面
  public View emptyView;
  public BaseQuickAdapter<MembersListBean, BaseViewHolder> adapter;

  //邀请记录
  @BindView(R.id.vip_invite_rlv)
  public RecyclerView recyclerView;

  @Override
  public void setLayout() {
    setContentView(R.layout.activity_vip_invite);
  }

  @Override
  public void initData() {
    //转圆角
    cornerTransform = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(AppUtils.dp2px(activity, 10), 0, RoundedCornersTransformation.CornerType.ALL));
    // Inflated with no parent because the adapter attaches it as its empty view, shown only while
    // the adapter holds no items.
    emptyView = getLayoutInflater().inflate(R.layout.view_empty, null, false);
    final ImageView iv_empty = emptyView.findViewById(R.id.iv_empty);
    final TextView tv_empty = emptyView.findViewById(R.id.tv_empty);

    iv_empty.setImageResource(R.drawable.ic_no_write);
    tv_empty.setText("暂无会员邀请哦~");

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
    //设置布局管理器
    recyclerView.setLayoutManager(linearLayoutManager);

    // Rows reuse the item_black_list layout, so that layout must keep item_avatar and
    // item_nickName views.
    adapter = new BaseQuickAdapter<MembersListBean, BaseViewHolder>(R.layout.item_black_list) {
      @Override
      public void convert(BaseViewHolder helper, MembersListBean item) {

        // An empty avatar URL becomes a null model instead of a GlideUrl, so Glide treats it as
        // missing rather than requesting an empty address. The shared cornerTransform crops first
        // and then rounds all four corners by 10 dp.
        RequestBuilder<Bitmap> options = Glide.with(mContext).asBitmap()
                .load(TextUtils.isEmpty(item.getAvatar()) ? null : new GlideUrl(item.getAvatar(), Headers.DEFAULT))
                .apply(RequestOptions.bitmapTransform(cornerTransform))
                .apply(AppUtils.requestOptions());

        options.into((ImageView) helper.getView(R.id.item_avatar));
        helper.setText(R.id.item_nickName, item.getNickName());
      }
    };
    adapter.setEmptyView(emptyView);
    recyclerView.setAdapter(adapter);

    HashMap<String, String> map = new HashMap<>();
    // The request goes out with an empty parameter map passed through netFactory.buildParams;
    // filling the adapter is left to MembersResponseListener.
    ProgressObserver observer = new ProgressObserver<>(new MembersResponseListener(this), activity, true);
    CommonHelper.subscribeWithProgress(netFactory, RetrofitHttpUtil.getApiService().membersList(netFactory.buildParams(map)), observer);

  }
}
