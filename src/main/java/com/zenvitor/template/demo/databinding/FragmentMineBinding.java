/*
 * Binds the views of the fragment_mine layout, a VIP area, a personal row and a list, to typed
 * fields. Either inflate overload inflates R.layout.fragment_mine and hands the root to bind. bind
 * looks up ten child views in order and stops at the first missing one with an exception that
 * names its ID. On success, the private constructor stores the root and all ten views in final
 * fields, and they stay fixed for the life of the binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.yiganza.enozhhu.hagjan.R;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  /**
   * Field names differ from layout IDs: vipLayout comes from cl_vip, headImage from iv_head,
   * personalLayout from ll_personal and mineList from recycler_mine. The text fields follow
   * tv_personal and the tv_vip_* IDs.
   */
  @NonNull
  public final ConstraintLayout vipLayout;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final LinearLayout personalLayout;

  @NonNull
  public final RecyclerView mineList;

  @NonNull
  public final TextView personalText;

  @NonNull
  public final TextView vipDayText;

  @NonNull
  public final TextView vipNameText;

  @NonNull
  public final TextView vipNoText;

  @NonNull
  public final TextView vipNoDescText;

  @NonNull
  public final TextView vipOpenText;

  /**
   * Private, so bind is the only source of instances and every argument has already been found.
   * Each parameter is stored in exactly one final field.
   */
  private FragmentMineBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull ConstraintLayout clVip, @NonNull ImageView ivHead, @NonNull LinearLayout llPersonal,
      @NonNull RecyclerView recyclerMine, @NonNull TextView tvPersonal,
      @NonNull TextView tvVipDay, @NonNull TextView tvVipName, @NonNull TextView tvVipNo,
      @NonNull TextView tvVipNoDesc, @NonNull TextView tvVipOpen) {
    this.rootView = rootView;
    this.vipLayout = clVip;
    this.headImage = ivHead;
    this.personalLayout = llPersonal;
    this.mineList = recyclerMine;
    this.personalText = tvPersonal;
    this.vipDayText = tvVipDay;
    this.vipNameText = tvVipName;
    this.vipNoText = tvVipNo;
    this.vipNoDescText = tvVipNoDesc;
    this.vipOpenText = tvVipOpen;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not applied against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot so that the returned view is the layout root that bind
    // expects. Attachment, when asked for, is a separate addView, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order decides which missing view gets reported. For example, if cl_vip and iv_head
   * exist but ll_personal does not, id still holds R.id.ll_personal at the break, and the message
   * names it. Later IDs are never checked in that case.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any break leaves this block and goes to the error path below, so the code after the block
    // runs only when a lookup fails.
    missingId: {
      id = R.id.cl_vip;
      ConstraintLayout clVip = rootView.findViewById(id);
      if (clVip == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ll_personal;
      LinearLayout llPersonal = rootView.findViewById(id);
      if (llPersonal == null) {
        break missingId;
      }

      // findViewById searches the whole subtree under rootView, so the list may be nested at any
      // depth inside the root layout.
      id = R.id.recycler_mine;
      RecyclerView recyclerMine = rootView.findViewById(id);
      if (recyclerMine == null) {
        break missingId;
      }

      id = R.id.tv_personal;
      TextView tvPersonal = rootView.findViewById(id);
      if (tvPersonal == null) {
        break missingId;
      }

      id = R.id.tv_vip_day;
      TextView tvVipDay = rootView.findViewById(id);
      if (tvVipDay == null) {
        break missingId;
      }

      id = R.id.tv_vip_name;
      TextView tvVipName = rootView.findViewById(id);
      if (tvVipName == null) {
        break missingId;
      }

      id = R.id.tv_vip_no;
      TextView tvVipNo = rootView.findViewById(id);
      if (tvVipNo == null) {
        break missingId;
      }

      id = R.id.tv_vip_no_desc;
      TextView tvVipNoDesc = rootView.findViewById(id);
      if (tvVipNoDesc == null) {
        break missingId;
      }

      id = R.id.tv_vip_open;
      TextView tvVipOpen = rootView.findViewById(id);
      if (tvVipOpen == null) {
        break missingId;
      }

      // The root cast needs fragment_mine's outermost element to be a QMUIWindowInsetLayout2. The
      // arguments must match the constructor's parameter order, because several TextViews sit next
      // to each other and a swap would compile silently.
      return new FragmentMineBinding((QMUIWindowInsetLayout2) rootView, clVip, ivHead, llPersonal,
          recyclerMine, tvPersonal, tvVipDay, tvVipName, tvVipNo, tvVipNoDesc, tvVipOpen);
    }
    // Converts the failing ID into its full resource name so the exception says which view the
    // layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
