/*
 * Gives typed access to the fragment_search_all layout: a ScrollView root holding three linear
 * layouts, two recycler views and four text views. The views come in pairs named for courses and
 * plans, plus an extra linear layout under ll_empty. Inflating passes the tree to bind, which
 * tries all nine ids in declaration order. The first id that finds no view ends the search and is
 * named in the exception, and nothing is built unless all nine are found.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class FragmentSearchAllBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Container found under R.id.ll_course; rvCourseAll, tvLookAllCourse and tvNumCourse are looked
   * up separately, since bind does not check that they sit inside it.
   */
  @NonNull
  public final LinearLayout llCourse;

  /**
   * Linear layout under R.id.ll_empty; it is required like every other field, so a layout without
   * it fails to bind.
   */
  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llPlan;

  @NonNull
  public final RecyclerView rvCourseAll;

  @NonNull
  public final RecyclerView rvPlanAll;

  @NonNull
  public final TextView tvLookAllCourse;

  @NonNull
  public final TextView tvLookAllPlan;

  @NonNull
  public final TextView tvNumCourse;

  @NonNull
  public final TextView tvNumPlan;

  private FragmentSearchAllBinding(@NonNull ScrollView rootView, @NonNull LinearLayout llCourse,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout llPlan,
      @NonNull RecyclerView rvCourseAll, @NonNull RecyclerView rvPlanAll,
      @NonNull TextView tvLookAllCourse, @NonNull TextView tvLookAllPlan,
      @NonNull TextView tvNumCourse, @NonNull TextView tvNumPlan) {
    this.rootView = rootView;
    this.llCourse = llCourse;
    this.llEmpty = llEmpty;
    this.llPlan = llPlan;
    this.rvCourseAll = rvCourseAll;
    this.rvPlanAll = rvPlanAll;
    this.tvLookAllCourse = tvLookAllCourse;
    this.tvLookAllPlan = tvLookAllPlan;
    this.tvNumCourse = tvNumCourse;
    this.tvNumPlan = tvNumPlan;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; with attachToParent true the root is added
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchAllBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Example: if ll_course and ll_empty are found but ll_plan is not, id holds R.id.ll_plan
      // when the block is left, and the six later ids are never checked.
      id = R.id.ll_course;
      LinearLayout llCourse = ViewBindings.findChildViewById(rootView, id);
      if (llCourse == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_plan;
      LinearLayout llPlan = ViewBindings.findChildViewById(rootView, id);
      if (llPlan == null) {
        break missingId;
      }

      id = R.id.rv_course_all;
      RecyclerView rvCourseAll = ViewBindings.findChildViewById(rootView, id);
      if (rvCourseAll == null) {
        break missingId;
      }

      id = R.id.rv_plan_all;
      RecyclerView rvPlanAll = ViewBindings.findChildViewById(rootView, id);
      if (rvPlanAll == null) {
        break missingId;
      }

      id = R.id.tv_look_all_course;
      TextView tvLookAllCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvLookAllCourse == null) {
        break missingId;
      }

      id = R.id.tv_look_all_plan;
      TextView tvLookAllPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvLookAllPlan == null) {
        break missingId;
      }

      id = R.id.tv_num_course;
      TextView tvNumCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvNumCourse == null) {
        break missingId;
      }

      id = R.id.tv_num_plan;
      TextView tvNumPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvNumPlan == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which matches the lookup order above; the cast
      // throws ClassCastException if the root is not a ScrollView.
      return new FragmentSearchAllBinding((ScrollView) rootView, llCourse, llEmpty, llPlan,
          rvCourseAll, rvPlanAll, tvLookAllCourse, tvLookAllPlan, tvNumCourse, tvNumPlan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
