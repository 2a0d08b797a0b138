/*
 * Binds the item_project_course_module layout, whose root is itself the only bound view, a single
 * TextView. inflate creates that view and hands it to bind, which checks for null and casts.
 * Because there are no children to look up, this binding cannot fail for a missing ID.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lms2.xz.act.libs.R;

public final class ItemProjectCourseModuleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvModuleName;

  /**
   * rootView and tvModuleName are always the same object, since bind passes the root in both
   * positions.
   */
  private ItemProjectCourseModuleBinding(@NonNull TextView rootView,
      @NonNull TextView tvModuleName) {
    this.rootView = rootView;
    this.tvModuleName = tvModuleName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProjectCourseModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProjectCourseModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other overloads, the parent supplies layout params, and addView below attaches
    // only when asked; a true flag then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_project_course_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProjectCourseModuleBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException whose message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ID lookup is needed because the root is the view. A root that is not a TextView fails
    // with ClassCastException.
    TextView tvModuleName = (TextView) rootView;

    return new ItemProjectCourseModuleBinding((TextView) rootView, tvModuleName);
  }
}
