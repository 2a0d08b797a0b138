/*
 * Inflates or wraps the activity_image_preview layout and holds typed references to its
 * FrameLayout root, a LinearLayout and a ViewPager. Both inflate overloads lead into bind, which
 * looks up each child by id. bind either returns a filled instance or throws, naming the first id
 * it could not find.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import lms2.xz.act.libs.R;

public final class ActivityImagePreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final ViewPager vp;

  /**
   * Private, so the lookups in bind are the only way to get an instance and every public field is
   * non-null.
   */
  private ActivityImagePreviewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llToolbar, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.llToolbar = llToolbar;
    this.vp = vp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent, which is
    // the view bind needs. parent, if given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_image_preview, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it with
      // no check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagePreviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.ll_toolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      return new ActivityImagePreviewBinding((FrameLayout) rootView, llToolbar, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
