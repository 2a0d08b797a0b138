/*
 * Wraps the item_divide_24dp layout, whose root can be any View and which has no child fields.
 * inflate creates the view and passes it to bind. bind only rejects null before wrapping it, so no
 * id lookup can fail.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lms2.xz.act.libs.R;

public final class ItemDivide24dpBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemDivide24dpBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDivide24dpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDivide24dpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching happens below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_divide_24dp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDivide24dpBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null argument at runtime, so null is rejected here with a
    // NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemDivide24dpBinding(rootView);
  }
}
