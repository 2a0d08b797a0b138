/*
 * Binds the item_point_goods_order2 layout to typed fields: one Button, a ConstraintLayout, an
 * ImageView, a LinearLayout and six TextViews under a LinearLayout root. Both inflate overloads
 * end in bind. bind looks up each required child by ID in a fixed order and passes the results to
 * the private constructor, so an instance exists only when every view was found. Callers read the
 * final fields directly and reach the root through getRoot. If any child is absent, bind throws a
 * NullPointerException naming the first missing ID.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class ItemPointGoodsOrder2Binding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout so that getRoot can return the concrete type without a
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btQx;

  @NonNull
  public final ConstraintLayout clPkg;

  @NonNull
  public final ImageView icPkg;

  @NonNull
  public final LinearLayout llConsignee;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvConsignee;

  @NonNull
  public final TextView tvCopy2;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvPkgInfo;

  @NonNull
  public final TextView tvStatus;

  private ItemPointGoodsOrder2Binding(@NonNull LinearLayout rootView, @NonNull Button btQx,
      @NonNull ConstraintLayout clPkg, @NonNull ImageView icPkg,
      @NonNull LinearLayout llConsignee, @NonNull TextView tvCompany,
      @NonNull TextView tvConsignee, @NonNull TextView tvCopy2, @NonNull TextView tvOrderTime,
      @NonNull TextView tvPkgInfo, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btQx = btQx;
    this.clPkg = clPkg;
    this.icPkg = icPkg;
    this.llConsignee = llConsignee;
    this.tvCompany = tvCompany;
    this.tvConsignee = tvConsignee;
    this.tvCopy2 = tvCopy2;
    this.tvOrderTime = tvOrderTime;
    this.tvPkgInfo = tvPkgInfo;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent. The inflater then has no ViewGroup to build layout params from, so the
   * root's own layout_width and layout_height attributes are not applied until a parent is
   * supplied later.
   */
  @NonNull
  public static ItemPointGoodsOrder2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPointGoodsOrder2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the inflater can create layout params of the parent's type, but
    // attaching is always false here and is done by addView below instead.
    View root = inflater.inflate(R.layout.item_point_goods_order2, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPointGoodsOrder2Binding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the code after the labeled block knows which view
    // was missing.
    int id;
    missingId: {
      id = R.id.bt_qx;
      Button btQx = ViewBindings.findChildViewById(rootView, id);
      if (btQx == null) {
        break missingId;
      }

      id = R.id.cl_pkg;
      ConstraintLayout clPkg = ViewBindings.findChildViewById(rootView, id);
      if (clPkg == null) {
        break missingId;
      }

      id = R.id.ic_pkg;
      ImageView icPkg = ViewBindings.findChildViewById(rootView, id);
      if (icPkg == null) {
        break missingId;
      }

      id = R.id.ll_consignee;
      LinearLayout llConsignee = ViewBindings.findChildViewById(rootView, id);
      if (llConsignee == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_consignee;
      TextView tvConsignee = ViewBindings.findChildViewById(rootView, id);
      if (tvConsignee == null) {
        break missingId;
      }

      id = R.id.tv_copy2;
      TextView tvCopy2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy2 == null) {
        break missingId;
      }

      id = R.id.tv_order_time;
      TextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tv_pkg_info;
      TextView tvPkgInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPkgInfo == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new ItemPointGoodsOrder2Binding((LinearLayout) rootView, btQx, clPkg, icPkg,
          llConsignee, tvCompany, tvConsignee, tvCopy2, tvOrderTime, tvPkgInfo, tvStatus);
    }
    // For example, if bt_qx is found but cl_pkg is not, id still equals R.id.cl_pkg. The message
    // then ends with that resource's full name in package:id/cl_pkg form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
