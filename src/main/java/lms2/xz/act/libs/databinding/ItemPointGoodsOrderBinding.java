/*
 * Binds the item_point_goods_order layout to two Buttons, two LinearLayouts and four TextViews
 * below a LinearLayout root. inflate builds the view tree and always delegates to bind. bind
 * resolves the children one by one and constructs the binding only if none is missing. Otherwise
 * it throws a NullPointerException carrying the resource name of the first absent ID in lookup
 * order.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class ItemPointGoodsOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btQx;

  @NonNull
  public final Button btTq;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final LinearLayout llOptions;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTqm;

  /**
   * Only bind calls this, and only once all eight lookups have succeeded, so no field is ever
   * null.
   */
  private ItemPointGoodsOrderBinding(@NonNull LinearLayout rootView, @NonNull Button btQx,
      @NonNull Button btTq, @NonNull LinearLayout llCode, @NonNull LinearLayout llOptions,
      @NonNull TextView tvCopy, @NonNull TextView tvOrderTime, @NonNull TextView tvStatus,
      @NonNull TextView tvTqm) {
    this.rootView = rootView;
    this.btQx = btQx;
    this.btTq = btTq;
    this.llCode = llCode;
    this.llOptions = llOptions;
    this.tvCopy = tvCopy;
    this.tvOrderTime = tvOrderTime;
    this.tvStatus = tvStatus;
    this.tvTqm = tvTqm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPointGoodsOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent. The caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPointGoodsOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded. Attaching happens after inflation through
    // addView, so bind always sees the same tree whether attached or not.
    View root = inflater.inflate(R.layout.item_point_goods_order, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPointGoodsOrderBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID being searched,
    // skipping the constructor call.
    missingId: {
      id = R.id.bt_qx;
      Button btQx = ViewBindings.findChildViewById(rootView, id);
      if (btQx == null) {
        break missingId;
      }

      id = R.id.bt_tq;
      Button btTq = ViewBindings.findChildViewById(rootView, id);
      if (btTq == null) {
        break missingId;
      }

      id = R.id.ll_code;
      LinearLayout llCode = ViewBindings.findChildViewById(rootView, id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.ll_options;
      LinearLayout llOptions = ViewBindings.findChildViewById(rootView, id);
      if (llOptions == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_order_time;
      TextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_tqm;
      TextView tvTqm = ViewBindings.findChildViewById(rootView, id);
      if (tvTqm == null) {
        break missingId;
      }

      // The layout's top view must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemPointGoodsOrderBinding((LinearLayout) rootView, btQx, btTq, llCode, llOptions,
          tvCopy, tvOrderTime, tvStatus, tvTqm);
    }
    // If several views are missing, only the first in the order above (bt_qx, bt_tq, ll_code and
    // so on) is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
