/*
 * Provides the Button, CheckBox and password EditText of the activity_former_pass layout as final
 * fields of one object with a LinearLayout root. inflate builds the tree and calls bind, which
 * finds the three views and throws, naming the first missing one.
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
 * Holds the views of activity_former_pass.
 */
public final class ActivityFormerPassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSubmit;

  @NonNull
  public final CheckBox cbShow;

  @NonNull
  public final EditText etPassword;

  /**
   * Reachable only from bind, after all three views have been found.
   */
  private ActivityFormerPassBinding(@NonNull LinearLayout rootView, @NonNull Button btSubmit,
      @NonNull CheckBox cbShow, @NonNull EditText etPassword) {
    this.rootView = rootView;
    this.btSubmit = btSubmit;
    this.cbShow = cbShow;
    this.etPassword = etPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFormerPassBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate; the caller chooses where to put getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFormerPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind gets the layout's own top view; the parent, if any,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_former_pass, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFormerPassBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups stop at the first null, so for a layout missing both cb_show and
    // et_password only cb_show is reported.
    missingId: {
      id = R.id.bt_submit;
      Button btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.cb_show;
      CheckBox cbShow = ViewBindings.findChildViewById(rootView, id);
      if (cbShow == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      return new ActivityFormerPassBinding((LinearLayout) rootView, btSubmit, cbShow, etPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
