/*
 * View binding for the about-us layout. inflate inflates R.layout.activity_about_us and passes the
 * root to bind. bind finds the top bar and three text views by ID and throws a
 * NullPointerException naming the first ID it cannot find. The root must be a
 * QMUIWindowInsetLayout, because bind casts it to that type.
 */
package com.zenvitor.template.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.yiganza.enozhhu.hagjan.R;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout rootView;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvCustomerService;

  @NonNull
  public final TextView tvServiceDes;

  private ActivityAboutUsBinding(@NonNull QMUIWindowInsetLayout rootView,
      @NonNull QMUITopBarLayout topBar, @NonNull TextView tvAppVersion,
      @NonNull TextView tvCustomerService, @NonNull TextView tvServiceDes) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.tvAppVersion = tvAppVersion;
    this.tvCustomerService = tvCustomerService;
    this.tvServiceDes = tvServiceDes;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root by hand. An attachToParent of true
    // therefore needs a non-null parent, because parent.addView is called on it.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its ID in id before the lookup, so after a break id names the missing view.
    // For example, a layout without tv_customer_service ends in an exception naming that resource.
    missingId: {
      id = R.id.topBar;
      QMUITopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = rootView.findViewById(id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_customer_service;
      TextView tvCustomerService = rootView.findViewById(id);
      if (tvCustomerService == null) {
        break missingId;
      }

      id = R.id.tv_service_des;
      TextView tvServiceDes = rootView.findViewById(id);
      if (tvServiceDes == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is any other view type.
      return new ActivityAboutUsBinding((QMUIWindowInsetLayout) rootView, topBar, tvAppVersion,
          tvCustomerService, tvServiceDes);
    }
    // Turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
