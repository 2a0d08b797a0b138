/*
 * Inflates or wraps the cert_detial_0 layout and exposes its single ImageView as a typed field.
 * Both inflate overloads lead into bind, which looks the image up by id and builds the holder, so
 * callers never need findViewById.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class CertDetial0Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCert0;

  private CertDetial0Binding(@NonNull FrameLayout rootView, @NonNull ImageView ivCert0) {
    this.rootView = rootView;
    this.ivCert0 = ivCert0;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CertDetial0Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CertDetial0Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params but leaves attachment
    // to the addView below; a true flag then needs a non-null parent.
    View root = inflater.inflate(R.layout.cert_detial_0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CertDetial0Binding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the error names the missing view.
    int id;
    missingId: {
      id = R.id.iv_cert_0;
      ImageView ivCert0 = ViewBindings.findChildViewById(rootView, id);
      if (ivCert0 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type fails here with
      // ClassCastException.
      return new CertDetial0Binding((FrameLayout) rootView, ivCert0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
