/*
 * Binds item_cert_detial, whose LinearLayout root holds an icon and four text views. The
 * one-argument inflate leaves the view unattached, and the three-argument one can add it to a
 * parent. Both hand the root to bind, which builds the binding only if each of the five ids is
 * found beneath it.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

/**
 * Holds the views of item_cert_detial.
 */
public final class ItemCertDetialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  private ItemCertDetialBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvInfo, @NonNull TextView tvNum, @NonNull TextView tvRight,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvInfo = tvInfo;
    this.tvNum = tvNum;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCertDetialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a null parent, the inflater has no parent to build the root's layout parameters from.
   * Passing one keeps those parameters while still returning the unattached root. attachToParent
   * true requires a non-null parent.
   */
  @NonNull
  public static ItemCertDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cert_detial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCertDetialBinding bind(@NonNull View rootView) {
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to that view's id. If ivIcon and tvInfo are found but tv_num is missing, the message names
    // tv_num.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to succeed.
      return new ItemCertDetialBinding((LinearLayout) rootView, ivIcon, tvInfo, tvNum, tvRight,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
