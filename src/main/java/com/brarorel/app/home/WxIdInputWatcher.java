/*
 * Shows the sure_tv button, labelled "确认", while the wx_ed field holds any text, and hides it when
 * the field is empty.
 */
package com.brarorel.app.home;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

public class WxIdInputWatcher implements TextWatcher {
  public final WxVerifyActivity activity;

  public WxIdInputWatcher(WxVerifyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public void afterTextChanged(Editable s) {
    // The text is read from wx_ed rather than from s, so this watcher only works as intended when
    // it is attached to wx_ed.
    String wxId = activity.wx_ed.getText().toString();
    if (!TextUtils.isEmpty(wxId)) {
    activity.sure_tv.setVisibility(View.VISIBLE);
    activity.sure_tv.setText("确认");
    }else {
        activity.sure_tv.setVisibility(View.GONE);
    }
  }
}
