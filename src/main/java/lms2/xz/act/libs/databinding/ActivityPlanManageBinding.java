/*
 * Binds the plan management screen. Its FrameLayout root holds a floating action button, a
 * RadioGroup with three RadioButtons, a SwipeRefreshLayout, a list view of a custom type and a
 * filter text view. bind resolves these eight children in a fixed order. It either returns a
 * binding holding all of them or throws naming the first missing id.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.davidchen.blogdemo.view.SlideRecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import lms2.xz.act.libs.R;

public final class ActivityPlanManageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioButton rb3;

  /**
   * Custom list type. The assignment in bind throws ClassCastException if the view under recycler
   * is of another class.
   */
  @NonNull
  public final SlideRecyclerView recycler;

  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final SwipeRefreshLayout swiper;

  @NonNull
  public final TextView tvFilter;

  private ActivityPlanManageBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull RadioButton rb1, @NonNull RadioButton rb2,
      @NonNull RadioButton rb3, @NonNull SlideRecyclerView recycler, @NonNull RadioGroup rg,
      @NonNull SwipeRefreshLayout swiper, @NonNull TextView tvFilter) {
    this.rootView = rootView;
    this.fab = fab;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.recycler = recycler;
    this.rg = rg;
    this.swiper = swiper;
    this.tvFilter = tvFilter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes stay unresolved until the view is added
   * somewhere.
   */
  @NonNull
  public static ActivityPlanManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlanManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root that bind must receive.
    // Attaching follows below when asked for.
    View root = inflater.inflate(R.layout.activity_plan_manage, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlanManageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // rb1 to rb3 are found from the root directly, not through rg. Each must therefore be a
      // descendant of the root, wherever it sits in the tree.
      id = R.id.rb1;
      RadioButton rb1 = ViewBindings.findChildViewById(rootView, id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb2;
      RadioButton rb2 = ViewBindings.findChildViewById(rootView, id);
      if (rb2 == null) {
        break missingId;
      }

      id = R.id.rb3;
      RadioButton rb3 = ViewBindings.findChildViewById(rootView, id);
      if (rb3 == null) {
        break missingId;
      }

      id = R.id.recycler;
      SlideRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rg;
      RadioGroup rg = ViewBindings.findChildViewById(rootView, id);
      if (rg == null) {
        break missingId;
      }

      id = R.id.swiper;
      SwipeRefreshLayout swiper = ViewBindings.findChildViewById(rootView, id);
      if (swiper == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      // All eight lookups succeeded. The root cast requires a FrameLayout root.
      return new ActivityPlanManageBinding((FrameLayout) rootView, fab, rb1, rb2, rb3, recycler, rg,
          swiper, tvFilter);
    }
    // Resolves the name of whichever id was assigned last, which is the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
