/*
 * Wraps the shanyan_demo_dialog_layout layout, which exposes only its RelativeLayout root and no
 * child views by id. The two inflate overloads parse the layout and pass the root to bind. bind
 * rejects null and casts the root. Since it makes no child lookups, bind can never fail on a
 * missing view.
 */
package lms2.xz.act.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lms2.xz.act.R;

/**
 * Binding for layout file [shanyan_demo_dialog_layout.xml].
 * It should not be subclassed.
 */
public final class ShanyanDemoDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ShanyanDemoDialogLayoutBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShanyanDemoDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShanyanDemoDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root, and the parent only shapes its
    // LayoutParams. Passing attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.shanyan_demo_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShanyanDemoDialogLayoutBinding bind(@NonNull View rootView) {
    // Casting null does not throw in Java. Without this check, a null root would pass the cast and
    // the instance would hold null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RelativeLayout throws ClassCastException here.
    return new ShanyanDemoDialogLayoutBinding((RelativeLayout) rootView);
  }
}
