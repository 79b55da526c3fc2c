/*
 * Binds the fragment_specification layout, a text field, a delete button and three lists, to typed
 * fields. The inflate overloads inflate R.layout.fragment_specification and call bind on the root.
 * bind checks six IDs in order and throws on the first one missing. On success, the private
 * constructor keeps the root plus the edit field, the button and the three RecyclerViews in final
 * fields.
 */
package com.zenvitor.template.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.yiganza.enozhhu.hagjan.R;

public final class FragmentSpecificationBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  @NonNull
  public final QMUIAlphaImageButton qibdel;

  @NonNull
  public final RecyclerView rvlist;

  @NonNull
  public final EditText edit;

  @NonNull
  public final RecyclerView rvsearch;

  @NonNull
  public final RecyclerView rvtype;

  /**
   * Private, so bind is the only caller and passes views in the same order it looked them up.
   * Three RecyclerView parameters sit side by side, so reordering them would still compile.
   */
  private FragmentSpecificationBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull EditText edit, @NonNull QMUIAlphaImageButton qibdel, @NonNull RecyclerView rvlist,
      @NonNull RecyclerView rvsearch, @NonNull RecyclerView rvtype,
      @NonNull ConstraintLayout viewTitle) {
    this.rootView = rootView;
    this.qibdel = qibdel;
    this.rvlist = rvlist;
    this.edit = edit;
    this.rvsearch = rvsearch;
    this.rvtype = rvtype;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpecificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout params from the XML go
    // unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpecificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that the returned view is the layout root that bind
    // expects. If attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.fragment_specification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id always holds the ID of the lookup being tried. For example, if edit, qibdel and rvlist are
   * found but rvsearch is not, the break leaves id equal to R.id.rvsearch, and that resource's
   * name appears in the exception.
   */
  @NonNull
  public static FragmentSpecificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: a break jumps past the return to the error path, which is therefore reached
    // only when some lookup returns null.
    missingId: {
      id = R.id.edit;
      EditText edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.qibdel;
      QMUIAlphaImageButton qibdel = rootView.findViewById(id);
      if (qibdel == null) {
        break missingId;
      }

      id = R.id.rvlist;
      RecyclerView rvlist = rootView.findViewById(id);
      if (rvlist == null) {
        break missingId;
      }

      id = R.id.rvsearch;
      RecyclerView rvsearch = rootView.findViewById(id);
      if (rvsearch == null) {
        break missingId;
      }

      id = R.id.rvtype;
      RecyclerView rvtype = rootView.findViewById(id);
      if (rvtype == null) {
        break missingId;
      }

      // viewTitle must exist for binding to succeed, like the views kept in fields.
      id = R.id.viewTitle;
      ConstraintLayout viewTitle = rootView.findViewById(id);
      if (viewTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a QMUIWindowInsetLayout2, otherwise it throws
      // ClassCastException.
      return new FragmentSpecificationBinding((QMUIWindowInsetLayout2) rootView, edit, qibdel,
          rvlist, rvsearch, rvtype, viewTitle);
    }
    // getResourceName gives the package:type/name form of the failing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
