/*
 * Binds the activity_my_work layout's views to typed fields. inflate builds the view tree and
 * passes it to bind, which checks four IDs in order and returns an instance only when all of them
 * exist; otherwise it throws with the name of the first missing ID. Only the list and the top bar
 * are kept as fields, while the two banner frames are checked for presence and then dropped.
 */
package com.zenvitor.template.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.yiganza.enozhhu.hagjan.R;

/**
 * 我的作品
 */
public final class ActivityMyWorkBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  @NonNull
  public final RecyclerView list1;

  @NonNull
  public final QMUITopBarLayout topBar;

  /**
   * bannerView and bannerView2 arrive only as proof that bind found them and are not stored;
   * removing either from the layout still makes bind throw.
   */
  private ActivityMyWorkBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull FrameLayout bannerView, @NonNull FrameLayout bannerView2,
      @NonNull RecyclerView list1, @NonNull QMUITopBarLayout topBar) {
    this.rootView = rootView;
    this.list1 = list1;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent to get layout params but is not attached here; the
    // single attach happens below when attachToParent is true, and then the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_my_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyWorkBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its ID.
    int id;
    // Each lookup first sets id, so a break carries out the ID that returned null; returning from
    // inside the block skips the throw entirely.
    missingId: {
      id = R.id.bannerView;
      FrameLayout bannerView = rootView.findViewById(R.id.bannerView);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.bannerView2;
      FrameLayout bannerView2 = rootView.findViewById(R.id.bannerView2);
      if (bannerView2 == null) {
        break missingId;
      }

      id = R.id.list1;
      RecyclerView list1 = rootView.findViewById(R.id.list1);
      if (list1 == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = rootView.findViewById(R.id.topBar);
      if (topBar == null) {
        break missingId;
      }

      return new ActivityMyWorkBinding((QMUIWindowInsetLayout2) rootView, bannerView, bannerView2,
          list1, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
