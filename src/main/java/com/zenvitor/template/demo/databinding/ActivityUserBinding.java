/*
 * Maps the user account screen, R.layout.activity_user, onto twelve typed child fields: text views
 * for account and membership details, the header image, two row layouts and the top bar. Both
 * inflate overloads end in bind, which resolves the twelve ids in a fixed sequence. bind builds
 * the binding only if each id is found, and otherwise throws with the resource name of the first
 * absent one. Every view bind resolves is kept as a public final field, and the root must be a
 * QMUIWindowInsetLayout.
 */
package com.zenvitor.template.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.yiganza.enozhhu.hagjan.R;

public final class ActivityUserBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout root;

  /**
   * Most field names add a type suffix to the layout id. This one comes from R.id.changePassword.
   * Likewise continueVip, delAccount, loginOut, nick, username, vipAvailableDays, vipState and
   * vipType map to the suffixed text fields below.
   */
  @NonNull
  public final RelativeLayout changePasswordLayout;

  @NonNull
  public final TextView continueVipText;

  @NonNull
  public final TextView delAccountText;

  /**
   * Resolved from R.id.header, not a headerImage id.
   */
  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final RelativeLayout limitDayLayout;

  @NonNull
  public final TextView loginOutText;

  @NonNull
  public final TextView nickText;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final TextView usernameText;

  @NonNull
  public final TextView vipAvailableDaysText;

  @NonNull
  public final TextView vipStateText;

  @NonNull
  public final TextView vipTypeText;

  /**
   * Parameter order matches bind's lookup order, which is alphabetical by id. Adjacent same-typed
   * parameters such as vipStateText and vipTypeText would compile if swapped and silently bind the
   * wrong views.
   */
  private ActivityUserBinding(@NonNull QMUIWindowInsetLayout root,
      @NonNull RelativeLayout changePasswordLayout, @NonNull TextView continueVipText,
      @NonNull TextView delAccountText, @NonNull ImageView headerImage,
      @NonNull RelativeLayout limitDayLayout, @NonNull TextView loginOutText,
      @NonNull TextView nickText, @NonNull QMUITopBarLayout topBar, @NonNull TextView usernameText,
      @NonNull TextView vipAvailableDaysText, @NonNull TextView vipStateText,
      @NonNull TextView vipTypeText) {
    this.root = root;
    this.changePasswordLayout = changePasswordLayout;
    this.continueVipText = continueVipText;
    this.delAccountText = delAccountText;
    this.headerImage = headerImage;
    this.limitDayLayout = limitDayLayout;
    this.loginOutText = loginOutText;
    this.nickText = nickText;
    this.topBar = topBar;
    this.usernameText = usernameText;
    this.vipAvailableDaysText = vipAvailableDaysText;
    this.vipStateText = vipStateText;
    this.vipTypeText = vipTypeText;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root itself, with the parent used
    // only for layout params.
    View root = inflater.inflate(R.layout.activity_user, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor's parameters; a missing changePassword
      // row is reported before any later absent id.
      id = R.id.changePassword;
      RelativeLayout changePasswordLayout = rootView.findViewById(id);
      if (changePasswordLayout == null) {
        break missingId;
      }

      id = R.id.continueVip;
      TextView continueVipText = rootView.findViewById(id);
      if (continueVipText == null) {
        break missingId;
      }

      id = R.id.delAccount;
      TextView delAccountText = rootView.findViewById(id);
      if (delAccountText == null) {
        break missingId;
      }

      id = R.id.header;
      ImageView headerImage = rootView.findViewById(id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.limitDayLayout;
      RelativeLayout limitDayLayout = rootView.findViewById(id);
      if (limitDayLayout == null) {
        break missingId;
      }

      id = R.id.loginOut;
      TextView loginOutText = rootView.findViewById(id);
      if (loginOutText == null) {
        break missingId;
      }

      id = R.id.nick;
      TextView nickText = rootView.findViewById(id);
      if (nickText == null) {
        break missingId;
      }

      // topBar is checked after nick, so a layout lacking both reports only nick.
      id = R.id.topBar;
      QMUITopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.username;
      TextView usernameText = rootView.findViewById(id);
      if (usernameText == null) {
        break missingId;
      }

      id = R.id.vipAvailableDays;
      TextView vipAvailableDaysText = rootView.findViewById(id);
      if (vipAvailableDaysText == null) {
        break missingId;
      }

      id = R.id.vipState;
      TextView vipStateText = rootView.findViewById(id);
      if (vipStateText == null) {
        break missingId;
      }

      id = R.id.vipType;
      TextView vipTypeText = rootView.findViewById(id);
      if (vipTypeText == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root is a QMUIWindowInsetLayout.
      return new ActivityUserBinding((QMUIWindowInsetLayout) rootView, changePasswordLayout,
          continueVipText, delAccountText, headerImage, limitDayLayout, loginOutText, nickText,
          topBar, usernameText, vipAvailableDaysText, vipStateText, vipTypeText);
    }
    // id retains the id of the failing lookup, e.g. R.id.vipState if every earlier view resolved,
    // and its resource name forms the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
