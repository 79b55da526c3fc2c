/*
 * Binds the membership layout R.layout.activity_vip, which holds three numbered groups of name,
 * price, original price and container views, plus buy and open texts and the top bar. bind
 * resolves twenty-one child ids in sequence and either passes them all to the private constructor
 * or throws naming the first absent one. The constructor stores fifteen children as public fields.
 * The image views iv_top, ivtq1 to ivtq4 and vipPrivilege must still be present for bind to
 * succeed.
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

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.yiganza.enozhhu.hagjan.R;

public final class ActivityVipBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout2 root;

  @NonNull
  public final TextView buyNowText;

  /**
   * Resolved from R.id.name1, with vipName2 and vipName3 from name2 and name3. The digit ties each
   * name to the priceN, originalPriceN and vipLayoutN views with the same number.
   */
  @NonNull
  public final TextView vipName1;

  @NonNull
  public final TextView vipName2;

  @NonNull
  public final TextView vipName3;

  /**
   * Resolved from R.id.openVip; buyNowText likewise comes from R.id.buyNow.
   */
  @NonNull
  public final TextView openVipText;

  /**
   * originalPriceNText comes from R.id.originalPriceN and priceNText from R.id.priceN, for N from
   * 1 to 3.
   */
  @NonNull
  public final TextView originalPrice1Text;

  @NonNull
  public final TextView originalPrice2Text;

  @NonNull
  public final TextView originalPrice3Text;

  @NonNull
  public final TextView price1Text;

  @NonNull
  public final TextView price2Text;

  @NonNull
  public final TextView price3Text;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final LinearLayout vipLayout1;

  @NonNull
  public final LinearLayout vipLayout2;

  @NonNull
  public final LinearLayout vipLayout3;

  /**
   * Parameters follow bind's lookup order. Runs of same-typed parameters such as price1Text,
   * price2Text and price3Text still compile if two arguments are shifted, which would bind the
   * wrong views, so keep this order in step with bind.
   */
  private ActivityVipBinding(@NonNull QMUIWindowInsetLayout2 root, @NonNull TextView buyNowText,
      @NonNull ImageView ivTop, @NonNull ImageView ivtq1, @NonNull ImageView ivtq2,
      @NonNull ImageView ivtq3, @NonNull ImageView ivtq4,
      @NonNull TextView vipName1, @NonNull TextView vipName2, @NonNull TextView vipName3,
      @NonNull TextView openVipText, @NonNull TextView originalPrice1Text,
      @NonNull TextView originalPrice2Text, @NonNull TextView originalPrice3Text,
      @NonNull TextView price1Text, @NonNull TextView price2Text, @NonNull TextView price3Text,
      @NonNull QMUITopBarLayout topBar, @NonNull LinearLayout vipLayout1,
      @NonNull LinearLayout vipLayout2, @NonNull LinearLayout vipLayout3,
      @NonNull ImageView vipPrivilege) {
    this.root = root;
    this.buyNowText = buyNowText;
    this.vipName1 = vipName1;
    this.vipName2 = vipName2;
    this.vipName3 = vipName3;
    this.openVipText = openVipText;
    this.originalPrice1Text = originalPrice1Text;
    this.originalPrice2Text = originalPrice2Text;
    this.originalPrice3Text = originalPrice3Text;
    this.price1Text = price1Text;
    this.price2Text = price2Text;
    this.price3Text = price3Text;
    this.topBar = topBar;
    this.vipLayout1 = vipLayout1;
    this.vipLayout2 = vipLayout2;
    this.vipLayout3 = vipLayout3;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return root;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout's own root; the parent only contributes layout params.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.buyNow;
      TextView buyNowText = rootView.findViewById(id);
      if (buyNowText == null) {
        break missingId;
      }

      // The image ids iv_top and ivtq1 to ivtq4 are checked before any name or price view. A
      // layout lacking ivtq3 therefore fails naming ivtq3, even if name1 is also gone.
      id = R.id.iv_top;
      ImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.ivtq1;
      ImageView ivtq1 = rootView.findViewById(id);
      if (ivtq1 == null) {
        break missingId;
      }

      id = R.id.ivtq2;
      ImageView ivtq2 = rootView.findViewById(id);
      if (ivtq2 == null) {
        break missingId;
      }

      id = R.id.ivtq3;
      ImageView ivtq3 = rootView.findViewById(id);
      if (ivtq3 == null) {
        break missingId;
      }

      id = R.id.ivtq4;
      ImageView ivtq4 = rootView.findViewById(id);
      if (ivtq4 == null) {
        break missingId;
      }

      // Local names follow the ids; the constructor call below renames them to the vipName,
      // openVipText and priceText fields.
      id = R.id.name1;
      TextView name1 = rootView.findViewById(id);
      if (name1 == null) {
        break missingId;
      }

      id = R.id.name2;
      TextView name2 = rootView.findViewById(id);
      if (name2 == null) {
        break missingId;
      }

      id = R.id.name3;
      TextView name3 = rootView.findViewById(id);
      if (name3 == null) {
        break missingId;
      }

      id = R.id.openVip;
      TextView openVip = rootView.findViewById(id);
      if (openVip == null) {
        break missingId;
      }

      id = R.id.originalPrice1;
      TextView originalPrice1 = rootView.findViewById(id);
      if (originalPrice1 == null) {
        break missingId;
      }

      id = R.id.originalPrice2;
      TextView originalPrice2 = rootView.findViewById(id);
      if (originalPrice2 == null) {
        break missingId;
      }

      id = R.id.originalPrice3;
      TextView originalPrice3 = rootView.findViewById(id);
      if (originalPrice3 == null) {
        break missingId;
      }

      id = R.id.price1;
      TextView price1 = rootView.findViewById(id);
      if (price1 == null) {
        break missingId;
      }

      id = R.id.price2;
      TextView price2 = rootView.findViewById(id);
      if (price2 == null) {
        break missingId;
      }

      id = R.id.price3;
      TextView price3 = rootView.findViewById(id);
      if (price3 == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.vipLayout1;
      LinearLayout vipLayout1 = rootView.findViewById(id);
      if (vipLayout1 == null) {
        break missingId;
      }

      id = R.id.vipLayout2;
      LinearLayout vipLayout2 = rootView.findViewById(id);
      if (vipLayout2 == null) {
        break missingId;
      }

      id = R.id.vipLayout3;
      LinearLayout vipLayout3 = rootView.findViewById(id);
      if (vipLayout3 == null) {
        break missingId;
      }

      // vipPrivilege is checked last, so it is reported only when all twenty earlier ids resolved.
      id = R.id.vipPrivilege;
      ImageView vipPrivilege = rootView.findViewById(id);
      if (vipPrivilege == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root is a QMUIWindowInsetLayout2.
      return new ActivityVipBinding((QMUIWindowInsetLayout2) rootView, buyNowText, ivTop, ivtq1,
          ivtq2, ivtq3, ivtq4, name1, name2, name3, openVip, originalPrice1, originalPrice2,
          originalPrice3, price1, price2, price3, topBar, vipLayout1, vipLayout2, vipLayout3,
          vipPrivilege);
    }
    // id holds the value set before the failing break, e.g. R.id.price2, so the resource name pins
    // down the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
