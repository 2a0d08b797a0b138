/*
 * Gives typed access to the input_phone_num_and_verify layout: a FrameLayout root with an
 * EditText, a LinearLayout and two text views. inflate builds the tree and passes its root to
 * bind. bind resolves the four children in the order et_phone, ll_area, tv_area, tv_send, and
 * reports the first missing one.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class InputPhoneNumAndVerifyBinding implements ViewBinding {
  /**
   * Private root, exposed as a FrameLayout through getRoot.
   */
  private final FrameLayout rootView;

  public final EditText etPhone;

  public final LinearLayout llArea;

  public final TextView tvArea;

  public final TextView tvSend;

  private InputPhoneNumAndVerifyBinding(FrameLayout rootView, EditText etPhone,
      LinearLayout llArea, TextView tvArea, TextView tvSend) {
    this.rootView = rootView;
    this.etPhone = etPhone;
    this.llArea = llArea;
    this.tvArea = tvArea;
    this.tvSend = tvSend;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static InputPhoneNumAndVerifyBinding inflate(LayoutInflater inflater) {
    // A null parent leaves the root without generated layout parameters until a container adds it.
    return inflate(inflater, null, false);
  }

  public static InputPhoneNumAndVerifyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so bind gets this layout's root. Attaching, when asked, happens
    // right after and requires a non-null parent.
    View root = inflater.inflate(R.layout.input_phone_num_and_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InputPhoneNumAndVerifyBinding bind(View rootView) {
    // Looks up each required child; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ll_area;
      LinearLayout llArea = ViewBindings.findChildViewById(rootView, id);
      if (llArea == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // Built only when every lookup succeeded. The cast throws ClassCastException if the root is
      // not a FrameLayout.
      return new InputPhoneNumAndVerifyBinding((FrameLayout) rootView, etPhone, llArea, tvArea,
          tvSend);
    }
    // For example, a layout with et_phone and ll_area but no tv_area reports R.id.tv_area, and
    // tv_send is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
