/*
 * Wraps the activity_job_plan layout: a LinearLayout root plus one ViewPager child. bind finds the
 * child, whether the root comes from either inflate overload or is passed in as an existing view.
 * The constructor is private, so any instance holds a non-null vp.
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

public final class ActivityJobPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager vp;

  private ActivityJobPlanBinding(@NonNull LinearLayout rootView, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJobPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJobPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root itself. Attaching, when
    // asked for, is done by the next lines, which need parent to be non-null.
    View root = inflater.inflate(R.layout.activity_job_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJobPlanBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; otherwise ClassCastException is
      // thrown.
      return new ActivityJobPlanBinding((LinearLayout) rootView, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the id in package:type/entry form, so the message names the id as
    // package:id/vp.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
