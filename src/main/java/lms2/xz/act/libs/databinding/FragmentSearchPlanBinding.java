/*
 * Gives typed access to the fragment_search_plan layout: a LinearLayout root with a recycler view
 * and a text view, laid out like the search-course binding. bind looks up rv_plan_search and then
 * tv_num_plan. It either returns a binding holding both or throws, naming the first id that has no
 * view.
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

public final class FragmentSearchPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPlanSearch;

  /**
   * Found under R.id.tv_num_plan, the id the search-all binding also uses for its own plan text
   * view.
   */
  @NonNull
  public final TextView tvNumPlan;

  private FragmentSearchPlanBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvPlanSearch, @NonNull TextView tvNumPlan) {
    this.rootView = rootView;
    this.rvPlanSearch = rvPlanSearch;
    this.tvNumPlan = tvNumPlan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching is done separately below and requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchPlanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.rv_plan_search;
      RecyclerView rvPlanSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvPlanSearch == null) {
        break missingId;
      }

      id = R.id.tv_num_plan;
      TextView tvNumPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvNumPlan == null) {
        break missingId;
      }

      // Both children were found; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new FragmentSearchPlanBinding((LinearLayout) rootView, rvPlanSearch, tvNumPlan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
