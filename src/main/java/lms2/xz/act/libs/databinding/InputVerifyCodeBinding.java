/*
 * Gives typed access to the input_verify_code layout: a FrameLayout root holding one EditText.
 * inflate creates the view tree, and bind resolves the EditText or fails naming its id.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class InputVerifyCodeBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a FrameLayout.
   */
  private final FrameLayout rootView;

  public final EditText etVerify;

  private InputVerifyCodeBinding(FrameLayout rootView, EditText etVerify) {
    this.rootView = rootView;
    this.etVerify = etVerify;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static InputVerifyCodeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static InputVerifyCodeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and attached by hand if requested, so bind always sees this layout's
    // root. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.input_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InputVerifyCodeBinding bind(View rootView) {
    // Looks up the required child; a missing id is reported below.
    int id;
    missingId: {
      id = R.id.et_verify;
      EditText etVerify = ViewBindings.findChildViewById(rootView, id);
      if (etVerify == null) {
        break missingId;
      }

      // Reached only when et_verify is present. A root that is not a FrameLayout throws
      // ClassCastException here.
      return new InputVerifyCodeBinding((FrameLayout) rootView, etVerify);
    }
    // With a single lookup, this can only ever name R.id.et_verify.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
