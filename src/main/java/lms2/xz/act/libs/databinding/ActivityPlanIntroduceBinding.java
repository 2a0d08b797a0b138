/*
 * Binds a layout that is a single ViewPager. bind does no child lookup and simply treats the root
 * as the pager, so vp and getRoot return the same object.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import lms2.xz.act.libs.R;

public final class ActivityPlanIntroduceBinding implements ViewBinding {
  @NonNull
  private final ViewPager rootView;

  @NonNull
  public final ViewPager vp;

  private ActivityPlanIntroduceBinding(@NonNull ViewPager rootView, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlanIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlanIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_plan_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlanIntroduceBinding bind(@NonNull View rootView) {
    // Explicit null check, because with no child lookup nothing else would reject a missing root.
    // The message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a ViewPager.
    ViewPager vp = (ViewPager) rootView;

    return new ActivityPlanIntroduceBinding((ViewPager) rootView, vp);
  }
}
