/*
 * Binds the views of the fragment_home layout to typed fields, so callers reach its buttons, lists
 * and top bar without doing their own lookups. Both inflate overloads build the view tree from
 * R.layout.fragment_home and pass its root to bind. bind looks up each required child by ID in a
 * fixed order and throws on the first one that is absent. When every lookup succeeds, bind passes
 * the found views to the private constructor, which keeps the root and the buttons, lists and top
 * bar in final fields.
 */
package com.zenvitor.template.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.yiganza.enozhhu.hagjan.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Root of the inflated tree, cast to QMUIWindowInsetLayout2 in bind and handed out by getRoot().
   */
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  /**
   * Field names differ from layout IDs, so check bind when renaming: changeBgButton comes from
   * qib_change_bg, pickButton from qib_picter, listView from rvlist and typeListView from rvtype.
   */
  @NonNull
  public final QMUIAlphaImageButton changeBgButton;

  @NonNull
  public final QMUIAlphaImageButton changeFormatButton;

  @NonNull
  public final QMUIAlphaImageButton changeSizeButton;

  @NonNull
  public final QMUIAlphaImageButton cropButton;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final QMUIAlphaImageButton pickButton;

  @NonNull
  public final QMUIAlphaImageButton qib1Button;

  @NonNull
  public final QMUIAlphaImageButton qib2Button;

  @NonNull
  public final QMUIAlphaImageButton qib3Button;

  @NonNull
  public final RecyclerView typeListView;

  @NonNull
  public final QMUITopBarLayout topBar;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null. Parameter order follows the lookup order in bind.
   */
  private FragmentHomeBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull ImageView editbg, @NonNull QMUIAlphaImageButton qib1, @NonNull QMUIAlphaImageButton qib2,
      @NonNull QMUIAlphaImageButton qib3, @NonNull QMUIAlphaImageButton qibChangeBg,
      @NonNull QMUIAlphaImageButton qibChangeFormat, @NonNull QMUIAlphaImageButton qibChangeSize,
      @NonNull QMUIAlphaImageButton qibCrop, @NonNull QMUIAlphaImageButton qibPicter,
      @NonNull RecyclerView rvlist, @NonNull RecyclerView rvtype, @NonNull QMUITopBarLayout topBar,
      @NonNull TextView tv1, @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5,
      @NonNull TextView tv6) {
    this.rootView = rootView;
    this.changeBgButton = qibChangeBg;
    this.changeFormatButton = qibChangeFormat;
    this.changeSizeButton = qibChangeSize;
    this.cropButton = qibCrop;
    this.listView = rvlist;
    this.pickButton = qibPicter;
    this.qib1Button = qib1;
    this.qib2Button = qib2;
    this.qib3Button = qib3;
    this.typeListView = rvtype;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  /**
   * Overload for when there is no parent: it inflates with a null parent and no attachment, so the
   * root's XML layout params are not resolved against any container.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is fixed to false so that LayoutInflater returns the layout root itself, which
   * bind needs, rather than the parent. A non-null parent still supplies the root's layout params.
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each lookup, so the value it holds when a lookup returns null names the
   * missing view. For example, if every view up to tv1 is found but tv3 is not, the block is left
   * with id equal to R.id.tv3, and the exception names that resource.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block used as a jump target: any break skips the successful return and falls through
    // to the error path below, which is reached only through a break.
    missingId: {
      // editbg is required like every other view here, so binding fails if the layout has no view
      // with this ID.
      id = R.id.editbg;
      ImageView editbg = rootView.findViewById(id);
      if (editbg == null) {
        break missingId;
      }

      id = R.id.qib1;
      QMUIAlphaImageButton qib1 = rootView.findViewById(id);
      if (qib1 == null) {
        break missingId;
      }

      id = R.id.qib2;
      QMUIAlphaImageButton qib2 = rootView.findViewById(id);
      if (qib2 == null) {
        break missingId;
      }

      id = R.id.qib3;
      QMUIAlphaImageButton qib3 = rootView.findViewById(id);
      if (qib3 == null) {
        break missingId;
      }

      id = R.id.qib_change_bg;
      QMUIAlphaImageButton qibChangeBg = rootView.findViewById(id);
      if (qibChangeBg == null) {
        break missingId;
      }

      id = R.id.qib_change_format;
      QMUIAlphaImageButton qibChangeFormat = rootView.findViewById(id);
      if (qibChangeFormat == null) {
        break missingId;
      }

      id = R.id.qib_change_size;
      QMUIAlphaImageButton qibChangeSize = rootView.findViewById(id);
      if (qibChangeSize == null) {
        break missingId;
      }

      id = R.id.qib_crop;
      QMUIAlphaImageButton qibCrop = rootView.findViewById(id);
      if (qibCrop == null) {
        break missingId;
      }

      id = R.id.qib_picter;
      QMUIAlphaImageButton qibPicter = rootView.findViewById(id);
      if (qibPicter == null) {
        break missingId;
      }

      // findViewById searches rootView and all its descendants, so the view may sit at any depth.
      // If an ID occurs twice in the layout, the first match found is the one bound.
      id = R.id.rvlist;
      RecyclerView rvlist = rootView.findViewById(id);
      if (rvlist == null) {
        break missingId;
      }

      id = R.id.rvtype;
      RecyclerView rvtype = rootView.findViewById(id);
      if (rvtype == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // The text views tv1, tv3, tv4, tv5 and tv6 must all exist for bind to succeed, even though
      // they are not exposed as fields.
      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = rootView.findViewById(id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = rootView.findViewById(id);
      if (tv6 == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a QMUIWindowInsetLayout2, otherwise it
      // throws ClassCastException. Arguments must follow the constructor's parameter order: many
      // share a type, so a swap would still compile.
      return new FragmentHomeBinding((QMUIWindowInsetLayout2) rootView, editbg, qib1, qib2, qib3,
          qibChangeBg, qibChangeFormat, qibChangeSize, qibCrop, qibPicter, rvlist, rvtype, topBar,
          tv1, tv3, tv4, tv5, tv6);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message. The
    // exception means the layout and this binding disagree about which views exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
