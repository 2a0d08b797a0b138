/*
 * Binds the head_course_list layout: a LinearLayout root with a RecyclerView, four TextViews, a
 * LinearLayout, and an included layout that is wrapped in its own HeadPlanListApplyBinding. The
 * inflate overloads inflate the layout and hand the root to bind. bind resolves the children by id
 * in a fixed order and nests the included view's binding inside this one. Any absent child ends
 * the lookup with a NullPointerException naming that child's id.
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

public final class HeadCourseListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Exposes the included layout through its own binding class rather than as a plain View, so its
   * children are reached as fields of layoutApply.
   */
  @NonNull
  public final HeadPlanListApplyBinding layoutApply;

  @NonNull
  public final LinearLayout llStateLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvPlanAllCount;

  @NonNull
  public final TextView tvPlanCount;

  @NonNull
  public final TextView tvShowAll;

  @NonNull
  public final TextView tvState;

  private HeadCourseListBinding(@NonNull LinearLayout rootView,
      @NonNull HeadPlanListApplyBinding layoutApply, @NonNull LinearLayout llStateLayout,
      @NonNull RecyclerView rvList, @NonNull TextView tvPlanAllCount,
      @NonNull TextView tvPlanCount, @NonNull TextView tvShowAll, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.layoutApply = layoutApply;
    this.llStateLayout = llStateLayout;
    this.rvList = rvList;
    this.tvPlanAllCount = tvPlanAllCount;
    this.tvPlanCount = tvPlanCount;
    this.tvShowAll = tvShowAll;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadCourseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadCourseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, so parent only supplies layout params. When attachToParent is
    // true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.head_course_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadCourseListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The include is found as a plain View by its layout_apply id. It is then bound with
      // HeadPlanListApplyBinding.bind before any later id is checked, so that call runs even if a
      // later child turns out to be missing.
      id = R.id.layout_apply;
      View layoutApply = ViewBindings.findChildViewById(rootView, id);
      if (layoutApply == null) {
        break missingId;
      }
      HeadPlanListApplyBinding binding_layoutApply = HeadPlanListApplyBinding.bind(layoutApply);

      id = R.id.ll_state_layout;
      LinearLayout llStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (llStateLayout == null) {
        break missingId;
      }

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

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // The nested binding object, not the raw include view, is what gets stored. The root cast
      // throws ClassCastException when the root is not a LinearLayout.
      return new HeadCourseListBinding((LinearLayout) rootView, binding_layoutApply, llStateLayout,
          rvList, tvPlanAllCount, tvPlanCount, tvShowAll, tvState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
