/*
 * Wraps the view tree of R.layout.activity_privacy in typed final fields for its top bar and
 * progress web view, so callers need no findViewById calls. Both inflate overloads end in bind,
 * which finds the two children under the given root. It builds the binding only when both are
 * found and otherwise throws, naming the first absent view.
 */
package com.zenvitor.template.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenvitor.template.demo.view.ProgressWebView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.yiganza.enozhhu.hagjan.R;

public final class ActivityPrivacyBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout root;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final ProgressWebView webView;

  private ActivityPrivacyBinding(@NonNull QMUIWindowInsetLayout root,
      @NonNull QMUITopBarLayout topBar, @NonNull ProgressWebView webView) {
    this.root = root;
    this.topBar = topBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false returns the layout's own root, not the parent, while the parent
    // can still supply layout params; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.topBar;
      QMUITopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.webView;
      ProgressWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root element is a
      // QMUIWindowInsetLayout.
      return new ActivityPrivacyBinding((QMUIWindowInsetLayout) rootView, topBar, webView);
    }
    // id still holds the value set just before the failing break, so if only the web view is
    // absent it is R.id.webView and the message ends in a package:id/webView style name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
