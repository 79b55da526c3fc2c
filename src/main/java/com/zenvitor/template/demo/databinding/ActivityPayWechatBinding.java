/*
 * Binds the activity_pay_wechat layout to a top bar and a WebView, and expects the root to be a
 * QMUIWindowInsetLayout2. inflate creates the tree and bind fills the fields, checking topBar
 * first and webView second. A missing view makes bind throw with that view's resource name instead
 * of returning a partly filled object.
 */
package com.zenvitor.template.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.yiganza.enozhhu.hagjan.R;

public final class ActivityPayWechatBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final WebView webView;

  private ActivityPayWechatBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull QMUITopBarLayout topBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayWechatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root; the explicit addView below does
    // that when requested, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_pay_wechat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayWechatBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its ID.
    int id;
    missingId: {
      id = R.id.topBar;
      QMUITopBarLayout topBar = rootView.findViewById(R.id.topBar);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(R.id.webView);
      if (webView == null) {
        break missingId;
      }

      return new ActivityPayWechatBinding((QMUIWindowInsetLayout2) rootView, topBar, webView);
    }
    // id still holds the last ID tried, which is the one that came back null; getResourceName
    // turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
