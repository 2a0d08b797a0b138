/*
 * Wraps the bt_account_login layout, whose whole view is one Button with no children to look up,
 * so bind only checks for null and casts.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lms2.xz.act.libs.R;

public final class BtAccountLoginBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  private BtAccountLoginBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static BtAccountLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtAccountLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bt_account_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtAccountLoginBinding bind(@NonNull View rootView) {
    // Guards the @NonNull parameter at run time; the message carries only the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Button fails here with ClassCastException.
    return new BtAccountLoginBinding((Button) rootView);
  }
}
