/*
 * Gives typed access to the fragment_plan_list_course layout, a LinearLayout root with a single
 * recycler view. Inflating hands the new tree to bind, which looks up that one child by id and
 * either returns a binding or throws naming the id.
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

public final class FragmentPlanListCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.rv_learned, the same id the plan-list plan binding looks up in its own
   * layout.
   */
  @NonNull
  public final RecyclerView rvLearned;

  private FragmentPlanListCourseBinding(@NonNull LinearLayout rootView,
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
  public static FragmentPlanListCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlanListCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching happens separately below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_plan_list_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlanListCourseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.rv_learned;
      RecyclerView rvLearned = ViewBindings.findChildViewById(rootView, id);
      if (rvLearned == null) {
        break missingId;
      }

      // ClassCastException results if the root is not a LinearLayout.
      return new FragmentPlanListCourseBinding((LinearLayout) rootView, rvLearned);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
