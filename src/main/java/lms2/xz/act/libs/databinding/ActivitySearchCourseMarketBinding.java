/*
 * Exposes the activity_search_course_market layout as its root LinearLayout and a single
 * RecyclerView, rvList. The inflate overloads inflate the layout and call bind. bind requires
 * rv_list to be present and otherwise throws, naming it.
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

public final class ActivitySearchCourseMarketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  private ActivitySearchCourseMarketBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchCourseMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchCourseMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params without attachment. If attachToParent is true, the following
    // addView needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_search_course_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchCourseMarketBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // There is only one lookup here, so any break out of this block always reports rv_list.
    missingId: {
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root element is not a LinearLayout.
      return new ActivitySearchCourseMarketBinding((LinearLayout) rootView, rvList);
    }
    // Converts the numeric id into its resource name so the exception message identifies the
    // missing list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
