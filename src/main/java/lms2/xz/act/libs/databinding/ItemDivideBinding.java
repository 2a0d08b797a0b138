/*
 * Wraps the item_divide layout, whose root is exposed both through getRoot() and through the field
 * vDivide. inflate creates the view and passes it to bind. bind only rejects null and performs no
 * id lookup.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lms2.xz.act.libs.R;

public final class ItemDivideBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View vDivide;

  private ItemDivideBinding(@NonNull View rootView, @NonNull View vDivide) {
    this.rootView = rootView;
    this.vDivide = vDivide;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDivideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDivideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and a null parent with attachToParent true throws
    // at addView.
    View root = inflater.inflate(R.layout.item_divide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDivideBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // vDivide is the root itself, not a child found by id, so it and getRoot() refer to one view
    // of any type.
    View vDivide = rootView;

    return new ItemDivideBinding(rootView, vDivide);
  }
}
