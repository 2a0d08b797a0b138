/*
 * Gives typed access to the fragment_offline_event layout, whose root is a SwipeRefreshLayout
 * wrapping a SlideRecyclerView. Inflating passes the new tree to bind, which finds the recycler by
 * id and throws, naming that id, if it is absent. The refresh layout needs no lookup because it is
 * the root itself.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.davidchen.blogdemo.view.SlideRecyclerView;

import lms2.xz.act.libs.R;

public final class FragmentOfflineEventBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final SlideRecyclerView recycler;

  /**
   * Same object that getRoot() returns; bind fills both from the one root view.
   */
  @NonNull
  public final SwipeRefreshLayout swiper;

  private FragmentOfflineEventBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SlideRecyclerView recycler, @NonNull SwipeRefreshLayout swiper) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.swiper = swiper;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfflineEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfflineEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the view is attached below, and
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_offline_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfflineEventBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.recycler;
      SlideRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // A root of any other type fails this cast with ClassCastException before the binding is
      // built.
      SwipeRefreshLayout swiper = (SwipeRefreshLayout) rootView;

      return new FragmentOfflineEventBinding((SwipeRefreshLayout) rootView, recycler, swiper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
