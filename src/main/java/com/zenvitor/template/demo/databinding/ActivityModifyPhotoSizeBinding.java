/*
 * Binds the views of the activity_modify_photo_size layout to typed fields, so callers can reach
 * them without repeated lookups. A caller gets an instance from one of the inflate overloads,
 * which build the view tree and hand it to bind, or calls bind directly on a tree it already has.
 * bind looks up each required ID in a fixed order and either returns an instance with every field
 * set or throws, so no field is left null. getRoot returns the layout's top view, which must be a
 * QMUIWindowInsetLayout2.
 */
package com.zenvitor.template.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.yiganza.enozhhu.hagjan.R;

/**
 * 改尺寸
 */
public final class ActivityModifyPhotoSizeBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, the one method the ViewBinding interface asks for.
   */
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  @NonNull
  public final EditText etHeight;

  @NonNull
  public final EditText etWidth;

  @NonNull
  public final QMUIAlphaImageButton ivSave;

  /**
   * Found under the ID ivaddimg, not ivAddImg, so searching the layout for the field name will not
   * find it.
   */
  @NonNull
  public final ImageView ivAddImg;

  /**
   * Found under the ID llwh, so renaming that ID in the layout means changing the lookup in bind
   * to match.
   */
  @NonNull
  public final LinearLayout whLayout;

  /**
   * Found under the ID rvtype; the field name does not match the ID's spelling.
   */
  @NonNull
  public final RecyclerView rvType;

  @NonNull
  public final ImageView showImg;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final TextView tvImageInfo;

  @NonNull
  public final TextView tvTargetInch;

  /**
   * bannerView, clBottom and layoutView arrive here only as proof that bind found them; none is
   * stored, so callers cannot reach them through this object, yet removing any of them from the
   * layout still makes bind throw.
   */
  private ActivityModifyPhotoSizeBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull FrameLayout bannerView, @NonNull ConstraintLayout clBottom,
      @NonNull EditText etHeight, @NonNull EditText etWidth,
      @NonNull QMUIAlphaImageButton ivSave, @NonNull ImageView ivAddImg,
      @NonNull ConstraintLayout layoutView, @NonNull LinearLayout whLayout,
      @NonNull RecyclerView rvType, @NonNull ImageView showImg, @NonNull QMUITopBarLayout topBar,
      @NonNull TextView tvImageInfo, @NonNull TextView tvTargetInch) {
    this.rootView = rootView;
    this.etHeight = etHeight;
    this.etWidth = etWidth;
    this.ivSave = ivSave;
    this.ivAddImg = ivAddImg;
    this.whLayout = whLayout;
    this.rvType = rvType;
    this.showImg = showImg;
    this.topBar = topBar;
    this.tvImageInfo = tvImageInfo;
    this.tvTargetInch = tvTargetInch;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyPhotoSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment, so the root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyPhotoSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives the root layout params that suit that parent
    // without adding it; the add happens below only when asked, so the view is never added twice.
    View root = inflater.inflate(R.layout.activity_modify_photo_size, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyPhotoSizeBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its ID.
    int id;
    // id is set before each lookup, so when a break leaves the block it still holds the ID that
    // came back null; the success path returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.bannerView;
      FrameLayout bannerView = rootView.findViewById(R.id.bannerView);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.clBottom;
      ConstraintLayout clBottom = rootView.findViewById(R.id.clBottom);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.etHeight;
      EditText etHeight = rootView.findViewById(R.id.etHeight);
      if (etHeight == null) {
        break missingId;
      }

      id = R.id.etWidth;
      EditText etWidth = rootView.findViewById(R.id.etWidth);
      if (etWidth == null) {
        break missingId;
      }

      id = R.id.ivSave;
      QMUIAlphaImageButton ivSave = rootView.findViewById(R.id.ivSave);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.ivaddimg;
      ImageView ivAddImg = rootView.findViewById(R.id.ivaddimg);
      if (ivAddImg == null) {
        break missingId;
      }

      id = R.id.layoutView;
      ConstraintLayout layoutView = rootView.findViewById(R.id.layoutView);
      if (layoutView == null) {
        break missingId;
      }

      id = R.id.llwh;
      LinearLayout whLayout = rootView.findViewById(R.id.llwh);
      if (whLayout == null) {
        break missingId;
      }

      id = R.id.rvtype;
      RecyclerView rvType = rootView.findViewById(R.id.rvtype);
      if (rvType == null) {
        break missingId;
      }

      id = R.id.showImg;
      ImageView showImg = rootView.findViewById(R.id.showImg);
      if (showImg == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = rootView.findViewById(R.id.topBar);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvImageInfo;
      TextView tvImageInfo = rootView.findViewById(R.id.tvImageInfo);
      if (tvImageInfo == null) {
        break missingId;
      }

      id = R.id.tvTargetInch;
      TextView tvTargetInch = rootView.findViewById(R.id.tvTargetInch);
      if (tvTargetInch == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a
      // QMUIWindowInsetLayout2, even when every child was found.
      return new ActivityModifyPhotoSizeBinding((QMUIWindowInsetLayout2) rootView, bannerView,
          clBottom, etHeight, etWidth, ivSave, ivAddImg, layoutView, whLayout, rvType, showImg,
          topBar, tvImageInfo, tvTargetInch);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message shows
    // an entry such as llwh rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
