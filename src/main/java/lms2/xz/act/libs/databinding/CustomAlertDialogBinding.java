/*
 * Wraps the custom_alert_dialog layout, whose root LinearLayout is also exposed as loading. bind
 * looks nothing up by id; it checks for null and casts the root, so both fields point to the same
 * view.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lms2.xz.act.libs.R;

public final class CustomAlertDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout loading;

  private CustomAlertDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout loading) {
    this.rootView = rootView;
    this.loading = loading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomAlertDialogBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation; a root that is not a
    // LinearLayout still fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the loading layout.
    LinearLayout loading = (LinearLayout) rootView;

    // The same object is passed twice, so getRoot() and loading are interchangeable.
    return new CustomAlertDialogBinding((LinearLayout) rootView, loading);
  }
}
