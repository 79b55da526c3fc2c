/*
 * View binding for the change-picture-background layout. inflate inflates
 * R.layout.activity_change_pic_bg and passes the root to bind. bind looks up nine views by ID and
 * fails on the first one missing. The constructor maps the found views to fields under new names:
 * ibReview to reviewButton, layoutView to contentLayout, rvBgImg to bgImageList, showImg to
 * showImage and viewBgImg to bgImageView. The root must be a QMUIWindowInsetLayout2.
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

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.yiganza.enozhhu.hagjan.R;

public final class ActivityChangePicBgBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  /**
   * Holds the view with ID ibReview.
   */
  @NonNull
  public final QMUIAlphaImageButton reviewButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Holds the view with ID rvBgImg.
   */
  @NonNull
  public final RecyclerView bgImageList;

  @NonNull
  public final ImageView showImage;

  @NonNull
  public final QMUITopBarLayout topBar;

  /**
   * Holds the view with ID viewBgImg.
   */
  @NonNull
  public final ImageView bgImageView;

  /**
   * Receives all nine views found by bind, in lookup order, and assigns them to fields under their
   * new names.
   */
  private ActivityChangePicBgBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull FrameLayout bannerLayout, @NonNull ConstraintLayout clBottom,
      @NonNull QMUIAlphaImageButton ibReview, @NonNull ConstraintLayout layoutView,
      @NonNull RecyclerView rvBgImg, @NonNull ImageView showImg, @NonNull TextView title,
      @NonNull QMUITopBarLayout topBar, @NonNull ImageView viewBgImg) {
    this.rootView = rootView;
    this.reviewButton = ibReview;
    this.contentLayout = layoutView;
    this.bgImageList = rvBgImg;
    this.showImage = showImg;
    this.topBar = topBar;
    this.bgImageView = viewBgImg;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePicBgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePicBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adds the root by hand when attachToParent is true, so the parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_change_pic_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePicBgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // All nine IDs are required, including bannerView, clBottom and title, and a layout missing
    // any of them makes bind throw. id always holds the current lookup, so after a break it names
    // the missing view.
    missingId: {
      id = R.id.bannerView;
      FrameLayout bannerLayout = rootView.findViewById(id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.clBottom;
      ConstraintLayout clBottom = rootView.findViewById(id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.ibReview;
      QMUIAlphaImageButton ibReview = rootView.findViewById(id);
      if (ibReview == null) {
        break missingId;
      }

      id = R.id.layoutView;
      ConstraintLayout layoutView = rootView.findViewById(id);
      if (layoutView == null) {
        break missingId;
      }

      id = R.id.rvBgImg;
      RecyclerView rvBgImg = rootView.findViewById(id);
      if (rvBgImg == null) {
        break missingId;
      }

      id = R.id.showImg;
      ImageView showImg = rootView.findViewById(id);
      if (showImg == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.viewBgImg;
      ImageView viewBgImg = rootView.findViewById(id);
      if (viewBgImg == null) {
        break missingId;
      }

      // The cast throws if the root is not a QMUIWindowInsetLayout2.
      return new ActivityChangePicBgBinding((QMUIWindowInsetLayout2) rootView, bannerLayout,
          clBottom, ibReview, layoutView, rvBgImg, showImg, title, topBar, viewBgImg);
    }
    // The resource name of the missing ID goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
