/*
 * Wraps the tv layout, whose root is a single TextView, with no child lookups, and both inflate
 * overloads end in bind.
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

public final class TvBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private TvBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the result is the TextView itself; addView attaches it only when
    // asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvBinding bind(@NonNull View rootView) {
    // Checks for null explicitly despite the annotation; a root that is not a TextView throws
    // ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TvBinding((TextView) rootView);
  }
}
