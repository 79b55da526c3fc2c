/*
 * Binds the activity_photograph layout to typed fields: an AutoFitTextureView, several
 * QMUIAlphaImageButton and QMUIAlphaTextView controls, ConstraintLayout containers, a RecyclerView
 * and three plain View instances. A caller gets an instance from inflate, which builds the tree
 * and calls bind, or from bind on a tree it already has. bind looks up twenty-six IDs in a fixed
 * order and stops at the first one missing, so an instance either has every field set or is never
 * created. The root must be a QMUIWindowInsetLayout2 for the final cast to succeed.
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

import com.zenvitor.template.demo.view.camera2.AutoFitTextureView;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.yiganza.enozhhu.hagjan.R;

public final class ActivityPhotographBinding implements ViewBinding {
  /**
   * Reached only through getRoot; it is the same view object that was passed to bind.
   */
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  /**
   * Each field here is its layout ID written in camelCase, for example auto_fit_texture_view
   * becomes autoFitTextureView, which helps when tracing a field back to the layout.
   */
  @NonNull
  public final AutoFitTextureView autoFitTextureView;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout cltAp;

  @NonNull
  public final ConstraintLayout cltPosition;

  /**
   * cltip is a separate ID from clt_position.
   */
  @NonNull
  public final ConstraintLayout cltip;

  @NonNull
  public final ImageView imgPosition;

  @NonNull
  public final ImageView imgShape;

  @NonNull
  public final QMUIAlphaImageButton qibAblum;

  @NonNull
  public final QMUIAlphaImageButton qibBack;

  @NonNull
  public final QMUIAlphaImageButton qibFlash;

  @NonNull
  public final QMUIAlphaImageButton qibPhotograph;

  /**
   * qibPhotograph1 is a separate view from qibPhotograph, found under qib_photograph1, and both
   * must be present in the layout.
   */
  @NonNull
  public final QMUIAlphaImageButton qibPhotograph1;

  @NonNull
  public final QMUIAlphaImageButton qibPicter;

  @NonNull
  public final QMUIAlphaImageButton qibPosition;

  @NonNull
  public final QMUIAlphaImageButton qibSwitch;

  @NonNull
  public final QMUIAlphaImageButton qibTip;

  @NonNull
  public final QMUIAlphaTextView qtvChild;

  @NonNull
  public final QMUIAlphaTextView qtvMan;

  @NonNull
  public final QMUIAlphaTextView qtvWoman;

  /**
   * Declared as RecyclerView, so bind will throw ClassCastException if the view under
   * recycler_woman is of another class.
   */
  @NonNull
  public final RecyclerView recyclerWoman;

  /**
   * vLineChild, vLineMan and vLineWoman are typed only as View, so bind accepts any view class
   * under their IDs, and callers get only View methods without a cast.
   */
  @NonNull
  public final View vLineChild;

  @NonNull
  public final View vLineMan;

  @NonNull
  public final View vLineWoman;

  /**
   * bannerView, tv1 and tv2 are required by bind but stored in no field. Removing any
   * of them from the layout makes bind throw.
   */
  private ActivityPhotographBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull AutoFitTextureView autoFitTextureView, @NonNull FrameLayout bannerView,
      @NonNull ConstraintLayout cl1, @NonNull ConstraintLayout cltAp,
      @NonNull ConstraintLayout cltPosition, @NonNull ConstraintLayout cltip,
      @NonNull ImageView imgPosition, @NonNull ImageView imgShape,
      @NonNull QMUIAlphaImageButton qibAblum, @NonNull QMUIAlphaImageButton qibBack,
      @NonNull QMUIAlphaImageButton qibFlash, @NonNull QMUIAlphaImageButton qibPhotograph,
      @NonNull QMUIAlphaImageButton qibPhotograph1, @NonNull QMUIAlphaImageButton qibPicter,
      @NonNull QMUIAlphaImageButton qibPosition, @NonNull QMUIAlphaImageButton qibSwitch,
      @NonNull QMUIAlphaImageButton qibTip, @NonNull QMUIAlphaTextView qtvChild,
      @NonNull QMUIAlphaTextView qtvMan, @NonNull QMUIAlphaTextView qtvWoman,
      @NonNull RecyclerView recyclerWoman, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull View vLineChild, @NonNull View vLineMan, @NonNull View vLineWoman) {
    this.rootView = rootView;
    this.autoFitTextureView = autoFitTextureView;
    this.cl1 = cl1;
    this.cltAp = cltAp;
    this.cltPosition = cltPosition;
    this.cltip = cltip;
    this.imgPosition = imgPosition;
    this.imgShape = imgShape;
    this.qibAblum = qibAblum;
    this.qibBack = qibBack;
    this.qibFlash = qibFlash;
    this.qibPhotograph = qibPhotograph;
    this.qibPhotograph1 = qibPhotograph1;
    this.qibPicter = qibPicter;
    this.qibPosition = qibPosition;
    this.qibSwitch = qibSwitch;
    this.qibTip = qibTip;
    this.qtvChild = qtvChild;
    this.qtvMan = qtvMan;
    this.qtvWoman = qtvWoman;
    this.recyclerWoman = recyclerWoman;
    this.vLineChild = vLineChild;
    this.vLineMan = vLineMan;
    this.vLineWoman = vLineWoman;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotographBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the root's layout params come
    // from no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotographBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent so the root gets layout params suited to it, but attached only by
    // the addView below, which keeps it from being added twice.
    View root = inflater.inflate(R.layout.activity_photograph, parent, false);
    if (attachToParent) {
      // With attachToParent true a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotographBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its ID.
    int id;
    // id is reassigned before every lookup, so after a break it names the view that came back
    // null; the success path returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.auto_fit_texture_view;
      // Each result is cast to the declared local type, so a view that has the right ID but the
      // wrong class throws ClassCastException rather than yielding null.
      AutoFitTextureView autoFitTextureView = rootView.findViewById(R.id.auto_fit_texture_view);
      if (autoFitTextureView == null) {
        break missingId;
      }

      id = R.id.bannerView;
      FrameLayout bannerView = rootView.findViewById(R.id.bannerView);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.cl1;
      ConstraintLayout cl1 = rootView.findViewById(R.id.cl1);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.clt_ap;
      ConstraintLayout cltAp = rootView.findViewById(R.id.clt_ap);
      if (cltAp == null) {
        break missingId;
      }

      id = R.id.clt_position;
      ConstraintLayout cltPosition = rootView.findViewById(R.id.clt_position);
      if (cltPosition == null) {
        break missingId;
      }

      id = R.id.cltip;
      ConstraintLayout cltip = rootView.findViewById(R.id.cltip);
      if (cltip == null) {
        break missingId;
      }

      id = R.id.img_position;
      ImageView imgPosition = rootView.findViewById(R.id.img_position);
      if (imgPosition == null) {
        break missingId;
      }

      id = R.id.img_shape;
      ImageView imgShape = rootView.findViewById(R.id.img_shape);
      if (imgShape == null) {
        break missingId;
      }

      id = R.id.qib_ablum;
      QMUIAlphaImageButton qibAblum = rootView.findViewById(R.id.qib_ablum);
      if (qibAblum == null) {
        break missingId;
      }

      id = R.id.qib_back;
      QMUIAlphaImageButton qibBack = rootView.findViewById(R.id.qib_back);
      if (qibBack == null) {
        break missingId;
      }

      id = R.id.qib_flash;
      QMUIAlphaImageButton qibFlash = rootView.findViewById(R.id.qib_flash);
      if (qibFlash == null) {
        break missingId;
      }

      id = R.id.qib_photograph;
      QMUIAlphaImageButton qibPhotograph = rootView.findViewById(R.id.qib_photograph);
      if (qibPhotograph == null) {
        break missingId;
      }

      id = R.id.qib_photograph1;
      QMUIAlphaImageButton qibPhotograph1 = rootView.findViewById(R.id.qib_photograph1);
      if (qibPhotograph1 == null) {
        break missingId;
      }

      id = R.id.qib_picter;
      QMUIAlphaImageButton qibPicter = rootView.findViewById(R.id.qib_picter);
      if (qibPicter == null) {
        break missingId;
      }

      id = R.id.qib_position;
      QMUIAlphaImageButton qibPosition = rootView.findViewById(R.id.qib_position);
      if (qibPosition == null) {
        break missingId;
      }

      id = R.id.qib_switch;
      QMUIAlphaImageButton qibSwitch = rootView.findViewById(R.id.qib_switch);
      if (qibSwitch == null) {
        break missingId;
      }

      id = R.id.qib_tip;
      QMUIAlphaImageButton qibTip = rootView.findViewById(R.id.qib_tip);
      if (qibTip == null) {
        break missingId;
      }

      id = R.id.qtv_child;
      QMUIAlphaTextView qtvChild = rootView.findViewById(R.id.qtv_child);
      if (qtvChild == null) {
        break missingId;
      }

      id = R.id.qtv_man;
      QMUIAlphaTextView qtvMan = rootView.findViewById(R.id.qtv_man);
      if (qtvMan == null) {
        break missingId;
      }

      id = R.id.qtv_woman;
      QMUIAlphaTextView qtvWoman = rootView.findViewById(R.id.qtv_woman);
      if (qtvWoman == null) {
        break missingId;
      }

      id = R.id.recycler_woman;
      RecyclerView recyclerWoman = rootView.findViewById(R.id.recycler_woman);
      if (recyclerWoman == null) {
        break missingId;
      }

      // tv1 and tv2 are checked just like the stored views, so the order of checks decides which
      // ID the error reports. For example, if tv1 and v_line_man are both missing, the message
      // names tv1, because tv1 is checked first.
      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(R.id.tv1);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(R.id.tv2);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.v_line_child;
      View vLineChild = rootView.findViewById(R.id.v_line_child);
      if (vLineChild == null) {
        break missingId;
      }

      id = R.id.v_line_man;
      View vLineMan = rootView.findViewById(R.id.v_line_man);
      if (vLineMan == null) {
        break missingId;
      }

      id = R.id.v_line_woman;
      View vLineWoman = rootView.findViewById(R.id.v_line_woman);
      if (vLineWoman == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list. Nine QMUIAlphaImageButton
      // arguments and four ConstraintLayout arguments sit next to each other, so swapping two of
      // them would still compile but would bind the wrong view to a field.
      return new ActivityPhotographBinding((QMUIWindowInsetLayout2) rootView, autoFitTextureView,
          bannerView, cl1, cltAp, cltPosition, cltip, imgPosition, imgShape, qibAblum, qibBack,
          qibFlash, qibPhotograph, qibPhotograph1, qibPicter, qibPosition, qibSwitch, qibTip,
          qtvChild, qtvMan, qtvWoman, recyclerWoman, tv1, tv2, vLineChild, vLineMan, vLineWoman);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the missing layout entry, such as qib_tip, instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
