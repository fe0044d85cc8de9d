/*
 * Binds one news feed row from NewsIndexListBean. It splits the time string across three text
 * views, shows a place label, sets the like state and count, and shows either one large image or a
 * three-column image grid, with images loaded through Glide using the owning Home2PageFragment's
 * transformation. The like, comment, share and more views are registered as child clicks for the
 * adapter's own listener. A tap on the whole row or on an image goes to listeners built with this
 * adapter and the bean.
 */
package com.brarorel.app.home;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.callbacks.NewsItemClickListener;
import app.home.callbacks.NewsImageItemClickListener;
import app.home.callbacks.NewsImageClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarorel.app.R;
import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.data.NewsIndexImagesData;
import com.brarorel.app.data.NewsIndexListBean;
import com.brarorel.app.utils.AppUtils;

public class Home2NewsAdapter extends BaseQuickAdapter<NewsIndexListBean, BaseViewHolder> {

    public final Home2PageFragment fragment;

    public Home2NewsAdapter(Home2PageFragment fragmentt,int id) {
        super(id);
        this.fragment = fragmentt;
    }

    @Override
    public void convert(BaseViewHolder holder, NewsIndexListBean bean) {

        // For suffix times the number goes in tv1 and the suffix in tv3, with tv2 hidden: "12分钟前"
        // puts "12" in tv1 and "分钟前" in tv3. An empty time string skips all of these views.
        if (!TextUtils.isEmpty(bean.getTimeStr())) {
            String str = bean.getTimeStr();
            if (str.contains("小时前")) {
                holder.setText(R.id.tv1, str.substring(0, str.indexOf("小时前")));
                holder.setText(R.id.tv3, "小时前");
                // In this adapter library setGone(id, true) shows the view and setGone(id, false)
                // hides it.
                holder.setGone(R.id.tv2, false);
                holder.setGone(R.id.tv3, true);
            } else if (str.contains("分钟前")) {
                holder.setText(R.id.tv1, str.substring(0, str.indexOf("分钟前")));
                holder.setText(R.id.tv3, "分钟前");
                holder.setGone(R.id.tv2, false);
                holder.setGone(R.id.tv3, true);
            } else if (str.contains("秒前")) {
                holder.setText(R.id.tv1, str.substring(0, str.indexOf("秒前")));
                holder.setText(R.id.tv3, "秒前");
                holder.setGone(R.id.tv2, false);
                holder.setGone(R.id.tv3, true);
            } else if (str.contains(".")) {
                // Splits at the first dot, and the dot is dropped from the month part. For "3.15",
                // tv1 gets "15" and tv2 gets "3" followed by "月".
                int index = str.indexOf(".") + 1;
                String months = str.substring(0, index - 1);
                String days = str.substring(index, str.length());
                holder.setText(R.id.tv1, days);
                holder.setText(R.id.tv2, months+"月");
                holder.setGone(R.id.tv2, true);
                holder.setGone(R.id.tv3, false);
            }else {
                holder.setText(R.id.tv1, str);
                holder.setGone(R.id.tv2, false);
                holder.setGone(R.id.tv3, false);
            }
        }

        holder.setText(R.id.item_content_tv, bean.getContent());
        String areaName = "";
        // Position wins over cityId. A cityId of exactly "0" shows ChaApplication.cityName
        // instead.
        if (!TextUtils.isEmpty(bean.getPosition())) {
            areaName = bean.getPosition();
            // position_ll and position_ll_sb are shown only when a place name was found; otherwise
            // both are hidden and position_tv is set to "".
            holder.setGone(R.id.position_ll, true);
            holder.setGone(R.id.position_ll_sb, true);
        } else if (!TextUtils.isEmpty(bean.getCityId()) && bean.getCityId().equals("0")) {
            areaName = ChaApplication.cityName;
            holder.setGone(R.id.position_ll, true);
            holder.setGone(R.id.position_ll_sb, true);
        } else {
            holder.setGone(R.id.position_ll, false);
            holder.setGone(R.id.position_ll_sb, false);
        }
        holder.setText(R.id.position_tv, areaName);

        ImageView likeImg = holder.getView(R.id.iv_like);
        // Any marked value other than "0" draws the like icon as selected.
        if (bean.getMarked().equals("0")) {
            likeImg.setSelected(false);
        } else {
            likeImg.setSelected(true);
        }

        holder.setText(R.id.tv_like_num, bean.getMarkNum());
        holder.setText(R.id.tv_comment_num, "");

        if (bean.getImages() != null && bean.getImages().size() > 0) {
            // With exactly one image the single item_iv is shown and the grid hidden; with two or
            // more the grid is shown instead; with none or a null list both are hidden.
            if (bean.getImages().size() == 1) {
                holder.setGone(R.id.item_iv, true);
                holder.setGone(R.id.item_rlv, false);

                final ImageView iv = holder.getView(R.id.item_iv);
                RequestManager manager = Glide.with(mContext);
                // The list element is cast to NewsIndexImagesData, so the images list must hold
                // that type.
                GlideUrl glideUrl = new GlideUrl(((NewsIndexImagesData) bean.getImages().get(0)).getImagePath(), Headers.DEFAULT);
                RequestBuilder builder = manager.load(glideUrl);
                builder.apply(RequestOptions.bitmapTransform(fragment.transformation)).apply(AppUtils.getImageOptions()).into(iv);

                iv.setOnClickListener(new NewsImageClickListener(this, bean));
            }
            //多张图片
            else {
                holder.setGone(R.id.item_iv, false);
                holder.setGone(R.id.item_rlv, true);

                RecyclerView rlv = holder.getView(R.id.item_rlv);
                // Each bind gives the grid a new layout manager and a new child adapter, which
                // reaches this adapter's fragment transformation through its parentAdapter field.
                rlv.setLayoutManager(new GridLayoutManager(mContext, 3));
                BaseQuickAdapter adapter = new Home2NewsImageGridAdapter(this, R.layout.item_image_view);
                adapter.setOnItemClickListener(new NewsImageItemClickListener(this, bean));
                rlv.setAdapter(adapter);
                adapter.setNewData(bean.getImages());
            }
        } else {
            holder.setGone(R.id.item_iv, false);
            holder.setGone(R.id.item_rlv, false);
        }

        // These ids are reported as child clicks to whatever item-child listener the owner has set
        // on this adapter.
        holder.addOnClickListener(R.id.item_like_ll);
        holder.addOnClickListener(R.id.item_comment_ll);
        holder.addOnClickListener(R.id.item_share_ll);
        holder.addOnClickListener(R.id.ic_more_1);

        // The row listener is replaced on every bind, so it always holds the bean the row
        // currently shows.
        holder.itemView.setOnClickListener(new NewsItemClickListener(this, bean));
    }
}
