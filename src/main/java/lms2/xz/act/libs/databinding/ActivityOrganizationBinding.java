/*
 * Binds the activity_organization layout, whose root is a LinearLayout, to a FrameLayout named
 * content and a nested BottomAddPersonBinding for the included bottom view. The inflate overloads
 * inflate the layout and hand its root to bind. bind resolves bottom first, then content, and
 * throws a NullPointerException naming the first id it cannot find.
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

public final class ActivityOrganizationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included bottom view, so that view's own children are reached through
   * this field.
   */
  @NonNull
  public final BottomAddPersonBinding bottom;

  @NonNull
  public final FrameLayout content;

  private ActivityOrganizationBinding(@NonNull LinearLayout rootView,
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
  public static ActivityOrganizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_organization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrganizationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom;
      // The view is first fetched as a plain View and null-checked, so BottomAddPersonBinding.bind
      // is never handed null.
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

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new ActivityOrganizationBinding((LinearLayout) rootView, binding_bottom, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
