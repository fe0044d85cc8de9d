/*
 * A title-less dialog that cannot be cancelled, holding a two-page ViewPager with
 * Sex2IdentityFragment first and Sex2VipFragment second. Arguments give the starting page, the
 * identity status and the VIP data. onCreateView hands these to the pages through their public
 * fields before the adapter is set. The identity page's close icon is the dismiss path shown here.
 */
package com.brarorel.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarorel.app.R;
import com.brarorel.app.data.VipPrivilegeData;

import java.util.ArrayList;
import java.util.List;

public class Sex2SendMsgFragment extends DialogFragment {
   public ViewPager viewPager;
   public VipPrivilegeData vipData;
   public int currentItem = 0;
   /**
    * Rebuilt on each onCreateView and read by the pager adapter for count and items.
    */
   public List<Fragment> fragments = new ArrayList<>();
   /**
    * Passed on to Sex2IdentityFragment, which calls equals on it, so the "status" argument must be
    * present.
    */
   public String status = "-1";

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setStyle(STYLE_NO_TITLE, R.style.AlertDialogStyle);
      // Back presses and taps outside do not close the dialog; it closes only through an explicit
      // dismiss.
      setCancelable(false);
      if (getArguments() != null) {
         // Defaults to page 0 when "current" is missing.
         currentItem = getArguments().getInt("current", 0);
         status = getArguments().getString("status");
         vipData = (VipPrivilegeData) getArguments().getSerializable("vipBean");
      }
   }

   @Nullable
   @Override
   public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_sex2_send_msg_dialog_view, container, false);
      viewPager = view.findViewById(R.id.sex2_send_msg_vp);
      // Cleared first so a recreated view does not end up with four pages.
      fragments.clear();
      // status and vipData are passed through fields, so pages restored by the child manager are
      // given them here as well as the instances created below.
      for (Fragment child : getChildFragmentManager().getFragments()) {
         if (child instanceof Sex2IdentityFragment) {
            ((Sex2IdentityFragment) child).status = status;
         } else if (child instanceof Sex2VipFragment) {
            ((Sex2VipFragment) child).vipData = vipData;
         }
      }
      Sex2IdentityFragment identityFragment = new Sex2IdentityFragment();
      identityFragment.status = status;
      fragments.add(identityFragment);
      Sex2VipFragment vipFragment = new Sex2VipFragment();
      vipFragment.vipData = vipData;
      fragments.add(vipFragment);
      // FragmentPagerAdapter reuses fragments already held by the child manager under its own
      // tags, so getItem's instances are used only for pages not yet there.
      viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
         @Override
         public int getCount() {
            return fragments.size();
         }

         @NonNull
         @Override
         public Fragment getItem(int position) {
            return fragments.get(position);
         }
      });
      // ViewPager clamps the index to the page range, e.g. current 5 opens page 1.
      viewPager.setCurrentItem(currentItem);
      return view;
   }
}
