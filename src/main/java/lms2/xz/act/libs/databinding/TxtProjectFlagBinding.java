/*
 * Wraps the txt_project_flag layout, whose root is one TextView with no children looked up, and
 * both inflate overloads end in bind.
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

public final class TxtProjectFlagBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private TxtProjectFlagBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TxtProjectFlagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TxtProjectFlagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the result is the TextView itself; attachToParent true adds it
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.txt_project_flag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TxtProjectFlagBinding bind(@NonNull View rootView) {
    // The explicit check turns a null root into a NullPointerException naming rootView; any
    // non-TextView root fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TxtProjectFlagBinding((TextView) rootView);
  }
}
