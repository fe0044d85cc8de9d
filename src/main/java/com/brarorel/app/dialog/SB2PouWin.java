/*
 * Shows two overlapping cards from one layout: two star ratings with a submit button, and a list
 * of named counts drawn as proportional bars, or a placeholder image when the list is null or
 * empty. The constructor fills counts and maxCount from the list before creating the adapter,
 * because each row's bar width is read from those fields by position. Click handlers swap which
 * card sits in front by rotating, offsetting and re-elevating the two ShadowLayouts and resizing
 * their containers, while expanded records whether the second card is still shown. setRatingText
 * and updateButtonStyle set a rating label and the submit button's look from a rating and the two
 * stored ratings. The context must be an Activity, since the constructor casts it to dim the
 * window.
 */
package com.brarorel.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.listener.PhotoRequestClickListener;
import app.dialog.listener.SB2DismissListener;
import app.dialog.listener.SB2TouchListener;
import app.dialog.listener.Sb2ExpandClickListener;
import app.dialog.listener.Sb2RatingChangeListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lijiankun24.shadowlayout.ShadowLayout;
import com.brarorel.app.R;
import com.brarorel.app.data.impreIndexBean;
import com.brarorel.app.data.impreIndexListData;
import com.brarorel.app.utils.AppUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class SB2PouWin extends PopupWindow {
	public static final int ZERO_VALUE = 0;
	/**
	 * Starts true; the first ic_close_sb2 tap hides sb_sl_2 and clears it, and any later tap
	 * dismisses the popup.
	 */
	public boolean expanded = true;
	public boolean showBubble = true;
	/**
	 * 0 means unrated; updateButtonStyle shows the active button look only when this and
	 * secondRating are both non-zero.
	 */
	public int firstRating = 0;
	public int secondRating = 0;
	public BaseQuickAdapter<impreIndexListData, BaseViewHolder> adapter;
	/**
	 * Stays -1 for a null or empty list, because the scan below is skipped.
	 */
	public int maxCount = -1;
	/**
	 * Parsed num values in list order, cleared before each fill.
	 */
	public List<Integer> counts = new ArrayList<>();

	public SB2PouWin(final Context context, final String oppositeId, final impreIndexBean impreIndexBean, View.OnClickListener listener) {
		super(context);
		View view = LayoutInflater.from(context)
				.inflate(R.layout.popwin_sb2_layout, null);
		ImageView ic_close_sb = view.findViewById(R.id.ic_close_sb);
		TextView sure_tv = view.findViewById(R.id.sure_tv);
		final ShadowLayout sb_sl_1 = (ShadowLayout) view.findViewById(R.id.sb_sl_1);
		RatingBar rating_bar1 = (RatingBar) view.findViewById(R.id.rating_bar1);
		RatingBar rating_bar2 = (RatingBar) view.findViewById(R.id.rating_bar2);
		TextView rating_bar_tv1 = view.findViewById(R.id.rating_bar_tv1);
		TextView rating_bar_tv2 = view.findViewById(R.id.rating_bar_tv2);
		final RelativeLayout sb_rl_1 = view.findViewById(R.id.sb_rl_1);
		final ImageView ic_close_sb2 = view.findViewById(R.id.ic_close_sb2);
		final ImageView ic_bubble_big_size = view.findViewById(R.id.ic_bubble_big_size);
		RecyclerView ic_bubble_big_size_rlv = view.findViewById(R.id.ic_bubble_big_size_rlv);
		TextView sure_tv2 = view.findViewById(R.id.sure_tv2);
		final ShadowLayout sb_sl_2 = (ShadowLayout) view.findViewById(R.id.sb_sl_2);
		final RelativeLayout sb_rl_2 = view.findViewById(R.id.sb_rl_2);

		// Null and empty lists both take the placeholder branch, so counts stays empty, maxCount
		// stays -1 and adapter stays null.
		if (impreIndexBean.getList() == null || impreIndexBean.getList().size() <= 0) {
			ic_bubble_big_size.setVisibility(View.VISIBLE);
			ic_bubble_big_size_rlv.setVisibility(View.GONE);
		} else {
			ic_bubble_big_size.setVisibility(View.GONE);
			ic_bubble_big_size_rlv.setVisibility(View.VISIBLE);
			// counts follows the list order, so an adapter position can index it directly.
			counts.clear();
			for (impreIndexListData data : impreIndexBean.getList()) {
				// parseInt throws NumberFormatException for a num that is not a base-10 integer,
				// which aborts the constructor.
				counts.add(Integer.parseInt(data.getNum()));
			}
			// maxCount starts at -1 and ends as the largest count. If every count is negative it
			// stays -1, and no adapter is attached.
			for (int i = 0; i < counts.size(); i++) {
				if (counts.get(i) > maxCount) {
					maxCount = counts.get(i);
				}
			}
			if (maxCount != -1) {
				ic_bubble_big_size_rlv.setLayoutManager(new LinearLayoutManager(context));
				adapter = new BaseQuickAdapter<impreIndexListData, BaseViewHolder>(R.layout.item_impression_evaluate_view) {
					@Override
					public void convert(BaseViewHolder helper, impreIndexListData item) {
						helper.setText(R.id.item_name_tv, item.getName());
						helper.setText(R.id.item_num_tv, item.getNum());
						// Layout position indexes counts, which lines up only while the adapter's
						// data is the list counts was built from.
						int position = helper.getLayoutPosition();
						ImageView item_num_iv = helper.getView(R.id.item_num_iv);
						LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) item_num_iv.getLayoutParams();
						int maxWidth = AppUtils.dp2px(100);
						// bar length is the item's share of the highest count, rounded to two decimals
						double widthRatio = maxCount == 0 ? 0 : (double) counts.get(position) / maxCount;
						BigDecimal b = new BigDecimal(widthRatio);
						// For counts 1 and 3, 1/3 = 0.333... rounds to 0.33, so that bar is 33% of
						// the 100 dp maximum. The top count gets the full width unless every count is zero.
						widthRatio = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
						// Truncated to int; for example, if dp2px(100) returns 300, a ratio of
						// 0.33 gives a bar 99 px wide.
						para.width = (int) (maxWidth * widthRatio);
						para.height = AppUtils.dp2px(8);
						item_num_iv.setLayoutParams(para);
						// Rows 0 to 4 each get their own drawable; row 5 and every row after it
						// share shape_sb18.
						switch (position) {
							case 0:
								item_num_iv.setImageResource(R.drawable.shape_sb13);
								break;
							case 1:
								item_num_iv.setImageResource(R.drawable.shape_sb14);
								break;
							case 2:
								item_num_iv.setImageResource(R.drawable.shape_sb15);
								break;
							case 3:
								item_num_iv.setImageResource(R.drawable.shape_sb16);
								break;
							case 4:
								item_num_iv.setImageResource(R.drawable.shape_sb17);
								break;
							default:
								item_num_iv.setImageResource(R.drawable.shape_sb18);
						}
					}
				};
				ic_bubble_big_size_rlv.setAdapter(adapter);
				// Data is set after the adapter is attached; each row is bound through convert
				// above.
				adapter.setNewData(impreIndexBean.getList());
			}
		}

		ic_close_sb.setOnClickListener(new Sb2ExpandClickListener(this, sb_sl_1, sb_sl_2, sb_rl_2));

		// Both rating bars get the same sure_tv but their own label TextView.
		rating_bar1.setOnRatingBarChangeListener(new Sb2RatingChangeListener(this, context, sure_tv, rating_bar_tv1));
		rating_bar2.setOnRatingBarChangeListener(new Sb2RatingChangeListener(this, context, sure_tv, rating_bar_tv2));
		sure_tv.setOnClickListener(new PhotoRequestClickListener(this, context, oppositeId));
		ic_close_sb2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Collapse step: removes sb_sl_2, gives sb_sl_1 fresh WRAP_CONTENT params, which
				// drops any margins the swap handlers set, clears its tilt, and sizes sb_rl_1 to
				// 236 by 314 dp.
				if (expanded) {
					sb_sl_2.setVisibility(View.GONE);
					expanded = false;
					RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					sb_sl_1.setRotation(0f);
					sb_sl_1.setLayoutParams(params1);
					RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) sb_rl_1.getLayoutParams();
					params2.width = AppUtils.dp2px(236);
					params2.height = AppUtils.dp2px(314);
					sb_rl_1.setLayoutParams(params2);
				} else {
					dismiss();
				}

			}
		});
		// Brings sb_sl_2 forward with elevation 2 and no tilt, while sb_sl_1 drops to elevation 1,
		// tilts 8 degrees and shifts 35 dp right and 20 dp down; the front container sb_rl_2 is
		// 314 dp tall and sb_rl_1 behind it 304 dp.
		sb_sl_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				sb_sl_2.setRotation(0f);
				sb_sl_2.setElevation(2f);
				sb_sl_2.setLayoutParams(params2);

				RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				params3.leftMargin = AppUtils.dp2px(35);
				params3.topMargin = AppUtils.dp2px(20);
				sb_sl_1.setRotation(8f);
				sb_sl_1.setElevation(1f);
				sb_sl_1.setLayoutParams(params3);

				RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) sb_rl_2.getLayoutParams();
				params4.width = AppUtils.dp2px(236);
				params4.height = AppUtils.dp2px(314);
				sb_rl_2.setLayoutParams(params4);
				RelativeLayout.LayoutParams params5 = (RelativeLayout.LayoutParams) sb_rl_1.getLayoutParams();
				params5.width = AppUtils.dp2px(236);
				params5.height = AppUtils.dp2px(304);
				sb_rl_1.setLayoutParams(params5);
			}
		});
		// Mirror of the handler above: sb_sl_1 comes forward and sb_sl_2 is tilted and offset
		// behind it, with the 314 and 304 dp heights swapped to match.
		sb_sl_2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				sb_sl_1.setRotation(0f);
				sb_sl_1.setElevation(2f);
				sb_sl_1.setLayoutParams(params1);

				RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				params3.leftMargin = AppUtils.dp2px(35);
				params3.topMargin = AppUtils.dp2px(20);
				sb_sl_2.setRotation(8f);
				sb_sl_2.setElevation(1f);
				sb_sl_2.setLayoutParams(params3);

				RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) sb_rl_2.getLayoutParams();
				params4.width = AppUtils.dp2px(236);
				params4.height = AppUtils.dp2px(304);
				sb_rl_2.setLayoutParams(params4);
				RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) sb_rl_1.getLayoutParams();
				params2.width = AppUtils.dp2px(236);
				params2.height = AppUtils.dp2px(314);
				sb_rl_1.setLayoutParams(params2);
			}
		});
		// The second submit button is handled only by the caller's listener.
		sure_tv2.setOnClickListener(listener);
        setOutsideTouchable(true);

        view.setOnTouchListener(SB2TouchListener.instance);
        setContentView(view);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setWidth(AppUtils.getScreenWidth() - AppUtils.dp2px(80));
        setFocusable(true);
        setAnimationStyle(R.style.pop_anim);
        setOnDismissListener(new SB2DismissListener(this, context));
        // dim the activity while the popup is shown
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        // The cast above throws ClassCastException unless the context is an Activity.
        params.alpha = 0.5f;
        ((Activity) context).getWindow().setAttributes(params);
	}

	/**
	 * Ratings 1 to 5 show a fixed label and make the view visible, 0 hides it, and any other value
	 * leaves the view as it was.
	 */
	public final void setRatingText(int rating, TextView tv) {
		switch (rating) {
			case 0:
				tv.setVisibility(View.GONE);
				break;
			case 1:
				tv.setText("很差");
				tv.setVisibility(View.VISIBLE);
				break;
			case 2:
				tv.setText("差");
				tv.setVisibility(View.VISIBLE);
				break;
			case 3:
				tv.setText("一般般");
				tv.setVisibility(View.VISIBLE);
				break;
			case 4:
				tv.setText("棒");
				tv.setVisibility(View.VISIBLE);
				break;
			case 5:
				tv.setText("非常棒");
				tv.setVisibility(View.VISIBLE);
				break;
		}
	}

	/**
	 * Muted look with #777777 text while either stored rating is 0, active look with #333333 text
	 * once both are non-zero; for example, ratings 3 and 0 keep it muted.
	 */
	public final void updateButtonStyle(Context context, TextView sure_tv) {
		if (firstRating == 0 || secondRating == 0) {
			sure_tv.setBackground(context.getResources().getDrawable(R.drawable.shape_4_e7));
			sure_tv.setTextColor(Color.parseColor("#777777"));
		} else {
			sure_tv.setBackground(context.getResources().getDrawable(R.drawable.shape_4_ffe048));
			sure_tv.setTextColor(Color.parseColor("#333333"));
		}
	}
}
