/*
 * Binds activity_wx_bind_account: a LinearLayout root with a login button, two edit texts and an
 * included view that is wrapped in a nested LoginPassBinding. inflate leads to bind, which finds
 * the three direct views and then the view with id pass. It hands that view to
 * LoginPassBinding.bind before building this binding.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

/**
 * Holds the views of activity_wx_bind_account.
 */
public final class ActivityWxBindAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btLogin;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etSelect;

  /**
   * Nested binding built from the view with id pass, rather than that raw view.
   */
  @NonNull
  public final LoginPassBinding pass;

  private ActivityWxBindAccountBinding(@NonNull LinearLayout rootView, @NonNull Button btLogin,
      @NonNull EditText etAccount, @NonNull EditText etSelect, @NonNull LoginPassBinding pass) {
    this.rootView = rootView;
    this.btLogin = btLogin;
    this.etAccount = etAccount;
    this.etSelect = etSelect;
    this.pass = pass;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWxBindAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWxBindAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root itself. parent only supplies
    // layout parameters here and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wx_bind_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWxBindAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_login;
      Button btLogin = ViewBindings.findChildViewById(rootView, id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.et_account;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_select;
      EditText etSelect = ViewBindings.findChildViewById(rootView, id);
      if (etSelect == null) {
        break missingId;
      }

      // Only the presence of the pass view is checked here. Anything thrown by
      // LoginPassBinding.bind propagates straight out of this method instead of producing the
      // message at the end.
      id = R.id.pass;
      View pass = ViewBindings.findChildViewById(rootView, id);
      if (pass == null) {
        break missingId;
      }
      LoginPassBinding binding_pass = LoginPassBinding.bind(pass);

      return new ActivityWxBindAccountBinding((LinearLayout) rootView, btLogin, etAccount, etSelect,
          binding_pass);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
