/*
 * Exposes the activity_qr_code layout as typed fields: two buttons, two image views, four text
 * views and the root LinearLayout. The root is also published a second time as flRoot2. The
 * inflate overloads produce the root view and pass it to bind. bind resolves seven child ids in
 * order and throws, naming the first one missing, before constructing the immutable holder.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class ActivityQrCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btDownload;

  @NonNull
  public final Button btShare;

  /**
   * Holds the same object as rootView, not a separate child. Layout changes made through flRoot2
   * therefore act on the whole screen's root.
   */
  @NonNull
  public final LinearLayout flRoot2;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvDynamicCode;

  @NonNull
  public final TextView tvQrcode;

  @NonNull
  public final TextView tvStaticCode;

  private ActivityQrCodeBinding(@NonNull LinearLayout rootView, @NonNull Button btDownload,
      @NonNull Button btShare, @NonNull LinearLayout flRoot2, @NonNull ImageView ivBack,
      @NonNull ImageView ivQrcode, @NonNull TextView tvDes, @NonNull TextView tvDynamicCode,
      @NonNull TextView tvQrcode, @NonNull TextView tvStaticCode) {
    this.rootView = rootView;
    this.btDownload = btDownload;
    this.btShare = btShare;
    this.flRoot2 = flRoot2;
    this.ivBack = ivBack;
    this.ivQrcode = ivQrcode;
    this.tvDes = tvDes;
    this.tvDynamicCode = tvDynamicCode;
    this.tvQrcode = tvQrcode;
    this.tvStaticCode = tvStaticCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params during inflation. If attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrCodeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Inside this block id always names the lookup in progress, so a break leaves the missing id
    // for the message after the block. For example, with tv_des absent the message names tv_des,
    // even if tv_qrcode is also gone.
    missingId: {
      id = R.id.bt_download;
      Button btDownload = ViewBindings.findChildViewById(rootView, id);
      if (btDownload == null) {
        break missingId;
      }

      id = R.id.bt_share;
      Button btShare = ViewBindings.findChildViewById(rootView, id);
      if (btShare == null) {
        break missingId;
      }

      // The root is taken directly instead of searched by id, so this step needs no null check and
      // never changes id. It does require the root to be a LinearLayout.
      LinearLayout flRoot2 = (LinearLayout) rootView;

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_dynamic_code;
      TextView tvDynamicCode = ViewBindings.findChildViewById(rootView, id);
      if (tvDynamicCode == null) {
        break missingId;
      }

      id = R.id.tv_qrcode;
      TextView tvQrcode = ViewBindings.findChildViewById(rootView, id);
      if (tvQrcode == null) {
        break missingId;
      }

      id = R.id.tv_static_code;
      TextView tvStaticCode = ViewBindings.findChildViewById(rootView, id);
      if (tvStaticCode == null) {
        break missingId;
      }

      // The root is cast a second time for rootView. It is the same instance already stored in
      // flRoot2.
      return new ActivityQrCodeBinding((LinearLayout) rootView, btDownload, btShare, flRoot2, ivBack,
          ivQrcode, tvDes, tvDynamicCode, tvQrcode, tvStaticCode);
    }
    // Only reached through a break, and id then holds the failed lookup's value. getResourceName
    // turns that into the readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
