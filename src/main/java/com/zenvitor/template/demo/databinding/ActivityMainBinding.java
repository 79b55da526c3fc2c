/*
 * Gives typed access to the activity_main layout's banner container, pager and tab segment.
 * inflate builds the tree and calls bind, which checks the three IDs in order and throws for the
 * first absent one before constructing the binding.
 */
package com.zenvitor.template.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.yiganza.enozhhu.hagjan.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  @NonNull
  public final FrameLayout bannerView;

  @NonNull
  public final QMUIViewPager pager;

  @NonNull
  public final QMUITabSegment tabs;

  /**
   * The constructor is private and reached only from bind with views already confirmed present.
   */
  private ActivityMainBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull FrameLayout bannerView, @NonNull QMUIViewPager pager,
      @NonNull QMUITabSegment tabs) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.pager = pager;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the inflater uses the parent only for layout params.
    // A null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // For example, if pager is absent, id still holds R.id.pager when the block exits, and the
    // message names that entry.
    int id;
    missingId: {
      id = R.id.bannerView;
      FrameLayout bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.pager;
      QMUIViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabs;
      QMUITabSegment tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a QMUIWindowInsetLayout2.
      return new ActivityMainBinding((QMUIWindowInsetLayout2) rootView, bannerView, pager, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
