/*
 * Binds R.layout.activity_ps_crop to typed references for the crop image view, picture frame,
 * radio group and top bar under a QMUIWindowInsetLayout2 root. inflate builds the tree and hands
 * it to bind, which looks up twelve child ids in a fixed order and fails on the first it cannot
 * find. Every one of the twelve ids must be present for bind to succeed. Only the root and four
 * children are kept as fields.
 */
package com.zenvitor.template.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.yiganza.enozhhu.hagjan.R;
import com.zero.magicshow.crop.CropImageView;

public final class ActivityPsCropBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout2 root;

  @NonNull
  public final CropImageView cropImage;

  @NonNull
  public final FrameLayout flPicture;

  @NonNull
  public final RadioGroup cropRadioGroup;

  @NonNull
  public final QMUITopBarLayout topBar;

  /**
   * Argument order mirrors bind's lookup order; runs of same-typed parameters such as the six
   * RadioButtons still compile if shifted, so keep the call in step with bind.
   */
  private ActivityPsCropBinding(@NonNull QMUIWindowInsetLayout2 root, @NonNull FrameLayout bannerView,
      @NonNull FrameLayout bannerView2, @NonNull CropImageView cropImage,
      @NonNull FrameLayout flPicture, @NonNull RadioButton rbCrop1, @NonNull RadioButton rbCrop2,
      @NonNull RadioButton rbCrop3, @NonNull RadioButton rbCrop4, @NonNull RadioButton rbCrop5,
      @NonNull RadioButton rbCrop6, @NonNull RadioGroup cropRadioGroup,
      @NonNull QMUITopBarLayout topBar) {
    this.root = root;
    this.cropImage = cropImage;
    this.flPicture = flPicture;
    this.cropRadioGroup = cropRadioGroup;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPsCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPsCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself; the parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.activity_ps_crop, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPsCropBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The banner frames are checked first, so if bannerView is absent the error names it even
      // when later ids are missing too.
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

      id = R.id.crop_image;
      CropImageView cropImage = rootView.findViewById(id);
      if (cropImage == null) {
        break missingId;
      }

      id = R.id.fl_picture;
      FrameLayout flPicture = rootView.findViewById(id);
      if (flPicture == null) {
        break missingId;
      }

      // All six buttons rb_crop1 to rb_crop6 must exist; a layout defining only three fails here
      // naming rb_crop4.
      id = R.id.rb_crop1;
      RadioButton rbCrop1 = rootView.findViewById(id);
      if (rbCrop1 == null) {
        break missingId;
      }

      id = R.id.rb_crop2;
      RadioButton rbCrop2 = rootView.findViewById(id);
      if (rbCrop2 == null) {
        break missingId;
      }

      id = R.id.rb_crop3;
      RadioButton rbCrop3 = rootView.findViewById(id);
      if (rbCrop3 == null) {
        break missingId;
      }

      id = R.id.rb_crop4;
      RadioButton rbCrop4 = rootView.findViewById(id);
      if (rbCrop4 == null) {
        break missingId;
      }

      id = R.id.rb_crop5;
      RadioButton rbCrop5 = rootView.findViewById(id);
      if (rbCrop5 == null) {
        break missingId;
      }

      id = R.id.rb_crop6;
      RadioButton rbCrop6 = rootView.findViewById(id);
      if (rbCrop6 == null) {
        break missingId;
      }

      // The group is found under rg_crop but exposed as cropRadioGroup, so search the layout by
      // this id, not the field name.
      id = R.id.rg_crop;
      RadioGroup cropRadioGroup = rootView.findViewById(id);
      if (cropRadioGroup == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root is a QMUIWindowInsetLayout2.
      return new ActivityPsCropBinding((QMUIWindowInsetLayout2) rootView, bannerView, bannerView2,
          cropImage, flPicture, rbCrop1, rbCrop2, rbCrop3, rbCrop4, rbCrop5, rbCrop6,
          cropRadioGroup, topBar);
    }
    // id keeps the value of the lookup that broke out, e.g. R.id.rb_crop2, so its resource name
    // identifies exactly which child was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
