/*
 * Gives typed access to the views of the activity_login_password layout. inflate creates the tree
 * and delegates to bind, which checks nine IDs in a fixed order. It either throws for the first
 * absent one or builds a binding whose final fields are set once.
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
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.yiganza.enozhhu.hagjan.R;

public final class ActivityLoginPasswordBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to this type.
   */
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  @NonNull
  public final QMUIAlphaImageButton login;

  @NonNull
  public final EditText loginAccount;

  /**
   * Holds the view with ID login_password. In this layout that is an EditText, while the other
   * login layouts use the same ID name for an image button.
   */
  @NonNull
  public final EditText loginPasswordInput;

  @NonNull
  public final QMUIAlphaImageButton loginPasswordOp;

  @NonNull
  public final ImageView loginPolicyAgree;

  @NonNull
  public final TextView loginPrivacyPolicy;

  @NonNull
  public final TextView loginUserAgreement;

  @NonNull
  public final QMUITopBarLayout topBar;

  /**
   * The constructor is private and called only from bind, after each view has been checked for
   * presence.
   */
  private ActivityLoginPasswordBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull QMUIAlphaImageButton login, @NonNull EditText loginAccount,
      @NonNull EditText loginPasswordInput, @NonNull QMUIAlphaImageButton loginPasswordOp,
      @NonNull LinearLayout loginPolicy, @NonNull ImageView loginPolicyAgree,
      @NonNull TextView loginPrivacyPolicy, @NonNull TextView loginUserAgreement,
      @NonNull QMUITopBarLayout topBar) {
    this.rootView = rootView;
    this.login = login;
    this.loginAccount = loginAccount;
    this.loginPasswordInput = loginPasswordInput;
    this.loginPasswordOp = loginPasswordOp;
    this.loginPolicyAgree = loginPolicyAgree;
    this.loginPrivacyPolicy = loginPrivacyPolicy;
    this.loginUserAgreement = loginUserAgreement;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload uses no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false, so attaching happens only through the addView below.
    // That call throws a NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_login_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginPasswordBinding bind(@NonNull View rootView) {
    // id tracks the ID currently being looked up, so the exception after the block names the view
    // that stopped the binding.
    int id;
    missingId: {
      id = R.id.login;
      QMUIAlphaImageButton login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.login_account;
      EditText loginAccount = rootView.findViewById(id);
      if (loginAccount == null) {
        break missingId;
      }

      id = R.id.login_password;
      // The EditText assignment throws ClassCastException if this layout's login_password view has
      // any other type.
      EditText loginPasswordInput = rootView.findViewById(id);
      if (loginPasswordInput == null) {
        break missingId;
      }

      id = R.id.login_password_op;
      QMUIAlphaImageButton loginPasswordOp = rootView.findViewById(id);
      if (loginPasswordOp == null) {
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

      id = R.id.topBar;
      QMUITopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only when all nine views were found. The cast requires the root to be a
      // QMUIWindowInsetLayout2.
      return new ActivityLoginPasswordBinding((QMUIWindowInsetLayout2) rootView, login,
          loginAccount, loginPasswordInput, loginPasswordOp, loginPolicy, loginPolicyAgree,
          loginPrivacyPolicy, loginUserAgreement, topBar);
    }
    // The resource name of the absent ID is reported, so a missing topBar shows its full id/topBar
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
