/*
 * Gives typed access to the points mall layout: inflate builds it and bind locates the filter
 * container, the list and the order label by ID, in that order, before creating the object. The
 * three views are exposed as final fields for callers to populate and wire; the binding itself
 * only holds references.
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

public final class ActivityPointsMallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvOrder;

  private ActivityPointsMallBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llFilter,
      @NonNull RecyclerView recycler, @NonNull TextView tvOrder) {
    this.rootView = rootView;
    this.llFilter = llFilter;
    this.recycler = recycler;
    this.tvOrder = tvOrder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPointsMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPointsMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_points_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind either returns a complete binding or throws, so a caller never receives an object with
    // some views unset.
    return bind(root);
  }

  @NonNull
  public static ActivityPointsMallBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds the ID to report.
    int id;
    missingId: {
      // The filter container is checked first, so if both it and the list are missing the error
      // names ll_filter.
      id = R.id.ll_filter;
      LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a different root class fails here with a
      // ClassCastException after all three lookups succeeded.
      return new ActivityPointsMallBinding((LinearLayout) rootView, llFilter, recycler, tvOrder);
    }
    // Converts the stored numeric ID into its resource name so the thrown message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
