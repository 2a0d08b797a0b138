/*
 * Binds the activity_forget_pass layout: a Button, a CheckBox, a password EditText and two child
 * views that are each wrapped in their own nested binding, InputVerifyCodeBinding under code and
 * InputPhoneNumAndVerifyBinding under phone. bind checks ids in the order bt_sure, cb_show, code,
 * et_password, phone, binds each nested child as soon as it is found, and builds the object once
 * all five are present.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

/**
 * Holds the views of activity_forget_pass.
 */
public final class ActivityForgetPassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSure;

  @NonNull
  public final CheckBox cbShow;

  /**
   * Nested binding for the child with id code; its own fields give access to that subtree.
   */
  @NonNull
  public final InputVerifyCodeBinding code;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final InputPhoneNumAndVerifyBinding phone;

  private ActivityForgetPassBinding(@NonNull LinearLayout rootView, @NonNull Button btSure,
      @NonNull CheckBox cbShow, @NonNull InputVerifyCodeBinding code, @NonNull EditText etPassword,
      @NonNull InputPhoneNumAndVerifyBinding phone) {
    this.rootView = rootView;
    this.btSure = btSure;
    this.cbShow = cbShow;
    this.code = code;
    this.etPassword = etPassword;
    this.phone = phone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_forget_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPassBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_sure;
      Button btSure = ViewBindings.findChildViewById(rootView, id);
      if (btSure == null) {
        break missingId;
      }

      id = R.id.cb_show;
      CheckBox cbShow = ViewBindings.findChildViewById(rootView, id);
      if (cbShow == null) {
        break missingId;
      }

      id = R.id.code;
      // Found as a plain View; what type it must be is left to InputVerifyCodeBinding.bind.
      View code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }
      // Bound immediately, so anything this call throws leaves the method before et_password and
      // phone are even looked up.
      InputVerifyCodeBinding binding_code = InputVerifyCodeBinding.bind(code);

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.phone;
      View phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }
      // Same pattern for phone; as the last step before construction, its nested bind runs only
      // when the four earlier checks have passed.
      InputPhoneNumAndVerifyBinding binding_phone = InputPhoneNumAndVerifyBinding.bind(phone);

      return new ActivityForgetPassBinding((LinearLayout) rootView, btSure, cbShow, binding_code,
          etPassword, binding_phone);
    }
    // id is one of the five checked ids; exceptions raised inside the nested bind calls never
    // reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
