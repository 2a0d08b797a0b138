/*
 * Wraps the cert_detail_layout_apdex layout, which consists of a single ImageView. The binding
 * exposes that view both as its root and as flCert, so no child lookup happens.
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

public final class CertDetailLayoutApdexBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Same object as rootView, set by casting the root in bind.
   */
  @NonNull
  public final ImageView flCert;

  private CertDetailLayoutApdexBinding(@NonNull ImageView rootView, @NonNull ImageView flCert) {
    this.rootView = rootView;
    this.flCert = flCert;
  }

  @NonNull
  @Override
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static CertDetailLayoutApdexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CertDetailLayoutApdexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cert_detail_layout_apdex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CertDetailLayoutApdexBinding bind(@NonNull View rootView) {
    // Without this check, a null rootView would pass both casts and be stored, because casting
    // null does not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView flCert = (ImageView) rootView;
    return new CertDetailLayoutApdexBinding((ImageView) rootView, flCert);
  }
}
