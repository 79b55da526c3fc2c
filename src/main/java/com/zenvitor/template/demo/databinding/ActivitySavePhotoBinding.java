/*
 * Gives typed access to the save-photo screen from R.layout.activity_save_photo: a save button,
 * three image views and the top bar under a QMUIWindowInsetLayout2 root. bind checks seven child
 * ids in order and builds the binding only when every lookup succeeds, otherwise throwing with the
 * first absent id's name. bannerView and layout_view are required too, but they are passed to the
 * constructor rather than kept as fields.
 */
package com.zenvitor.template.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.yiganza.enozhhu.hagjan.R;

public final class ActivitySavePhotoBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout2 root;

  /**
   * Field names differ from the layout ids: saveButton comes from R.id.ivSave, vipImage from
   * ivVip, watermarkImage from ivWatermark and showImage from show_img, so search the layout by
   * id.
   */
  @NonNull
  public final QMUIAlphaImageButton saveButton;

  @NonNull
  public final ImageView vipImage;

  @NonNull
  public final ImageView watermarkImage;

  @NonNull
  public final ImageView showImage;

  @NonNull
  public final QMUITopBarLayout topBar;

  private ActivitySavePhotoBinding(@NonNull QMUIWindowInsetLayout2 root,
      @NonNull FrameLayout bannerView, @NonNull QMUIAlphaImageButton saveButton,
      @NonNull ImageView vipImage, @NonNull ImageView watermarkImage,
      @NonNull ConstraintLayout layoutView, @NonNull ImageView showImage,
      @NonNull QMUITopBarLayout topBar) {
    this.root = root;
    this.saveButton = saveButton;
    this.vipImage = vipImage;
    this.watermarkImage = watermarkImage;
    this.showImage = showImage;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySavePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySavePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root; the parent, if given, only
    // provides layout params.
    View root = inflater.inflate(R.layout.activity_save_photo, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySavePhotoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bannerView;
      FrameLayout bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      // The assignment to QMUIAlphaImageButton casts findViewById's generic result, so a different
      // view type under ivSave throws ClassCastException here rather than reaching the missing-id
      // path.
      id = R.id.ivSave;
      QMUIAlphaImageButton saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView vipImage = rootView.findViewById(id);
      if (vipImage == null) {
        break missingId;
      }

      id = R.id.ivWatermark;
      ImageView watermarkImage = rootView.findViewById(id);
      if (watermarkImage == null) {
        break missingId;
      }

      id = R.id.layout_view;
      // layout_view must be a ConstraintLayout for the same reason; its absence still sends
      // control to the throw below.
      ConstraintLayout layoutView = rootView.findViewById(id);
      if (layoutView == null) {
        break missingId;
      }

      id = R.id.show_img;
      ImageView showImage = rootView.findViewById(id);
      if (showImage == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root is a QMUIWindowInsetLayout2.
      return new ActivitySavePhotoBinding((QMUIWindowInsetLayout2) rootView, bannerView, saveButton,
          vipImage, watermarkImage, layoutView, showImage, topBar);
    }
    // id holds the last id tried, e.g. R.id.ivWatermark when that view alone is missing, so the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
