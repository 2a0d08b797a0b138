/*
 * Binds the activity_time_select layout, whose root is a FrameLayout exposed both through getRoot
 * and as flRoot, plus a nested FragmentSelectTimeBinding for the dialog child. bind finds the
 * dialog view, wraps it in that nested binding and returns, so only the dialog id can be reported
 * missing.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class ActivityTimeSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentSelectTimeBinding dialog;

  @NonNull
  public final FrameLayout flRoot;

  private ActivityTimeSelectBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentSelectTimeBinding dialog, @NonNull FrameLayout flRoot) {
    this.rootView = rootView;
    this.dialog = dialog;
    this.flRoot = flRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; with attachToParent true, the parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.activity_time_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog;
      // Found as a plain View because typed access to it comes through
      // FragmentSelectTimeBinding.bind on the next line.
      View dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }
      FragmentSelectTimeBinding binding_dialog = FragmentSelectTimeBinding.bind(dialog);

      // The root view itself is the fl_root layout.
      FrameLayout flRoot = (FrameLayout) rootView;

      // rootView and flRoot are the same object, so getRoot and flRoot refer to one FrameLayout; a
      // root of another type fails the cast above.
      return new ActivityTimeSelectBinding((FrameLayout) rootView, binding_dialog, flRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
