/*
 * Exposes the views of activity_change_phone: two Buttons and two TextViews under a LinearLayout
 * root. A binding comes from inflate, which creates the tree and optionally adds it to a parent,
 * or from bind on an existing tree; either way bind must find all four children or it throws.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

/**
 * Holds the views of activity_change_phone.
 */
public final class ActivityChangePhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btGo;

  @NonNull
  public final Button btSetPass;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvPhone;

  private ActivityChangePhoneBinding(@NonNull LinearLayout rootView, @NonNull Button btGo,
      @NonNull Button btSetPass, @NonNull TextView tvInfo, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.btGo = btGo;
    this.btSetPass = btSetPass;
    this.tvInfo = tvInfo;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: the caller decides where the root goes, and it carries no
    // parent layout params until then.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_change_phone, parent, false);
    // attachToParent is applied by hand after inflating, so bind always receives the new root view
    // and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePhoneBinding bind(@NonNull View rootView) {
    int id;
    // Each check leaves the labelled block on the first missing view; falling out of the block is
    // the only way to reach the throw, and the return inside it is the only way to succeed.
    missingId: {
      id = R.id.bt_go;
      Button btGo = ViewBindings.findChildViewById(rootView, id);
      if (btGo == null) {
        break missingId;
      }

      id = R.id.bt_set_pass;
      Button btSetPass = ViewBindings.findChildViewById(rootView, id);
      if (btSetPass == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      return new ActivityChangePhoneBinding((LinearLayout) rootView, btGo, btSetPass, tvInfo,
          tvPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
