/*
 * Turns the content-detail response into the FindDetailActivity screen. On success it stores the
 * NesDetailData on the activity and sets the follow button. It builds one BigImgViewFragment per
 * image for the pager and indicator, fills author, text, location, badges and like count, then
 * creates the comment list adapter and asks the activity to load comments. Much shared activity
 * state is written here (newsDetail, isOwner, burn, isFollowed, isLiked, fragments, items,
 * commentAdapter), which FollowToggleListener, ReplyTargetClickListener and
 * CommentSendClickListener later read or change. A failed response shows its message and closes
 * the activity.
 */
package app.find.handlers;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.request.RequestOptions;
import com.brarorel.app.R;
import com.brarorel.app.adapter.ParentCommentAdapter;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.EventMessage;
import com.brarorel.app.data.NesDetailData;
import com.brarorel.app.data.ReplyListBean;
import com.brarorel.app.data.ResponseData;
import com.brarorel.app.find.FindDetailActivity;
import com.brarorel.app.find.FindDetailImagePagerAdapter;
import com.brarorel.app.fragment.BigImgViewFragment;
import com.brarorel.app.net.OnResponseListener;
import com.brarorel.app.utils.AppUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * 内容详情。
 */
public final class FindDetailSuccessListener implements OnResponseListener {
    public final FindDetailActivity activity;

    public FindDetailSuccessListener(FindDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        FindDetailActivity activity = this.activity;
        ResponseData response1 = (ResponseData) result;
        if (response1.isSuccess()) {
            activity.newsDetail = (NesDetailData) response1.data;
            // The viewer counts as owner only when accountInfo is set and userId equals the author
            // id. Owners get burn "0" and no follow button; others take burn from the response.
            if (activity.accountInfo != null && activity.userId.equals(activity.newsDetail.getOppositeId())) {
                activity.isOwner = true;
                activity.burn = "0";
                activity.tv_follow.setVisibility(View.GONE);
            } else {
                activity.burn = activity.newsDetail.getBurn();
                activity.isOwner = false;
                // These two button styles are the same ones FollowToggleListener switches between.
                // isFollowed must match what is shown, because that toggle reads it to decide the
                // next state.
                if (activity.newsDetail.getFollowed().equals("1")) {
                    activity.tv_follow.setText("已关注");
                    activity.isFollowed = true;
                    activity.tv_follow.setTextColor(activity.getResources().getColor(R.color.color_999999));
                    activity.tv_follow.setBackground(activity.getDrawable(R.drawable.shape_1_13_999));
                } else {
                    activity.tv_follow.setText("关注");
                    activity.isFollowed = false;
                    activity.tv_follow.setTextColor(Color.parseColor("#F10306"));
                    activity.tv_follow.setBackground(activity.getDrawable(R.drawable.shape_1_13_f10306));
                }
                activity.tv_follow.setVisibility(View.VISIBLE);
            }
            // 生成图片列表。
            activity.imageList.clear();
            if (activity.newsDetail.getImages() != null) {
                activity.imageList.addAll(activity.newsDetail.getImages());
            }
            // 生成大图页面列表。
            activity.fragments = new ArrayList<>();
            for (int i = 0; i < activity.imageList.size(); i++) {
                // 大图页面。
                BigImgViewFragment fragment = new BigImgViewFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("position", i);
                bundle.putString("burn", activity.burn);
                // Every page gets the same height, since the size comes from the post's single
                // imageSize field rather than from each image.
                int screenWid = AppUtils.getScreenWidth();
                int imgWid = AppUtils.getScreenWidth();
                // The default height is 4:3 of the screen width with integer division, so 1080
                // gives 1440.
                double imgHei = (imgWid * 4 / 3);
                // imageSize is read as "width*height", e.g. "1000*800". A string without "*", a
                // part that fails to parse, or a zero on either side keeps the 4:3 default. Both
                // values are applied together only after both have parsed.
                if(!TextUtils.isEmpty(activity.newsDetail.getImageSize()) && activity.newsDetail.getImageSize().contains("*")){
                    String size = activity.newsDetail.getImageSize();
                    try{
                        double parsedWid = Double.parseDouble(size.substring(0, size.indexOf("*")));
                        double parsedHei = Double.parseDouble(size.substring(size.indexOf("*") + 1));
                        // 宽高都有效时才使用接口给的尺寸。
                        if(parsedWid != 0.0 && parsedHei != 0.0){
                            imgWid = (int) parsedWid;
                            imgHei = (int) parsedHei;
                        }
                    }catch (Exception ex){

                    }
                }
                double wid = imgWid;
                // 高宽比超过 17:12 时按 17:12 计算高度。
                int h = AppUtils.isGreaterThan(1.0 * imgHei / wid, 17.0 / 12)
                        ? (int) (4.25 * wid / 3.0 * screenWid / wid)
                        : (int) (imgHei * screenWid / wid);
                // Worked cases on a 1080 screen: "1000*800" gives 800*1080/1000 = 864. "1000*2000"
                // has ratio 2 and is capped at 17/12 of the screen width, giving 1530. The default
                // 1080x1440 has ratio 1.33 and gives 1440.
                bundle.putInt("imgHeight", h);
                // 传入图片列表。
                bundle.putSerializable("imgList", activity.imageList);
                fragment.setArguments(bundle);
                activity.fragments.add(fragment);
            }
            // 设置选中item监听。
            activity.indicator.setIndicatorPageSelect(NewsPositionListener.INSTANCE);

            if (activity.imageList.size() > 1) {
                activity.indicator.setVisibility(View.VISIBLE);
                activity.indicator.initIndicator(activity.imageList.size(), 5, 0);
            } else {
                // 图片不足两张时隐藏指示器。
                activity.indicator.setVisibility(View.GONE);
            }
            // Three off-screen pages are kept alive. The indicator is also added as a page-change
            // listener so it follows swipes.
            activity.viewPager.setAdapter(new FindDetailImagePagerAdapter(activity, activity.getSupportFragmentManager()));
            activity.viewPager.addOnPageChangeListener(activity.indicator);
            activity.viewPager.setOffscreenPageLimit(3);
            activity.viewPager.setCurrentItem(0);
            // 显示内容。
            activity.tv_name.setText(activity.newsDetail.getNickName());
            activity.note_content_tv.setText(activity.newsDetail.getContent());
            // 加载头像。
            try {
                // An exception while building or starting the avatar request, such as from an
                // empty avatar URL, is swallowed so the rest of the setup still runs.
                RequestManager manager = Glide.with(activity.activity);
                GlideUrl url = new GlideUrl(activity.newsDetail.getAvatar(), Headers.DEFAULT);
                RequestBuilder builder = manager.load(url);
                builder.apply(RequestOptions.circleCropTransform())
                        .apply(AppUtils.getImageOptions()).into(activity.iv_avatar);
            } catch (Exception ignore) {

            }
            final String addressStr;
            // A non-empty position is shown as given. Failing that, city id "0" shows the
            // application's cityName. Otherwise the row is hidden with empty text.
            if (!TextUtils.isEmpty(activity.newsDetail.getPosition())) {
                addressStr = activity.newsDetail.getPosition();
                activity.position_ll.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(activity.newsDetail.getCityId()) && activity.newsDetail.getCityId().equals("0")) {
                addressStr = ChaApplication.cityName;
                activity.position_ll.setVisibility(View.VISIBLE);
            } else {
                addressStr = "";
                activity.position_ll.setVisibility(View.GONE);
            }
            activity.tv_address.setText(addressStr);
            activity.tv_time.setText(activity.newsDetail.getDateStr());
            activity.tv_comment_count.setText(new StringBuilder("共").append(activity.newsDetail.getComment()).append("条评论").toString());
            activity.more_tv.setText(activity.newsDetail.getMore());
            // For the VIP level, a positive value shows badge 1 with a red name and a negative
            // value shows the second badge with a dark name. Zero or an empty value hides the
            // badge. A non-numeric value makes parseInt throw.
            if(!TextUtils.isEmpty(activity.newsDetail.getVipLevel())){
                Integer vipLevel = Integer.parseInt(activity.newsDetail.getVipLevel());
                if(vipLevel > 0){
                    activity.ic_badge_vip_1.setVisibility(View.VISIBLE);
                    activity.ic_badge_vip_1.setImageResource(R.drawable.ic_badge_vip_1);
                    activity.tv_name.setTextColor(Color.parseColor("#F10306"));
                }else if(vipLevel < 0){
                    activity.ic_badge_vip_1.setVisibility(View.VISIBLE);
                    activity.ic_badge_vip_1.setImageResource(R.drawable.ic_badge_vip_2_);
                    activity.tv_name.setTextColor(Color.parseColor("#333333"));
                }else{
                    activity.ic_badge_vip_1.setVisibility(View.GONE);
                    activity.tv_name.setTextColor(Color.parseColor("#333333"));
                }
            }else{
                activity.ic_badge_vip_1.setVisibility(View.GONE);
                activity.tv_name.setTextColor(Color.parseColor("#333333"));
            }
            if(activity.newsDetail.getRealVerify().equals("1")){
                activity.ic_badge_zhenrenrenzheng.setVisibility(View.VISIBLE);
            }else{
                activity.ic_badge_zhenrenrenzheng.setVisibility(View.GONE);
            }
            // 点赞数超过一万时以“万”为单位显示。
            int markNum = Integer.parseInt(activity.newsDetail.getMarkNum());
            String likeStr;
            if (markNum > 10000) {
                // For example, 12345 becomes 1.2345, rounds half-up to 1.2 and shows "1.2万".
                // Exactly 10000 is not above the limit and shows "10000".
                double tenThousands = new BigDecimal(markNum).divide(new BigDecimal(10000)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                likeStr = new DecimalFormat("0.0").format(tenThousands) + "万";
            } else {
                likeStr = "" + Math.round(markNum);
            }
            activity.like_tv.setText(likeStr);
            // isLiked and the like icon's selected state are set together, both from marked being
            // "1".
            if (activity.newsDetail.getMarked().equals("1")) {
                activity.isLiked = true;
                activity.like_iv.setSelected(true);
            } else {
                activity.isLiked = false;
                activity.like_iv.setSelected(false);
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity.activity);
            activity.recyclerView.setLayoutManager(layoutManager);
            // 初始化评论列表。
            activity.multiTypeAdapter = new MultiTypeAdapter();
            activity.items = new Items();
            activity.commentAdapter = new ParentCommentAdapter(activity.newsId, activity.newsDetail.getOppositeId());
            activity.multiTypeAdapter.register(ReplyListBean.class, activity.commentAdapter);
            activity.multiTypeAdapter.setItems(activity.items);
            activity.commentAdapter.onItemClickListener = new ReplyTargetClickListener(activity);
            activity.recyclerView.setAdapter(activity.multiTypeAdapter);

            activity.nestedScrollView.setOnScrollChangeListener(new DetailScrollListener(activity));
            // Comments are requested only after the adapter, items and scroll listener are in
            // place.
            activity.loadComments();

            // Posts position 0 on the event bus, matching the pager being set to its first page
            // above.
            EventBus.getDefault().post(new EventMessage<>("news_change_position", Integer.valueOf(0)));
        } else {
            // 请求失败。
            activity.showToast(response1.msg);
            // On failure none of the fields above are set; the message is shown and the activity
            // closes.
            activity.finish();
        }
    }
}
