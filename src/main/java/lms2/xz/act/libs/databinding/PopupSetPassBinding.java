/*
 * Binds the popup_set_pass layout: a LinearLayout root with three TextViews, tvCancel,
 * tvNumberVerify and tvPwdVerify, found by ID. Both inflate overloads lead to bind, which fills
 * the fields only when every child is present.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class PopupSetPassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvNumberVerify;

  @NonNull
  public final TextView tvPwdVerify;

  private PopupSetPassBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvNumberVerify, @NonNull TextView tvPwdVerify) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvNumberVerify = tvNumberVerify;
    this.tvPwdVerify = tvPwdVerify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSetPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSetPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach off gives the view the parent's layout params without adding it.
    // addView adds the view only when attachToParent is set.
    View root = inflater.inflate(R.layout.popup_set_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSetPassBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in the order cancel, number, password, and the first null breaks out with id
    // still set to that child. So a missing tv_pwd_verify is what the message names, even though
    // the other two were found.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_number_verify;
      TextView tvNumberVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberVerify == null) {
        break missingId;
      }

      id = R.id.tv_pwd_verify;
      TextView tvPwdVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdVerify == null) {
        break missingId;
      }

      return new PopupSetPassBinding((LinearLayout) rootView, tvCancel, tvNumberVerify,
          tvPwdVerify);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry name used in
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
