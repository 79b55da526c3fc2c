/*
 * View binding for a dialog layout rooted in a LinearLayout, which getRoot() returns as
 * ViewBinding requires.
 */
package com.zenvitor.template.demo.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogVipExpireBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

}
