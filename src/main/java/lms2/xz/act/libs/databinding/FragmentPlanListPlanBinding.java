/*
 * Gives typed access to the fragment_plan_list_plan layout: a LinearLayout root with one recycler
 * view. It mirrors the plan-list course binding and differs only in the layout it inflates. bind
 * looks up the child by id and either returns a binding or throws naming that id.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class FragmentPlanListPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under R.id.rv_learned inside this layout's tree only.
   */
  @NonNull
  public final RecyclerView rvLearned;

  private FragmentPlanListPlanBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvLearned) {
    this.rootView = rootView;
    this.rvLearned = rvLearned;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlanListPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlanListPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root fitting layout params without attaching it; when
    // attachToParent is true the root is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_plan_list_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlanListPlanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.rv_learned;
      RecyclerView rvLearned = ViewBindings.findChildViewById(rootView, id);
      if (rvLearned == null) {
        break missingId;
      }

      return new FragmentPlanListPlanBinding((LinearLayout) rootView, rvLearned);
    }
    // Converts the missing numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
