/*
 * Wraps the shanyan_demo_phobackground layout, which exposes only its RelativeLayout root and no
 * child views by id. Both inflate overloads pass the inflated root to bind. bind rejects null and
 * casts the root, and with no child lookups it has no missing-view path.
 */
package lms2.xz.act.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lms2.xz.act.R;

/**
 * Binding for layout file [shanyan_demo_phobackground.xml].
 * It should not be subclassed.
 */
public final class ShanyanDemoPhobackgroundBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ShanyanDemoPhobackgroundBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShanyanDemoPhobackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShanyanDemoPhobackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's root and the parent only shapes its
    // LayoutParams. Attaching is a separate addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.shanyan_demo_phobackground, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShanyanDemoPhobackgroundBinding bind(@NonNull View rootView) {
    // Casting null is legal in Java, so without this check a null root would reach the constructor
    // unnoticed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than RelativeLayout throws ClassCastException here.
    return new ShanyanDemoPhobackgroundBinding((RelativeLayout) rootView);
  }
}
