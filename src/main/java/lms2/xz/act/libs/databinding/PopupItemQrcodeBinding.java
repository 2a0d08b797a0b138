/*
 * Wraps the popup_item_qrcode layout, whose root is a single ImageView, and exposes it as ivHead.
 * Both inflate overloads end in bind, which only casts the root.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lms2.xz.act.libs.R;

public final class PopupItemQrcodeBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * This is the same object as rootView, since bind passes the one cast root for both.
   */
  @NonNull
  public final ImageView ivHead;

  private PopupItemQrcodeBinding(@NonNull ImageView rootView, @NonNull ImageView ivHead) {
    this.rootView = rootView;
    this.ivHead = ivHead;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupItemQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupItemQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_item_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupItemQrcodeBinding bind(@NonNull View rootView) {
    // A null root is rejected before any cast, with a NullPointerException that carries the
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with ClassCastException.
    ImageView ivHead = (ImageView) rootView;

    return new PopupItemQrcodeBinding((ImageView) rootView, ivHead);
  }
}
