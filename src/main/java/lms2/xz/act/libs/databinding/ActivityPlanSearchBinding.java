/*
 * Gives typed access to the views of the plan search layout: inflate builds the view tree and
 * hands it to bind, which looks up the list and the search bar by ID and returns an object holding
 * both. The included search bar is wrapped in its own binding, so its inner views are reached
 * through the searchBar field rather than through fields of this class.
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

public final class ActivityPlanSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SearchBarBinding searchBar;

  private ActivityPlanSearchBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recycler,
      @NonNull SearchBarBinding searchBar) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlanSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlanSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while asking the inflater not to attach lets the root pick up the parent's
    // layout parameters; attaching is done below only when requested, and then a null parent would
    // throw at addView.
    View root = inflater.inflate(R.layout.activity_plan_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlanSearchBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds the ID to report.
    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.search_bar;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // The included search bar view becomes a nested binding; an exception from that bind call is
      // not caught and leaves this method as is.
      SearchBarBinding binding_searchBar = SearchBarBinding.bind(searchBar);

      return new ActivityPlanSearchBinding((LinearLayout) rootView, recycler, binding_searchBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
