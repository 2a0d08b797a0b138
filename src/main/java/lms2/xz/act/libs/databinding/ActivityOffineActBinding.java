/*
 * Binds the activity_offine_act layout, whose root is a LinearLayout, to three typed fields: an
 * add button, a SlideRecyclerView and a SwipeRefreshLayout. Both inflate overloads inflate the
 * layout and hand its root to bind. bind looks up each child by id in order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.davidchen.blogdemo.view.SlideRecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import lms2.xz.act.libs.R;

public final class ActivityOffineActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final SlideRecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout swiper;

  /**
   * Private, so every instance comes from bind after all three lookups succeed.
   */
  private ActivityOffineActBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton fabAdd, @NonNull SlideRecyclerView recycler,
      @NonNull SwipeRefreshLayout swiper) {
    this.rootView = rootView;
    this.fabAdd = fabAdd;
    this.recycler = recycler;
    this.swiper = swiper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOffineActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOffineActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it;
    // inflating with attachToRoot false still lets the parent supply layout params.
    View root = inflater.inflate(R.layout.activity_offine_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOffineActBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block with id set to the missing view's id; the code
    // after the block turns that id into a resource name for the message.
    missingId: {
      id = R.id.fab_add;
      FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.recycler;
      SlideRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.swiper;
      SwipeRefreshLayout swiper = ViewBindings.findChildViewById(rootView, id);
      if (swiper == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout root is not a LinearLayout.
      return new ActivityOffineActBinding((LinearLayout) rootView, fabAdd, recycler, swiper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
