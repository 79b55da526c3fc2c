/*
 * Gives typed access to the views of the activity_login_index layout. inflate builds the tree and
 * passes its root to bind, which checks twelve IDs in order before constructing the binding.
 * Unlike the code-login layout, login_code here is a QMUIAlphaTextView and login_mobile is an
 * image button, because each layout declares its own view types for the same ID names.
 */
package com.zenvitor.template.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.yiganza.enozhhu.hagjan.R;

public final class ActivityLoginIndexBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind requires the root to be a QMUIWindowInsetLayout2.
   */
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  @NonNull
  public final QMUIAlphaTextView loginCode;

  @NonNull
  public final QMUIAlphaImageButton loginHuawei;

  @NonNull
  public final QMUIAlphaImageButton loginMobile;

  @NonNull
  public final QMUIAlphaImageButton loginPassword;

  @NonNull
  public final ImageView loginPolicyAgree;

  @NonNull
  public final TextView loginPrivacyPolicy;

  @NonNull
  public final TextView loginUserAgreement;

  @NonNull
  public final QMUIAlphaImageButton loginWechat;

  @NonNull
  public final TextView mobile;

  @NonNull
  public final TextView mobileNet;

  @NonNull
  public final QMUITopBarLayout topBar;

  /**
   * The constructor is private and reached only from bind, which passes views already confirmed
   * present.
   */
  private ActivityLoginIndexBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull QMUIAlphaTextView loginCode, @NonNull QMUIAlphaImageButton loginHuawei,
      @NonNull QMUIAlphaImageButton loginMobile, @NonNull QMUIAlphaImageButton loginPassword,
      @NonNull LinearLayout loginPolicy, @NonNull ImageView loginPolicyAgree,
      @NonNull TextView loginPrivacyPolicy, @NonNull TextView loginUserAgreement,
      @NonNull QMUIAlphaImageButton loginWechat, @NonNull TextView mobile,
      @NonNull TextView mobileNet, @NonNull QMUITopBarLayout topBar) {
    this.rootView = rootView;
    this.loginCode = loginCode;
    this.loginHuawei = loginHuawei;
    this.loginMobile = loginMobile;
    this.loginPassword = loginPassword;
    this.loginPolicyAgree = loginPolicyAgree;
    this.loginPrivacyPolicy = loginPrivacyPolicy;
    this.loginUserAgreement = loginUserAgreement;
    this.loginWechat = loginWechat;
    this.mobile = mobile;
    this.mobileNet = mobileNet;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates without a parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument stops the inflater from attaching, so only the explicit addView below
    // does that. A true flag with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.activity_login_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginIndexBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so when a check breaks out of this block, id still names
    // the failing view for the message below.
    missingId: {
      id = R.id.login_code;
      // findViewById returns the view with the matching ID from rootView or one of its
      // descendants. The assignment throws ClassCastException if that view is not a
      // QMUIAlphaTextView.
      QMUIAlphaTextView loginCode = rootView.findViewById(id);
      if (loginCode == null) {
        break missingId;
      }

      id = R.id.login_huawei;
      QMUIAlphaImageButton loginHuawei = rootView.findViewById(id);
      if (loginHuawei == null) {
        break missingId;
      }

      id = R.id.login_mobile;
      QMUIAlphaImageButton loginMobile = rootView.findViewById(id);
      if (loginMobile == null) {
        break missingId;
      }

      id = R.id.login_password;
      QMUIAlphaImageButton loginPassword = rootView.findViewById(id);
      if (loginPassword == null) {
        break missingId;
      }

      id = R.id.login_policy;
      LinearLayout loginPolicy = rootView.findViewById(id);
      if (loginPolicy == null) {
        break missingId;
      }

      id = R.id.login_policy_agree;
      ImageView loginPolicyAgree = rootView.findViewById(id);
      if (loginPolicyAgree == null) {
        break missingId;
      }

      id = R.id.login_privacy_policy;
      TextView loginPrivacyPolicy = rootView.findViewById(id);
      if (loginPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.login_user_agreement;
      TextView loginUserAgreement = rootView.findViewById(id);
      if (loginUserAgreement == null) {
        break missingId;
      }

      id = R.id.login_wechat;
      QMUIAlphaImageButton loginWechat = rootView.findViewById(id);
      if (loginWechat == null) {
        break missingId;
      }

      // The mobile and mobile_net text views are both required. A layout missing either one fails
      // here even if every earlier view was found.
      id = R.id.mobile;
      TextView mobile = rootView.findViewById(id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.mobile_net;
      TextView mobileNet = rootView.findViewById(id);
      if (mobileNet == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast fails if the root is not a
      // QMUIWindowInsetLayout2.
      return new ActivityLoginIndexBinding((QMUIWindowInsetLayout2) rootView, loginCode,
          loginHuawei, loginMobile, loginPassword, loginPolicy, loginPolicyAgree,
          loginPrivacyPolicy, loginUserAgreement, loginWechat, mobile, mobileNet, topBar);
    }
    // The error reports the resource name of the first absent ID, such as an entry ending in
    // id/topBar, rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
