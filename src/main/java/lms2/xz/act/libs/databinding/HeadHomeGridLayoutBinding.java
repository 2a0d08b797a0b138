/*
 * Wraps a head_home_grid_layout root that is a GridLayout and exposes it twice, as getRoot() and
 * as the ll field. bind does no child lookups, so it succeeds for any non-null GridLayout.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lms2.xz.act.libs.R;

public final class HeadHomeGridLayoutBinding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  /**
   * Same object as rootView, since bind assigns the cast root to both fields.
   */
  @NonNull
  public final GridLayout ll;

  private HeadHomeGridLayoutBinding(@NonNull GridLayout rootView, @NonNull GridLayout ll) {
    this.rootView = rootView;
    this.ll = ll;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadHomeGridLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadHomeGridLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.head_home_grid_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadHomeGridLayoutBinding bind(@NonNull View rootView) {
    // Casting null does not throw in Java, so without this check a null root would be stored in
    // both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    GridLayout ll = (GridLayout) rootView;

    return new HeadHomeGridLayoutBinding((GridLayout) rootView, ll);
  }
}
