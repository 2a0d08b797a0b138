/*
 * Binds the pop_add_course_order_item layout, whose whole tree is a single RadioButton. The
 * binding exposes no children and only returns that root. inflate creates the view and passes it
 * to bind, which checks and casts it.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lms2.xz.act.libs.R;

public final class PopAddCourseOrderItemBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  private PopAddCourseOrderItemBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAddCourseOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAddCourseOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_add_course_order_item, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAddCourseOrderItemBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check makes a null root fail at once with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a RadioButton, or the cast throws a ClassCastException.
    return new PopAddCourseOrderItemBinding((RadioButton) rootView);
  }
}
