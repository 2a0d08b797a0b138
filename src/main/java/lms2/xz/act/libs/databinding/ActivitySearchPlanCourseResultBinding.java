/*
 * Exposes the activity_search_plan_course_result layout as typed fields over a LinearLayout root:
 * two LinearLayout containers for the search area, cancel and search text views, an
 * EnhanceTabLayout and a ViewPager. The inflate overloads inflate the layout and call bind. bind
 * resolves six ids in order, failing on the first one missing, and returns an immutable holder
 * when all are present.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import lms2.xz.act.libs.R;
import lms2.xz.act.view.EnhanceTabLayout;

public final class ActivitySearchPlanCourseResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llSearchBar;

  @NonNull
  public final EnhanceTabLayout tab;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final ViewPager vp;

  private ActivitySearchPlanCourseResultBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSearch, @NonNull LinearLayout llSearchBar,
      @NonNull EnhanceTabLayout tab, @NonNull TextView tvCancel, @NonNull TextView tvSearch,
      @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.llSearch = llSearch;
    this.llSearchBar = llSearchBar;
    this.tab = tab;
    this.tvCancel = tvCancel;
    this.tvSearch = tvSearch;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchPlanCourseResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchPlanCourseResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for the root's layout params during inflation. Attaching happens below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search_plan_course_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchPlanCourseResultBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Order of lookups is ll_search, ll_search_bar, tab, tv_cancel, tv_search, vp. Because id is
    // assigned before each search, a break carries the first missing id out of the block. For
    // example, with tab and vp both absent, only tab is named.
    missingId: {
      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_search_bar;
      LinearLayout llSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (llSearchBar == null) {
        break missingId;
      }

      id = R.id.tab;
      EnhanceTabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Every child here is non-null, matching the constructor's @NonNull contract. The cast
      // demands a LinearLayout root.
      return new ActivitySearchPlanCourseResultBinding((LinearLayout) rootView, llSearch,
          llSearchBar, tab, tvCancel, tvSearch, vp);
    }
    // Only reached after a failed lookup. getResourceName gives the resource name of the recorded
    // id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
