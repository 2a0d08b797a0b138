/*
 * Binds the views of the head_plan_count layout to typed fields so callers reach them without
 * their own lookups. Either inflate overload builds the tree and hands its root to bind. bind
 * resolves five children in a fixed order, and binds the apply section further through
 * HeadPlanListApplyBinding. If any child is missing, it throws with the id of the first one
 * absent, so callers get either a complete binding or an exception.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class HeadPlanCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the apply section, built by HeadPlanListApplyBinding.bind on the view found
   * under layout_apply, so its inner views are already resolved.
   */
  @NonNull
  public final HeadPlanListApplyBinding layoutApply;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvPlanAllCount;

  @NonNull
  public final TextView tvPlanCount;

  @NonNull
  public final TextView tvShowAll;

  private HeadPlanCountBinding(@NonNull LinearLayout rootView,
      @NonNull HeadPlanListApplyBinding layoutApply, @NonNull RecyclerView rvList,
      @NonNull TextView tvPlanAllCount, @NonNull TextView tvPlanCount, @NonNull TextView tvShowAll) {
    this.rootView = rootView;
    this.layoutApply = layoutApply;
    this.rvList = rvList;
    this.tvPlanAllCount = tvPlanAllCount;
    this.tvPlanCount = tvPlanCount;
    this.tvShowAll = tvShowAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadPlanCountBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root comes back detached and the caller must add it
    // to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadPlanCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then adding by hand keeps root as the layout's own root, which bind
    // needs; when attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.head_plan_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadPlanCountBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.layout_apply;
      View layoutApply = ViewBindings.findChildViewById(rootView, id);
      if (layoutApply == null) {
        break missingId;
      }
      // If the apply view lacks one of its own children, this call throws first, naming that inner
      // id rather than one of this layout.
      HeadPlanListApplyBinding binding_layoutApply = HeadPlanListApplyBinding.bind(layoutApply);

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_plan_all_count;
      TextView tvPlanAllCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanAllCount == null) {
        break missingId;
      }

      id = R.id.tv_plan_count;
      TextView tvPlanCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanCount == null) {
        break missingId;
      }

      id = R.id.tv_show_all;
      TextView tvShowAll = ViewBindings.findChildViewById(rootView, id);
      if (tvShowAll == null) {
        break missingId;
      }

      return new HeadPlanCountBinding((LinearLayout) rootView, binding_layoutApply, rvList,
          tvPlanAllCount, tvPlanCount, tvShowAll);
    }
    // id still holds the lookup that failed, so a layout without rv_list gives "Missing required
    // view with ID: " followed by a name of the form package:id/rv_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
