/*
 * Binds a filter layout whose LinearLayout root contains an included section and a RecyclerView.
 * The included section is found by id and wrapped in its own FilterOptionsBinding, so callers
 * reach its views through bottom. bind throws naming the first missing id among bottom and
 * recycler.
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

public final class ActivityPlanManageFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the section under the bottom id, built by FilterOptionsBinding.bind on that
   * view.
   */
  @NonNull
  public final FilterOptionsBinding bottom;

  @NonNull
  public final RecyclerView recycler;

  private ActivityPlanManageFilterBinding(@NonNull LinearLayout rootView,
      @NonNull FilterOptionsBinding bottom, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlanManageFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlanManageFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_plan_manage_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlanManageFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.bottom;
      // Fetched as a plain View because it is handed to the nested binding rather than stored
      // directly.
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }
      // Runs before recycler is looked up, so any exception from this call surfaces before
      // recycler is checked.
      FilterOptionsBinding bindingBottom = FilterOptionsBinding.bind(bottom);

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Stores the nested binding, not the raw view, as bottom.
      return new ActivityPlanManageFilterBinding((LinearLayout) rootView, bindingBottom, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
