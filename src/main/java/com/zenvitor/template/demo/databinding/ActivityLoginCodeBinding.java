/*
 * Gives typed access to the views of the activity_login_code layout so callers avoid repeated ID
 * lookups. Both inflate overloads build the tree from that layout and pass its root to bind. bind
 * looks up each required child by ID, throws as soon as one is absent, and otherwise hands every
 * view to the private constructor. The root and public fields are final and set once. Adding a
 * view to the layout therefore means adding its lookup in bind together with its constructor
 * parameter and assignment.
 */
package com.zenvitor.template.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class ActivityLoginCodeBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to this type, so the layout's top element must
   * be a QMUIWindowInsetLayout2.
   */
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  @NonNull
  public final QMUIAlphaImageButton login;

  @NonNull
  public final EditText loginCode;

  @NonNull
  public final QMUIAlphaTextView loginCodeGet;

  @NonNull
  public final QMUIAlphaImageButton loginHuawei;

  @NonNull
  public final EditText loginMobile;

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
  public final QMUITopBarLayout topBar;

  private ActivityLoginCodeBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull QMUIAlphaImageButton login, @NonNull EditText loginCode,
      @NonNull QMUIAlphaTextView loginCodeGet, @NonNull QMUIAlphaImageButton loginHuawei,
      @NonNull EditText loginMobile, @NonNull QMUIAlphaImageButton loginPassword,
      @NonNull LinearLayout loginPolicy, @NonNull ImageView loginPolicyAgree,
      @NonNull TextView loginPrivacyPolicy, @NonNull TextView loginUserAgreement,
      @NonNull QMUIAlphaImageButton loginWechat, @NonNull QMUITopBarLayout topBar) {
    this.rootView = rootView;
    this.login = login;
    this.loginCode = loginCode;
    this.loginCodeGet = loginCodeGet;
    this.loginHuawei = loginHuawei;
    this.loginMobile = loginMobile;
    this.loginPassword = loginPassword;
    this.loginPolicyAgree = loginPolicyAgree;
    this.loginPrivacyPolicy = loginPrivacyPolicy;
    this.loginUserAgreement = loginUserAgreement;
    this.loginWechat = loginWechat;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the new root gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false here, even when attaching. The parent only supplies
    // layout params, and the add happens below. Passing attachToParent true with a null parent
    // fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_login_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginCodeBinding bind(@NonNull View rootView) {
    // While a lookup runs, id holds that lookup's ID, so an early exit from the block leaves it
    // naming the view that was absent.
    int id;
    // A break out of this labeled block skips the return and falls through to the error. Lookups
    // run in a fixed order: if both login and topBar are absent, the message names login, the
    // first one tried.
    missingId: {
      id = R.id.login;
      QMUIAlphaImageButton login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.login_code;
      EditText loginCode = rootView.findViewById(id);
      if (loginCode == null) {
        break missingId;
      }

      id = R.id.login_code_get;
      QMUIAlphaTextView loginCodeGet = rootView.findViewById(id);
      if (loginCodeGet == null) {
        break missingId;
      }

      id = R.id.login_huawei;
      QMUIAlphaImageButton loginHuawei = rootView.findViewById(id);
      if (loginHuawei == null) {
        break missingId;
      }

      id = R.id.login_mobile;
      EditText loginMobile = rootView.findViewById(id);
      if (loginMobile == null) {
        break missingId;
      }

      id = R.id.login_password;
      QMUIAlphaImageButton loginPassword = rootView.findViewById(id);
      if (loginPassword == null) {
        break missingId;
      }

      // The policy container is required, so a layout lacking login_policy fails here before the
      // later checks run.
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

      id = R.id.topBar;
      QMUITopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // This is reached only when all twelve lookups succeeded. The cast throws ClassCastException
      // if the root is any other view type.
      return new ActivityLoginCodeBinding((QMUIWindowInsetLayout2) rootView, login, loginCode,
          loginCodeGet, loginHuawei, loginMobile, loginPassword, loginPolicy, loginPolicyAgree,
          loginPrivacyPolicy, loginUserAgreement, loginWechat, topBar);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the absent
    // entry instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
