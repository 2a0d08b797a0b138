/*
 * Binds the pop_add_course_order layout, whose root is a RadioGroup and which exposes no child
 * views. inflate creates the tree, and bind only checks and casts the root and wraps it.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lms2.xz.act.libs.R;

public final class PopAddCourseOrderBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  private PopAddCourseOrderBinding(@NonNull RadioGroup rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAddCourseOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAddCourseOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_add_course_order, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAddCourseOrderBinding bind(@NonNull View rootView) {
    // In Java a cast of null succeeds, so without this check a binding with a null root could be
    // built. Instead the call fails here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RadioGroup throws a ClassCastException here.
    return new PopAddCourseOrderBinding((RadioGroup) rootView);
  }
}
