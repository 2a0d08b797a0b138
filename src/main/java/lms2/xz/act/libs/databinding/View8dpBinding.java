/*
 * Binds the view_8dp layout and exposes only its root view. No children are looked up, so binding
 * succeeds for any non-null View.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lms2.xz.act.libs.R;

/**
 * @description 留白8dp
 */

public final class View8dpBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private View8dpBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static View8dpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static View8dpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null. It is also passed to inflate so the
    // root gets matching layout params.
    View root = inflater.inflate(R.layout.view_8dp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static View8dpBinding bind(@NonNull View rootView) {
    // The explicit check makes a null root fail here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new View8dpBinding(rootView);
  }
}
