/*
 * Binds the item_department_select layout, a LinearLayout root holding a CheckBox with id cb and a
 * TextView with id tv_title. inflate creates the tree and passes it to bind. bind resolves cb,
 * then tv_title, and returns a binding, or throws a NullPointerException naming the first id that
 * was not found.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class ItemDepartmentSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final LinearLayout frameLayout5;

  @NonNull
  public final TextView tvTitle;

  private ItemDepartmentSelectBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cb,
      @NonNull LinearLayout frameLayout5, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cb = cb;
    this.frameLayout5 = frameLayout5;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDepartmentSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDepartmentSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and a null parent with attachToParent true
    // throws at addView.
    View root = inflater.inflate(R.layout.item_department_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDepartmentSelectBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.cb;
      CheckBox cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
        break missingId;
      }

      // frameLayout5 is the root view itself, not a looked-up child, so it and getRoot() are one
      // object. A root that is not a LinearLayout fails with a ClassCastException once cb has been
      // found.
      LinearLayout frameLayout5 = (LinearLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemDepartmentSelectBinding((LinearLayout) rootView, cb, frameLayout5, tvTitle);
    }
    // Reached only by a break, with id naming the child whose lookup returned null, so cb is
    // reported if both are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
