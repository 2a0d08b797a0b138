/*
 * Binds the views of the activity_account_login_v4 layout to final typed fields, including a
 * nested LoginPassBinding for the included pass section. inflate builds the tree and calls bind.
 * bind checks the required ids one after another, reuses the root itself as layoutContent, wraps
 * the view found under pass with LoginPassBinding.bind, and builds the binding only once every
 * lookup has succeeded. Otherwise it throws a NullPointerException carrying the resource name of
 * the first missing id.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class ActivityAccountLoginV4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btLogin;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final CheckBox cbProtocol2;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etSelect;

  @NonNull
  public final LinearLayout layoutBottom;

  /**
   * Refers to the same view as rootView, because bind assigns the root here instead of searching
   * for it.
   */
  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView numberLogin;

  /**
   * Nested binding for the view under the pass id; that section's views are reached through it.
   */
  @NonNull
  public final LoginPassBinding pass;

  private ActivityAccountLoginV4Binding(@NonNull LinearLayout rootView, @NonNull Button btLogin,
      @NonNull CheckBox cbProtocol, @NonNull CheckBox cbProtocol2, @NonNull EditText etAccount,
      @NonNull EditText etSelect, @NonNull LinearLayout layoutBottom,
      @NonNull LinearLayout layoutContent, @NonNull TextView numberLogin,
      @NonNull LoginPassBinding pass) {
    this.rootView = rootView;
    this.btLogin = btLogin;
    this.cbProtocol = cbProtocol;
    this.cbProtocol2 = cbProtocol2;
    this.etAccount = etAccount;
    this.etSelect = etSelect;
    this.layoutBottom = layoutBottom;
    this.layoutContent = layoutContent;
    this.numberLogin = numberLogin;
    this.pass = pass;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountLoginV4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountLoginV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the parent only supplies layout params; when true, addView is
    // called on it directly, so it must not be null.
    View root = inflater.inflate(R.layout.activity_account_login_v4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountLoginV4Binding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bt_login;
      Button btLogin = ViewBindings.findChildViewById(rootView, id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.cb_protocol;
      CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.cb_protocol2;
      CheckBox cbProtocol2 = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol2 == null) {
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

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      // No lookup or null check here: the root serves as layoutContent, so this step can never be
      // the one reported missing.
      LinearLayout layoutContent = (LinearLayout) rootView;

      id = R.id.number_login;
      TextView numberLogin = ViewBindings.findChildViewById(rootView, id);
      if (numberLogin == null) {
        break missingId;
      }

      id = R.id.pass;
      // Kept as a plain View because only the nested binding knows the structure inside it.
      View pass = ViewBindings.findChildViewById(rootView, id);
      if (pass == null) {
        break missingId;
      }
      // Reached only after the null check above, so LoginPassBinding.bind always receives a
      // non-null view.
      LoginPassBinding binding_pass = LoginPassBinding.bind(pass);

      return new ActivityAccountLoginV4Binding((LinearLayout) rootView, btLogin, cbProtocol,
          cbProtocol2, etAccount, etSelect, layoutBottom, layoutContent, numberLogin, binding_pass);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
