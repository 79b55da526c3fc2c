/*
 * Binds the activity_fun_compress_image layout using the same flow: inflate or bind looks up each
 * required ID under a QMUIWindowInsetLayout2 root, stores some of the views in final fields, and
 * throws a NullPointerException naming the first ID it cannot find.
 */
package com.zenvitor.template.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.yiganza.enozhhu.hagjan.R;

public final class ActivityFunCompressImageBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  @NonNull
  public final SeekBar sbProportion;

  @NonNull
  public final ImageView showImg;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final TextView tvProportion;

  @NonNull
  public final TextView tvsize;

  /**
   * bannerView, bannerView2, clType3 and layoutView are required by bind but not kept in fields,
   * so they can be reached only with findViewById on getRoot().
   */
  private ActivityFunCompressImageBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull FrameLayout bannerView, @NonNull FrameLayout bannerView2,
      @NonNull ConstraintLayout clType3, @NonNull ConstraintLayout layoutView,
      @NonNull SeekBar sbProportion, @NonNull ImageView showImg,
      @NonNull QMUITopBarLayout topBar, @NonNull TextView tvProportion,
      @NonNull TextView tvsize) {
    this.rootView = rootView;
    this.sbProportion = sbProportion;
    this.showImg = showImg;
    this.topBar = topBar;
    this.tvProportion = tvProportion;
    this.tvsize = tvsize;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFunCompressImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFunCompressImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately keeps the inflater's return value as the layout
    // root, which bind needs, while parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_fun_compress_image, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFunCompressImageBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the ID whose lookup failed after the break. Lookups stop at the first missing view,
    // so if both bannerView and tvsize are absent, only bannerView is reported.
    missingId: {
      id = R.id.bannerView;
      FrameLayout bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.bannerView2;
      FrameLayout bannerView2 = rootView.findViewById(id);
      if (bannerView2 == null) {
        break missingId;
      }

      // Resource names with underscores map to camel-case locals (cl_type3 becomes clType3,
      // sb_proportion becomes sbProportion). The error message uses the resource name, so it would
      // say cl_type3.
      id = R.id.cl_type3;
      ConstraintLayout clType3 = rootView.findViewById(id);
      if (clType3 == null) {
        break missingId;
      }

      id = R.id.layoutView;
      ConstraintLayout layoutView = rootView.findViewById(id);
      if (layoutView == null) {
        break missingId;
      }

      id = R.id.sb_proportion;
      SeekBar sbProportion = rootView.findViewById(id);
      if (sbProportion == null) {
        break missingId;
      }

      id = R.id.showImg;
      ImageView showImg = rootView.findViewById(id);
      if (showImg == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_proportion;
      TextView tvProportion = rootView.findViewById(id);
      if (tvProportion == null) {
        break missingId;
      }

      id = R.id.tvsize;
      TextView tvsize = rootView.findViewById(id);
      if (tvsize == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root is not a QMUIWindowInsetLayout2. The arguments
      // must follow the constructor's parameter order, because several of them share a type and a
      // swap would still compile.
      return new ActivityFunCompressImageBinding((QMUIWindowInsetLayout2) rootView, bannerView,
          bannerView2, clType3, layoutView, sbProportion, showImg, topBar, tvProportion, tvsize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
