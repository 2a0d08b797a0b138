/*
 * Binds the menu_business_web layout and exposes its LinearLayout root plus one LinearLayout child
 * found under the id ll. With only one required child, bind checks it inline instead of using a
 * labeled block.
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

import lms2.xz.act.libs.R;

public final class MenuBusinessWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ll;

  private MenuBusinessWebBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ll) {
    this.rootView = rootView;
    this.ll = ll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuBusinessWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuBusinessWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_business_web, parent, false);
    // When this is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuBusinessWebBinding bind(@NonNull View rootView) {
    // If no view with id ll is found, the id's resource name goes into the exception message, so
    // the message ends in id/ll.
    int id = R.id.ll;
    LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
    if (ll == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView must be a LinearLayout or this cast throws a ClassCastException.
    return new MenuBusinessWebBinding((LinearLayout) rootView, ll);
  }
}
