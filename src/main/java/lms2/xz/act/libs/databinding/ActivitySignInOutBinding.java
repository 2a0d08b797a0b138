/*
 * Binds the views of the activity_sign_in_out layout to typed fields, so callers reach its submit
 * button, two switches, time rows and labels directly. inflate builds the view tree and hands it
 * to bind, and bind can also wrap a tree inflated elsewhere. bind resolves all eight children in a
 * fixed order and constructs the object only when every one is found, so no field of a returned
 * binding is null.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class ActivitySignInOutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSubmit;

  @NonNull
  public final FrameLayout flSignOut;

  @NonNull
  public final LinearLayout llSignInTime;

  @NonNull
  public final LinearLayout llSignOutTime;

  @NonNull
  public final Switch swSignIn;

  @NonNull
  public final Switch swSignOut;

  @NonNull
  public final TextView tvSignInTime;

  @NonNull
  public final TextView tvSignOutTime;

  private ActivitySignInOutBinding(@NonNull LinearLayout rootView, @NonNull Button btSubmit,
      @NonNull FrameLayout flSignOut, @NonNull LinearLayout llSignInTime,
      @NonNull LinearLayout llSignOutTime, @NonNull Switch swSignIn, @NonNull Switch swSignOut,
      @NonNull TextView tvSignInTime, @NonNull TextView tvSignOutTime) {
    this.rootView = rootView;
    this.btSubmit = btSubmit;
    this.flSignOut = flSignOut;
    this.llSignInTime = llSignInTime;
    this.llSignOutTime = llSignOutTime;
    this.swSignIn = swSignIn;
    this.swSignOut = swSignOut;
    this.tvSignInTime = tvSignInTime;
    this.tvSignOutTime = tvSignOutTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInOutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent layout params and stays detached until the
    // caller adds it to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; the parent only supplies layout params, and the add
    // happens below. With attachToParent true the parent must be non-null, or addView is called on
    // null.
    View root = inflater.inflate(R.layout.activity_sign_in_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInOutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a null result breaks out with id still naming the absent
    // view. For example, if bt_submit and fl_sign_out resolve but ll_sign_in_time does not, the
    // message names ll_sign_in_time and the remaining ids are never looked up.
    missingId: {
      id = R.id.bt_submit;
      Button btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.fl_sign_out;
      FrameLayout flSignOut = ViewBindings.findChildViewById(rootView, id);
      if (flSignOut == null) {
        break missingId;
      }

      id = R.id.ll_sign_in_time;
      LinearLayout llSignInTime = ViewBindings.findChildViewById(rootView, id);
      if (llSignInTime == null) {
        break missingId;
      }

      id = R.id.ll_sign_out_time;
      LinearLayout llSignOutTime = ViewBindings.findChildViewById(rootView, id);
      if (llSignOutTime == null) {
        break missingId;
      }

      id = R.id.sw_sign_in;
      Switch swSignIn = ViewBindings.findChildViewById(rootView, id);
      if (swSignIn == null) {
        break missingId;
      }

      id = R.id.sw_sign_out;
      Switch swSignOut = ViewBindings.findChildViewById(rootView, id);
      if (swSignOut == null) {
        break missingId;
      }

      id = R.id.tv_sign_in_time;
      TextView tvSignInTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSignInTime == null) {
        break missingId;
      }

      id = R.id.tv_sign_out_time;
      TextView tvSignOutTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSignOutTime == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; the cast requires the layout's root to be a
      // LinearLayout, or it throws ClassCastException.
      return new ActivitySignInOutBinding((LinearLayout) rootView, btSubmit, flSignOut,
          llSignInTime, llSignOutTime, swSignIn, swSignOut, tvSignInTime, tvSignOutTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
