/*
 * Wraps the pop_menu_item layout, whose root is one RadioButton, behind typed fields. Both inflate
 * overloads funnel into bind, which only casts the root.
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

public final class PopMenuItemBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  /**
   * This is the same object as rootView, because bind passes the one cast root for both.
   */
  @NonNull
  public final RadioButton stateRdbincomplete;

  private PopMenuItemBinding(@NonNull RadioButton rootView,
      @NonNull RadioButton stateRdbincomplete) {
    this.rootView = rootView;
    this.stateRdbincomplete = stateRdbincomplete;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with attach off, so the layout params come from it. The view joins the
    // parent only through the addView below.
    View root = inflater.inflate(R.layout.pop_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMenuItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RadioButton fails here with ClassCastException.
    RadioButton stateRdbincomplete = (RadioButton) rootView;

    return new PopMenuItemBinding((RadioButton) rootView, stateRdbincomplete);
  }
}
