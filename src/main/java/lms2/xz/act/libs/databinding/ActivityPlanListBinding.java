/*
 * Binds the plan list layout: a LinearLayout root holding an EnhanceTabLayout and a ViewPager.
 * bind finds both children, the tab layout first, and builds the binding. If either child is
 * missing, bind throws a NullPointerException naming that id. Connecting the tab layout to the
 * pager is not done here.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import lms2.xz.act.libs.R;
import lms2.xz.act.view.EnhanceTabLayout;

public final class ActivityPlanListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EnhanceTabLayout enhanceTablayout;

  @NonNull
  public final ViewPager vp;

  private ActivityPlanListBinding(@NonNull LinearLayout rootView,
      @NonNull EnhanceTabLayout enhanceTablayout, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.enhanceTablayout = enhanceTablayout;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlanListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root that bind expects.
    // Attaching, if asked for, follows as a separate addView.
    View root = inflater.inflate(R.layout.activity_plan_list, parent, false);
    // Requires parent to be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlanListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // If both ids are absent, enhance_tablayout is the one reported, because it is checked
      // first.
      id = R.id.enhance_tablayout;
      EnhanceTabLayout enhanceTablayout = ViewBindings.findChildViewById(rootView, id);
      if (enhanceTablayout == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Both children are non-null here. The cast fails if the layout root is not a LinearLayout.
      return new ActivityPlanListBinding((LinearLayout) rootView, enhanceTablayout, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
