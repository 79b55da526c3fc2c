/*
 * Gives typed access to the views of the activity_edit layout so callers do not have to look them
 * up by ID. Both inflate overloads build the view tree and then call bind, and bind can also be
 * called directly on a tree that is already inflated. bind looks up every required ID under the
 * root in a fixed order and passes the views to the private constructor, which keeps some of them
 * as public final fields. If any ID is absent, no instance is created and a NullPointerException
 * names the first missing ID. The root view must be a QMUIWindowInsetLayout2.
 */
package com.zenvitor.template.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenvitor.template.demo.view.EraserImageView;
import com.zenvitor.template.demo.view.stickeredit.StickerView;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIVerticalTextView;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.yiganza.enozhhu.hagjan.R;

public final class ActivityEditBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(), typed as the layout's outermost container.
   */
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  /**
   * Every public field is final and set once by the constructor from a view that bind has already
   * checked is non-null, so callers can use any field without a null check for as long as the
   * binding exists.
   */
  @NonNull
  public final View bgColorView;

  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final ConstraintLayout clChange;

  @NonNull
  public final ConstraintLayout clDraw;

  @NonNull
  public final ConstraintLayout cltBty;

  @NonNull
  public final EraserImageView eraserImage;

  @NonNull
  public final FrameLayout flEdit;

  @NonNull
  public final FrameLayout flNoBg;

  @NonNull
  public final QMUIAlphaImageButton ibReset;

  @NonNull
  public final QMUIAlphaImageButton ibReview;

  @NonNull
  public final QMUIAlphaImageButton ibUndo;

  @NonNull
  public final ImageView imgInit;

  @NonNull
  public final QMUIAlphaImageButton iv2Beauty;

  @NonNull
  public final QMUIAlphaImageButton iv2Face;

  @NonNull
  public final QMUIAlphaImageButton qibRedo;

  @NonNull
  public final QMUIAlphaImageButton qibUndo;

  @NonNull
  public final QMUIAlphaTextView qtvChild;

  @NonNull
  public final QMUIAlphaTextView qtvMan;

  @NonNull
  public final QMUIAlphaTextView qtvWoman;

  @NonNull
  public final RecyclerView recyclerWoman;

  @NonNull
  public final RecyclerView rvColor;

  @NonNull
  public final RecyclerView rvtype;

  @NonNull
  public final SeekBar sbBeauty;

  @NonNull
  public final SeekBar sbSize;

  @NonNull
  public final StickerView stickerView;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final QMUIVerticalTextView tvRight;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public final TextView tvcs;

  @NonNull
  public final TextView tvjb;

  /**
   * Private, so the only way to get an instance is through bind, which passes only non-null views
   * in its own lookup order. bannerView, line, line2, rg, tvBeauty, tvSizeName, viewLine and
   * viewPanel must exist for bind to succeed, but they are not kept in fields, so code that needs
   * them must call findViewById on getRoot().
   */
  private ActivityEditBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull FrameLayout bannerView, @NonNull View bgColorView,
      @NonNull ConstraintLayout clBg, @NonNull ConstraintLayout clChange,
      @NonNull ConstraintLayout clDraw, @NonNull ConstraintLayout cltBty,
      @NonNull EraserImageView eraserImage, @NonNull FrameLayout flEdit,
      @NonNull FrameLayout flNoBg, @NonNull QMUIAlphaImageButton ibReset,
      @NonNull QMUIAlphaImageButton ibReview, @NonNull QMUIAlphaImageButton ibUndo,
      @NonNull ImageView imgInit, @NonNull QMUIAlphaImageButton iv2Beauty,
      @NonNull QMUIAlphaImageButton iv2Face, @NonNull View line, @NonNull View line2,
      @NonNull QMUIAlphaImageButton qibRedo, @NonNull QMUIAlphaImageButton qibUndo,
      @NonNull QMUIAlphaTextView qtvChild, @NonNull QMUIAlphaTextView qtvMan,
      @NonNull QMUIAlphaTextView qtvWoman, @NonNull RecyclerView recyclerWoman,
      @NonNull ConstraintLayout rg, @NonNull RecyclerView rvColor, @NonNull RecyclerView rvtype,
      @NonNull SeekBar sbBeauty, @NonNull SeekBar sbSize, @NonNull StickerView stickerView,
      @NonNull QMUITopBarLayout topBar, @NonNull TextView tvBeauty,
      @NonNull QMUIVerticalTextView tvRight, @NonNull TextView tvSize, @NonNull TextView tvSizeName,
      @NonNull TextView tvTop, @NonNull TextView tvcs, @NonNull TextView tvjb,
      @NonNull View viewLine, @NonNull ConstraintLayout viewPanel) {
    this.rootView = rootView;
    this.bgColorView = bgColorView;
    this.clBg = clBg;
    this.clChange = clChange;
    this.clDraw = clDraw;
    this.cltBty = cltBty;
    this.eraserImage = eraserImage;
    this.flEdit = flEdit;
    this.flNoBg = flNoBg;
    this.ibReset = ibReset;
    this.ibReview = ibReview;
    this.ibUndo = ibUndo;
    this.imgInit = imgInit;
    this.iv2Beauty = iv2Beauty;
    this.iv2Face = iv2Face;
    this.qibRedo = qibRedo;
    this.qibUndo = qibUndo;
    this.qtvChild = qtvChild;
    this.qtvMan = qtvMan;
    this.qtvWoman = qtvWoman;
    this.recyclerWoman = recyclerWoman;
    this.rvColor = rvColor;
    this.rvtype = rvtype;
    this.sbBeauty = sbBeauty;
    this.sbSize = sbSize;
    this.stickerView = stickerView;
    this.topBar = topBar;
    this.tvRight = tvRight;
    this.tvSize = tvSize;
    this.tvTop = tvTop;
    this.tvcs = tvcs;
    this.tvjb = tvjb;
  }

  /**
   * Returns the same view that was passed to bind, the top of the inflated tree, which inflate has
   * already added to the parent when attachToParent was true.
   */
  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout params are not built against
   * any container.
   */
  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so it can build the root's layout params. Attaching
   * is done separately with addView, because inflating with attach set to true would return the
   * parent instead of the layout root, and bind needs the layout root.
   */
  @NonNull
  public static ActivityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed, which the error message below uses.
    int id;
    // Each lookup breaks out of this block at the first null. The only way to leave the block
    // normally is the return at its end, so any code after the block runs only on failure.
    missingId: {
      // Lookups run in this order and stop at the first missing view, so only the earliest missing
      // ID is reported. For example, if both clBg and tvjb are absent, the exception names clBg
      // and tvjb is never checked.
      id = R.id.bannerView;
      // findViewById searches rootView and all of its descendants. Its generic result is cast to
      // the declared type on assignment, so a view that exists under this ID but has a different
      // class fails with a ClassCastException instead of reaching the null check.
      FrameLayout bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.bgColorView;
      View bgColorView = rootView.findViewById(id);
      if (bgColorView == null) {
        break missingId;
      }

      id = R.id.clBg;
      ConstraintLayout clBg = rootView.findViewById(id);
      if (clBg == null) {
        break missingId;
      }

      id = R.id.clChange;
      ConstraintLayout clChange = rootView.findViewById(id);
      if (clChange == null) {
        break missingId;
      }

      id = R.id.clDraw;
      ConstraintLayout clDraw = rootView.findViewById(id);
      if (clDraw == null) {
        break missingId;
      }

      id = R.id.cltBty;
      ConstraintLayout cltBty = rootView.findViewById(id);
      if (cltBty == null) {
        break missingId;
      }

      // EraserImageView and, further down, StickerView are project view classes. The layout must
      // declare exactly these classes, or subclasses of them, under these IDs for the typed
      // assignment to succeed.
      id = R.id.eraserImage;
      EraserImageView eraserImage = rootView.findViewById(id);
      if (eraserImage == null) {
        break missingId;
      }

      id = R.id.flEdit;
      FrameLayout flEdit = rootView.findViewById(id);
      if (flEdit == null) {
        break missingId;
      }

      id = R.id.flNoBg;
      FrameLayout flNoBg = rootView.findViewById(id);
      if (flNoBg == null) {
        break missingId;
      }

      id = R.id.ibReset;
      QMUIAlphaImageButton ibReset = rootView.findViewById(id);
      if (ibReset == null) {
        break missingId;
      }

      id = R.id.ibReview;
      QMUIAlphaImageButton ibReview = rootView.findViewById(id);
      if (ibReview == null) {
        break missingId;
      }

      id = R.id.ibUndo;
      QMUIAlphaImageButton ibUndo = rootView.findViewById(id);
      if (ibUndo == null) {
        break missingId;
      }

      id = R.id.imgInit;
      ImageView imgInit = rootView.findViewById(id);
      if (imgInit == null) {
        break missingId;
      }

      id = R.id.iv2Beauty;
      QMUIAlphaImageButton iv2Beauty = rootView.findViewById(id);
      if (iv2Beauty == null) {
        break missingId;
      }

      id = R.id.iv2Face;
      QMUIAlphaImageButton iv2Face = rootView.findViewById(id);
      if (iv2Face == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.qibRedo;
      QMUIAlphaImageButton qibRedo = rootView.findViewById(id);
      if (qibRedo == null) {
        break missingId;
      }

      id = R.id.qibUndo;
      QMUIAlphaImageButton qibUndo = rootView.findViewById(id);
      if (qibUndo == null) {
        break missingId;
      }

      id = R.id.qtvChild;
      QMUIAlphaTextView qtvChild = rootView.findViewById(id);
      if (qtvChild == null) {
        break missingId;
      }

      id = R.id.qtvMan;
      QMUIAlphaTextView qtvMan = rootView.findViewById(id);
      if (qtvMan == null) {
        break missingId;
      }

      id = R.id.qtvWoman;
      QMUIAlphaTextView qtvWoman = rootView.findViewById(id);
      if (qtvWoman == null) {
        break missingId;
      }

      id = R.id.recyclerWoman;
      RecyclerView recyclerWoman = rootView.findViewById(id);
      if (recyclerWoman == null) {
        break missingId;
      }

      id = R.id.rg;
      ConstraintLayout rg = rootView.findViewById(id);
      if (rg == null) {
        break missingId;
      }

      id = R.id.rvColor;
      RecyclerView rvColor = rootView.findViewById(id);
      if (rvColor == null) {
        break missingId;
      }

      id = R.id.rvtype;
      RecyclerView rvtype = rootView.findViewById(id);
      if (rvtype == null) {
        break missingId;
      }

      id = R.id.sbBeauty;
      SeekBar sbBeauty = rootView.findViewById(id);
      if (sbBeauty == null) {
        break missingId;
      }

      id = R.id.sbSize;
      SeekBar sbSize = rootView.findViewById(id);
      if (sbSize == null) {
        break missingId;
      }

      id = R.id.stickerView;
      StickerView stickerView = rootView.findViewById(id);
      if (stickerView == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvBeauty;
      TextView tvBeauty = rootView.findViewById(id);
      if (tvBeauty == null) {
        break missingId;
      }

      id = R.id.tvRight;
      QMUIVerticalTextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tvSizeName;
      TextView tvSizeName = rootView.findViewById(id);
      if (tvSizeName == null) {
        break missingId;
      }

      id = R.id.tvTop;
      TextView tvTop = rootView.findViewById(id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.tvcs;
      TextView tvcs = rootView.findViewById(id);
      if (tvcs == null) {
        break missingId;
      }

      id = R.id.tvjb;
      TextView tvjb = rootView.findViewById(id);
      if (tvjb == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewPanel;
      ConstraintLayout viewPanel = rootView.findViewById(id);
      if (viewPanel == null) {
        break missingId;
      }

      // rootView is typed as View and cast here, so a root of any other class throws a
      // ClassCastException, and this happens only after all the lookups have passed. Many
      // parameters share a type (View, ConstraintLayout, TextView), so two arguments in the wrong
      // order would still compile. The order must match the constructor's parameter list exactly.
      return new ActivityEditBinding((QMUIWindowInsetLayout2) rootView, bannerView, bgColorView,
          clBg, clChange, clDraw, cltBty, eraserImage, flEdit, flNoBg, ibReset, ibReview, ibUndo,
          imgInit, iv2Beauty, iv2Face, line, line2, qibRedo, qibUndo, qtvChild, qtvMan, qtvWoman,
          recyclerWoman, rg, rvColor, rvtype, sbBeauty, sbSize, stickerView, topBar, tvBeauty,
          tvRight, tvSize, tvSizeName, tvTop, tvcs, tvjb, viewLine, viewPanel);
    }
    // Reached only through a break. getResourceName returns the "package:type/entry" form, so a
    // missing clDraw produces a message ending in ":id/clDraw".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
