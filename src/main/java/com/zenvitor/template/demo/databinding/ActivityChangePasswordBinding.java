/*
 * View binding for the change-password layout. inflate inflates R.layout.activity_change_password
 * and hands the root to bind. bind looks up eight views by ID in a fixed order and stores them in
 * final fields. Field names differ from the IDs: changeButton is R.id.change, the inputs are
 * login_password, login_password1 and login_password2, and each toggle uses the matching ID with
 * an _op suffix. The first ID not found stops the lookup and is named in a NullPointerException,
 * and the root must be a QMUIWindowInsetLayout2.
 */
package com.zenvitor.template.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.yiganza.enozhhu.hagjan.R;

public final class ActivityChangePasswordBinding implements ViewBinding {
  /**
   * Typed as QMUIWindowInsetLayout2, which is the type bind casts the root to.
   */
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  /**
   * Bound to R.id.change.
   */
  @NonNull
  public final QMUIAlphaTextView changeButton;

  /**
   * Bound to R.id.login_password. The numbered inputs that follow use login_password1 and
   * login_password2.
   */
  @NonNull
  public final EditText loginPasswordInput;

  @NonNull
  public final EditText loginPasswordInput1;

  @NonNull
  public final EditText loginPasswordInput2;

  /**
   * Bound to R.id.login_password_op. The numbered toggles pair with inputs of the same suffix
   * through login_password_op1 and login_password_op2.
   */
  @NonNull
  public final QMUIAlphaImageButton loginPasswordToggle;

  @NonNull
  public final QMUIAlphaImageButton loginPasswordToggle1;

  @NonNull
  public final QMUIAlphaImageButton loginPasswordToggle2;

  /**
   * Bound to R.id.topBar, the last view looked up.
   */
  @NonNull
  public final QMUITopBarLayout topBar;

  private ActivityChangePasswordBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull QMUIAlphaTextView changeButton, @NonNull EditText loginPasswordInput,
      @NonNull EditText loginPasswordInput1, @NonNull EditText loginPasswordInput2,
      @NonNull QMUIAlphaImageButton loginPasswordToggle,
      @NonNull QMUIAlphaImageButton loginPasswordToggle1,
      @NonNull QMUIAlphaImageButton loginPasswordToggle2, @NonNull QMUITopBarLayout topBar) {
    this.rootView = rootView;
    this.changeButton = changeButton;
    this.loginPasswordInput = loginPasswordInput;
    this.loginPasswordInput1 = loginPasswordInput1;
    this.loginPasswordInput2 = loginPasswordInput2;
    this.loginPasswordToggle = loginPasswordToggle;
    this.loginPasswordToggle1 = loginPasswordToggle1;
    this.loginPasswordToggle2 = loginPasswordToggle2;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root by hand. An attachToParent of true
    // therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so after a break it still holds the missing ID. For example, a
    // layout lacking login_password_op1 fails with that name, and the later lookups never run.
    missingId: {
      id = R.id.change;
      QMUIAlphaTextView changeButton = rootView.findViewById(id);
      if (changeButton == null) {
        break missingId;
      }

      id = R.id.login_password;
      EditText loginPasswordInput = rootView.findViewById(id);
      if (loginPasswordInput == null) {
        break missingId;
      }

      id = R.id.login_password1;
      EditText loginPasswordInput1 = rootView.findViewById(id);
      if (loginPasswordInput1 == null) {
        break missingId;
      }

      id = R.id.login_password2;
      EditText loginPasswordInput2 = rootView.findViewById(id);
      if (loginPasswordInput2 == null) {
        break missingId;
      }

      id = R.id.login_password_op;
      QMUIAlphaImageButton loginPasswordToggle = rootView.findViewById(id);
      if (loginPasswordToggle == null) {
        break missingId;
      }

      id = R.id.login_password_op1;
      QMUIAlphaImageButton loginPasswordToggle1 = rootView.findViewById(id);
      if (loginPasswordToggle1 == null) {
        break missingId;
      }

      id = R.id.login_password_op2;
      QMUIAlphaImageButton loginPasswordToggle2 = rootView.findViewById(id);
      if (loginPasswordToggle2 == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // The constructor arguments follow the field order, not the lookup order, and the cast fails
      // if the root is not a QMUIWindowInsetLayout2.
      return new ActivityChangePasswordBinding((QMUIWindowInsetLayout2) rootView, changeButton,
          loginPasswordInput, loginPasswordInput1, loginPasswordInput2, loginPasswordToggle,
          loginPasswordToggle1, loginPasswordToggle2, topBar);
    }
    // Converts the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
