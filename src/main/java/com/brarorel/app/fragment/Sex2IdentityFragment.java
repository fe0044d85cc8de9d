/*
 * One page in the Sex2SendMsgFragment dialog pager. Its button either sends an identity
 * application or shows another state, depending on status. The parent sets status before the view
 * is created: "-1" gives the submit style and enables the netFactory.applyQuality request, and "1"
 * gives different text and an outlined style with no request. The close icon dismisses the parent
 * dialog. ButterKnife binds the two views in onCreateView and releases them in onDestroyView.
 */
package com.brarorel.app.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.fragment.callback.IdentityApplyCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.brarorel.app.R;
import com.brarorel.app.net.ProgressObserver;

import java.util.HashMap;

public class Sex2IdentityFragment extends BaseFragment {
   /**
    * Defaults to "-1" but is overwritten by Sex2SendMsgFragment before the view is built.
    */
   public String status = "-1";
   public Unbinder unbinder;

   @BindView(R.id.sure_tv)
   public TextView sure_tv;
   @BindView(R.id.ic_close)
   public ImageView ic_close;

   @Nullable
   @Override
   public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      // Relies on activity set in BaseFragment.onCreate, which runs before onCreateView.
      View view = View.inflate(activity, R.layout.frgment_sex2_identity_view, null);
      unbinder = ButterKnife.bind(this, view);
      return view;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // The null check and reset keep a second onDestroyView from unbinding twice.
      if (unbinder != null) {
         unbinder.unbind();
         unbinder = null;
      }
   }

   @Override
   public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Any status other than "-1" or "1" keeps the layout's default text and style.
      if (status.equals("-1")) {
         sure_tv.setText("\u7533\u8bf7\u5973\u795e");
         sure_tv.setTextColor(Color.parseColor("#ffffff"));
         sure_tv.setBackground(activity.getDrawable(R.drawable.shape_5_263c40));
      } else if (status.equals("1")) {
         sure_tv.setText("\u7533\u8bf7\u5df2\u63d0\u4ea4\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85");
         sure_tv.setTextColor(Color.parseColor("#263C40"));
         sure_tv.setBackground(activity.getDrawable(R.drawable.shape_5_1_263c40));
      }
      sure_tv.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Only "-1" sends a request; status is not changed here, so each tap in that state
            // sends another one.
            if (status.equals("-1")) {
               HashMap<String, String> params = new HashMap<>();
               netFactory.applyQuality(params, new ProgressObserver<>(new IdentityApplyCallback(Sex2IdentityFragment.this), activity, true));
            }
         }
      });
      // Cast once per view creation; a parent that is not a Sex2SendMsgFragment throws
      // ClassCastException here, and a missing parent fails on the close tap.
      Sex2SendMsgFragment parentFragment = (Sex2SendMsgFragment) getParentFragment();
      ic_close.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            parentFragment.dismiss();
         }
      });
   }
}
