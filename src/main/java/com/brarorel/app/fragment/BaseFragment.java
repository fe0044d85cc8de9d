/*
 * Works out whether the fragment is really visible to the user and tells one listener when that
 * changes. It also offers shared helpers for loading VIP privilege data and for opening a user
 * profile. The attach, start, stop, hidden, user-visible-hint and window attach/detach callbacks
 * all lead into updateVisibility. That method recomputes the flag from the parent BaseFragment's
 * visible flag (or from started when there is no such parent), isVisible() and
 * getUserVisibleHint(). A nested BaseFragment registers itself as its parent's visibilityListener
 * on attach, so a parent's change reaches the child through onVisibilityChanged and recomputes the
 * child too.
 */
package com.brarorel.app.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.fragment.callback.SureClickCallback;
import app.fragment.callback.VipDialogCallback;

import com.brarorel.app.application.ChaApplication;
import com.brarorel.app.home.SBHomeActivity;
import com.brarorel.app.net.NetFactory;
import com.brarorel.app.net.ProgressObserver;
import com.brarorel.app.utils.DialogUtils;
import com.brarorel.app.view.Toaster;

import java.util.HashMap;

public class BaseFragment extends Fragment implements View.OnAttachStateChangeListener, OnFragmentVisibilityChangedListener {
   /**
    * Set in onCreate, so it is null before that callback and in any helper called earlier.
    */
   public FragmentActivity activity;
   public NetFactory netFactory = NetFactory.getInstance();
   public Dialog dialog;
   public BaseFragment parentBaseFragment;

   /**
    * 标识该Fragment所绑定的Activity是否处于运行状态(onStart ~ onStop)
    */
   public boolean started = false;
   /**
    * True表示该Fragment可见，否则不可见(不等同于Fragment的显示与否)
    */
   public boolean visible = false;
   /**
    * Holds a single listener; each BaseFragment child that attaches under this fragment overwrites
    * the previous one.
    */
   public OnFragmentVisibilityChangedListener visibilityListener;

   //OnFragmentVisibilityChangedListener
   @Override
   public void onVisibilityChanged(boolean visible) {
      updateVisibility(visible);
   }

   /**
    * 可见状态取决于父Fragment的可见状态(没有父Fragment时取onStart ~ onStop的运行状态)、isVisible()
    * 以及getUserVisibleHint()；计算出的可见状态与之前相等时不作处理。
    *
    * @param isVisible 与当前可见状态相同时直接返回
    */
   public final void updateVisibility(boolean isVisible) {
      // Returns before recomputing when the caller's hint already equals the stored flag, e.g. a
      // call with false while visible is already false does nothing.
      if (isVisible == visible) {
         return;
      }
      BaseFragment parentBaseFragment = this.parentBaseFragment;
      // A nested fragment follows its parent's computed flag: a parent with visible false makes
      // the child false even when the child is shown and hinted visible.
      boolean parentVisible = parentBaseFragment == null ? started : parentBaseFragment.visible;
      isVisible = parentVisible && super.isVisible() && getUserVisibleHint();
      // The listener hears only real changes, so repeated lifecycle calls with the same outcome
      // send no duplicate events.
      if (isVisible != visible) {
         visible = isVisible;
         dispatchVisibility(isVisible);
      }
   }

   public void loadPage(int currentItem) {
      HashMap<String, String> params = new HashMap<>();
      // Sends an empty parameter map; VipDialogCallback gets the response along with currentItem,
      // and ProgressObserver uses activity, so this needs onCreate to have run.
      netFactory.getVipPrivilege(params, new ProgressObserver<>(new VipDialogCallback(this, currentItem), activity, true));
   }

   /**
    * 根据对方的查看设置提示、跳转或弹出提示框
    */
   public void openUserProfile(String s, String id, String avatar) {
      // Integer.parseInt throws NumberFormatException when s is null or not numeric; a match with
      // ChaApplication.viewableCount only shows a toast and opens nothing.
      if (Integer.parseInt(s) == ChaApplication.viewableCount) {//仅异性可查看
         Toaster.show(activity, "\u5bf9\u65b9\u8bbe\u7f6e\u4e86\u4ec5\u5f02\u6027\u53ef\u67e5\u770b");
      } else {
         // A positive purposeCode opens SBHomeActivity for id directly; zero or negative shows a
         // confirm dialog built with the avatar instead.
         if (Integer.parseInt(ChaApplication.purposeCode) > 0) {
            SBHomeActivity.start(activity, id, false);
         } else {
            DialogUtils.showSureDialog(activity, avatar, new SureClickCallback(this));
         }
      }
   }

   public void dispatchVisibility(boolean visible) {
      // Copied to a local so the reference that is called is the one that was null-checked.
      OnFragmentVisibilityChangedListener visibilityListener = this.visibilityListener;
      if (visibilityListener != null) {
         visibilityListener.onVisibilityChanged(visible);
      }
   }

   //Overridden Methods
   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      Fragment parentFragment = getParentFragment();
      // Only a BaseFragment parent is linked; a plain Fragment parent leaves parentBaseFragment
      // null, so visibility then follows started.
      if (parentFragment != null && parentFragment instanceof BaseFragment) {
         parentBaseFragment = (BaseFragment) parentFragment;
         parentBaseFragment.visibilityListener = this;
      }
      // Recomputed right away, so a child that attaches under an already visible parent can take
      // on that state.
      updateVisibility(true);
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      activity = getActivity();
   }

   @Override
   public void onDetach() {
      // Clear invalid fields
      BaseFragment parentBaseFragment = this.parentBaseFragment;
      // Unregistered first so the parent stops dispatching to this detached child.
      if (parentBaseFragment != null) {
         parentBaseFragment.visibilityListener = null;
      }
      super.onDetach();
      // Recomputed while parentBaseFragment is still set; the link is cleared only afterwards.
      updateVisibility(false);
      this.parentBaseFragment = null;
   }

   @Override
   public void onHiddenChanged(boolean hidden) {
      super.onHiddenChanged(hidden);
      // Hiding passes false and showing passes true into the same recomputation.
      updateVisibility(!hidden);
   }

   @Override
   public void onStart() {
      super.onStart();
      // started must be set before recomputing, because a top-level fragment reads it in place of
      // a parent's visibility.
      started = true;
      updateVisibility(true);
   }

   @Override
   public void onStop() {
      super.onStop();
      started = false;
      updateVisibility(false);
   }

   @Override
   public void onViewAttachedToWindow(View view) {
      updateVisibility(true);
   }

   @Override
   public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Window attach and detach also drive visibility; onViewDetachedFromWindow removes this
      // listener again.
      view.addOnAttachStateChangeListener(this);
   }

   @Override
   public void onViewDetachedFromWindow(View view) {
      view.removeOnAttachStateChangeListener(this);
      updateVisibility(false);
   }

   @Override
   public void setUserVisibleHint(boolean isVisibleToUser) {
      super.setUserVisibleHint(isVisibleToUser);
      // The hint is stored by super first, so the getUserVisibleHint() read inside
      // updateVisibility sees the new value.
      updateVisibility(isVisibleToUser);
   }
}
