/*
 * Binds the activity_cert_detial layout: two Buttons, a close ImageView, the options LinearLayout
 * and the LinearLayout root, which is exposed both through getRoot and as llRoot. inflate turns
 * the layout into views and passes the root to bind, which checks each required child before
 * constructing, so a caller never sees a partly filled binding.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

/**
 * Holds the views of activity_cert_detial.
 */
public final class ActivityCertDetialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSaveImg;

  @NonNull
  public final Button btShare;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llOptions;

  @NonNull
  public final LinearLayout llRoot;

  /**
   * Private, so instances come only from bind, where every argument has already passed its null
   * check.
   */
  private ActivityCertDetialBinding(@NonNull LinearLayout rootView, @NonNull Button btSaveImg,
      @NonNull Button btShare, @NonNull ImageView ivClose, @NonNull LinearLayout llOptions,
      @NonNull LinearLayout llRoot) {
    this.rootView = rootView;
    this.btSaveImg = btSaveImg;
    this.btShare = btShare;
    this.ivClose = ivClose;
    this.llOptions = llOptions;
    this.llRoot = llRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertDetialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCertDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's own top view; if it were true
    // the inflater would return the parent, and bind would search from the wrong view.
    View root = inflater.inflate(R.layout.activity_cert_detial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertDetialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_save_img;
      // findChildViewById is generic, so assigning to Button casts the found view; a view of
      // another type under bt_save_img throws ClassCastException instead of reporting a missing
      // id.
      Button btSaveImg = ViewBindings.findChildViewById(rootView, id);
      if (btSaveImg == null) {
        break missingId;
      }

      id = R.id.bt_share;
      Button btShare = ViewBindings.findChildViewById(rootView, id);
      if (btShare == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_options;
      LinearLayout llOptions = ViewBindings.findChildViewById(rootView, id);
      if (llOptions == null) {
        break missingId;
      }

      LinearLayout llRoot = (LinearLayout) rootView;

      return new ActivityCertDetialBinding((LinearLayout) rootView, btSaveImg, btShare, ivClose,
          llOptions, llRoot);
    }
    // getResourceName turns the int id saved before the break into a readable package:id/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
