/*
 * Implements ViewBinding for a ConstraintLayout-rooted view, returning its stored root field
 * unchanged from getRoot.
 */
package com.zenvitor.template.demo.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogBuyProtocalTipsBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout root;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
