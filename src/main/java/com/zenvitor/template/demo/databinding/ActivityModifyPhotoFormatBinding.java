/*
 * Gives typed access to views of the activity_modify_photo_format layout. inflate builds the tree
 * and passes its root to bind, which requires eight IDs to be present in a fixed order. Only four
 * views become fields: the list, shown image, top bar and info text. Two of them are stored under
 * names that differ from their layout IDs.
 */
package com.zenvitor.template.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.yiganza.enozhhu.hagjan.R;

public final class ActivityModifyPhotoFormatBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  /**
   * Holds the view with ID rvPhotoFormat.
   */
  @NonNull
  public final RecyclerView photoFormatList;

  @NonNull
  public final ImageView showImg;

  @NonNull
  public final QMUITopBarLayout topBar;

  /**
   * Holds the view with ID tvImageInfo.
   */
  @NonNull
  public final TextView imageInfoText;

  /**
   * The constructor is private and called only from bind. It assigns rvPhotoFormat to
   * photoFormatList and tvImageInfo to imageInfoText, so the field names and the layout IDs
   * differ.
   */
  private ActivityModifyPhotoFormatBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull FrameLayout bannerView, @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout layoutView, @NonNull RecyclerView rvPhotoFormat,
      @NonNull ImageView showImg, @NonNull QMUITopBarLayout topBar,
      @NonNull TextView tvImageInfo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.photoFormatList = rvPhotoFormat;
    this.showImg = showImg;
    this.topBar = topBar;
    this.imageInfoText = tvImageInfo;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyPhotoFormatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyPhotoFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false, and attaching happens only through addView below. That
    // call fails with a NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.activity_modify_photo_format, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyPhotoFormatBinding bind(@NonNull View rootView) {
    int id;
    // All eight lookups are required. bannerView, clBottom, layoutView and tvTitle must exist in
    // the layout even though no field keeps them.
    missingId: {
      id = R.id.bannerView;
      FrameLayout bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.clBottom;
      ConstraintLayout clBottom = rootView.findViewById(id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.layoutView;
      ConstraintLayout layoutView = rootView.findViewById(id);
      if (layoutView == null) {
        break missingId;
      }

      id = R.id.rvPhotoFormat;
      RecyclerView rvPhotoFormat = rootView.findViewById(id);
      if (rvPhotoFormat == null) {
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

      id = R.id.tvImageInfo;
      TextView tvImageInfo = rootView.findViewById(id);
      if (tvImageInfo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds. The cast throws ClassCastException if the root
      // has another view type.
      return new ActivityModifyPhotoFormatBinding((QMUIWindowInsetLayout2) rootView, bannerView,
          clBottom, layoutView, rvPhotoFormat, showImg, topBar, tvImageInfo, tvTitle);
    }
    // The message uses the resource name of the first absent ID, for example one ending in
    // id/clBottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
