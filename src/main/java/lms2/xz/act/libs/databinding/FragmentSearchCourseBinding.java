/*
 * Gives typed access to the fragment_search_course layout: a LinearLayout root with a recycler
 * view and a text view. Inflating passes the tree to bind, which looks up rv_course_search and
 * then tv_num_course. It either returns a binding holding both or throws, naming the first id not
 * found.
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

public final class FragmentSearchCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCourseSearch;

  /**
   * Found under R.id.tv_num_course, an id the search-all binding also looks up in its own layout.
   */
  @NonNull
  public final TextView tvNumCourse;

  private FragmentSearchCourseBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvCourseSearch, @NonNull TextView tvNumCourse) {
    this.rootView = rootView;
    this.rvCourseSearch = rvCourseSearch;
    this.tvNumCourse = tvNumCourse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for the root's layout params only; when attachToParent is true the root is
    // added to parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_search_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchCourseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.rv_course_search;
      RecyclerView rvCourseSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvCourseSearch == null) {
        break missingId;
      }

      // Reached only once the recycler view was found; if this lookup fails the exception names
      // tv_num_course.
      id = R.id.tv_num_course;
      TextView tvNumCourse = ViewBindings.findChildViewById(rootView, id);
      if (tvNumCourse == null) {
        break missingId;
      }

      return new FragmentSearchCourseBinding((LinearLayout) rootView, rvCourseSearch, tvNumCourse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
