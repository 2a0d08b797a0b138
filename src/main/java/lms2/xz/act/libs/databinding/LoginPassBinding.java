/*
 * Gives typed access to a CheckBox and an EditText inside the login_pass layout, whose root must
 * be a FrameLayout. inflate builds the tree and passes it to bind. bind finds both children by id
 * and throws at once if either is absent, so a returned binding always holds both.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class LoginPassBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckBox cbShow;

  @NonNull
  public final EditText etPassword;

  private LoginPassBinding(@NonNull FrameLayout rootView, @NonNull CheckBox cbShow,
      @NonNull EditText etPassword) {
    this.rootView = rootView;
    this.cbShow = cbShow;
    this.etPassword = etPassword;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not added to parent here; parent only supplies layout params, and the attach
    // step below runs only when asked.
    View root = inflater.inflate(R.layout.login_pass, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginPassBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run cb_show then et_password; the first one found missing is the id named in the
    // exception below.
    missingId: {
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

      // The cast throws a ClassCastException if the view passed to bind is not a FrameLayout.
      return new LoginPassBinding((FrameLayout) rootView, cbShow, etPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
