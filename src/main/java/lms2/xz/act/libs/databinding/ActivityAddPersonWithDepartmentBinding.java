/*
 * Holds typed references to the views of the activity_add_person_with_department layout: a
 * LinearLayout root, a nested BottomAddPersonBinding and a FrameLayout. Either inflate overload
 * builds the layout and hands its root to bind, which looks up each required child by ID, wraps
 * the bottom view in its own binding and returns the object. A missing child makes bind throw
 * instead of returning a partial binding. All fields are final and set once in the private
 * constructor, so instances come only from these factories.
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

import lms2.xz.act.libs.R;

public final class ActivityAddPersonWithDepartmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomAddPersonBinding bottom;

  @NonNull
  public final FrameLayout content;

  private ActivityAddPersonWithDepartmentBinding(@NonNull LinearLayout rootView,
      @NonNull BottomAddPersonBinding bottom, @NonNull FrameLayout content) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddPersonWithDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and then adds the root itself, so the view passed to bind is
   * the layout's own top view rather than the parent. Passing attachToParent true needs a non-null
   * parent.
   */
  @NonNull
  public static ActivityAddPersonWithDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_person_with_department, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddPersonWithDepartmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }
      BottomAddPersonBinding binding_bottom = BottomAddPersonBinding.bind(bottom);

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      return new ActivityAddPersonWithDepartmentBinding((LinearLayout) rootView, binding_bottom,
          content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
