/*
 * Inflates or wraps the cert_detial_1 layout and returns one holder with seven typed views from
 * it. The inflate overloads create the view tree and pass it to bind, which resolves each child id
 * in turn. On the first absent id, bind stops and throws, naming that id. The scroll view field is
 * the root itself rather than a looked-up child.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class CertDetial1Binding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout flCert;

  @NonNull
  public final ImageView ivCert;

  @NonNull
  public final LinearLayout llInfos;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvViewDetail;

  private CertDetial1Binding(@NonNull NestedScrollView rootView, @NonNull FrameLayout flCert,
      @NonNull ImageView ivCert, @NonNull LinearLayout llInfos, @NonNull LinearLayout llRoot,
      @NonNull NestedScrollView nsv, @NonNull TextView tvInfo, @NonNull TextView tvViewDetail) {
    this.rootView = rootView;
    this.flCert = flCert;
    this.ivCert = ivCert;
    this.llInfos = llInfos;
    this.llRoot = llRoot;
    this.nsv = nsv;
    this.tvInfo = tvInfo;
    this.tvViewDetail = tvViewDetail;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CertDetial1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CertDetial1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attachment happens in the addView step, so
    // a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.cert_detial_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CertDetial1Binding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the error names the missing view.
    int id;
    // Lookups run in a fixed order, so when several ids are absent the exception reports whichever
    // comes first, for example fl_cert before iv_cert.
    missingId: {
      id = R.id.fl_cert;
      FrameLayout flCert = ViewBindings.findChildViewById(rootView, id);
      if (flCert == null) {
        break missingId;
      }

      id = R.id.iv_cert;
      ImageView ivCert = ViewBindings.findChildViewById(rootView, id);
      if (ivCert == null) {
        break missingId;
      }

      id = R.id.ll_infos;
      LinearLayout llInfos = ViewBindings.findChildViewById(rootView, id);
      if (llInfos == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      // No id lookup here: the root is cast straight to NestedScrollView, so nsv and getRoot()
      // return the same view, and a root of another type throws ClassCastException.
      NestedScrollView nsv = (NestedScrollView) rootView;

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_view_detail;
      TextView tvViewDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvViewDetail == null) {
        break missingId;
      }

      return new CertDetial1Binding((NestedScrollView) rootView, flCert, ivCert, llInfos, llRoot,
          nsv, tvInfo, tvViewDetail);
    }
    // Reached only through a break, at which point id holds the last id tried; getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
