/*
 * Inflates activity_bind_phone and gathers its button and two included layouts, each wrapped in
 * its own binding, into one object whose getRoot returns the root LinearLayout. Both inflate
 * overloads end in bind, which finds each view by id and throws if any is absent.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

/**
 * Holds the views of activity_bind_phone.
 */
public final class ActivityBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSure;

  @NonNull
  public final InputVerifyCodeBinding code;

  @NonNull
  public final InputPhoneNumAndVerifyBinding phone;

  private ActivityBindPhoneBinding(@NonNull LinearLayout rootView, @NonNull Button btSure,
      @NonNull InputVerifyCodeBinding code, @NonNull InputPhoneNumAndVerifyBinding phone) {
    this.rootView = rootView;
    this.btSure = btSure;
    this.code = code;
    this.phone = phone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached still lets parent supply layout parameters; the view is added by hand
    // only when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id holding the missing view's id,
    // so a single error path can name it.
    missingId: {
      id = R.id.bt_sure;
      Button btSure = ViewBindings.findChildViewById(rootView, id);
      if (btSure == null) {
        break missingId;
      }

      id = R.id.code;
      View code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }
      InputVerifyCodeBinding binding_code = InputVerifyCodeBinding.bind(code);

      id = R.id.phone;
      View phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }
      InputPhoneNumAndVerifyBinding binding_phone = InputPhoneNumAndVerifyBinding.bind(phone);

      // The cast requires the layout's root view to be a LinearLayout.
      return new ActivityBindPhoneBinding((LinearLayout) rootView, btSure, binding_code,
          binding_phone);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
