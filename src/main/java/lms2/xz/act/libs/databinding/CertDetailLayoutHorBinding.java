/*
 * Binds the cert_detail_layout_hor layout: inflates it, then locates eleven descendants of its
 * FrameLayout root and keeps them in final public fields. The descendants are five ImageViews,
 * five TextViews and a FrameLayout. bind is the one path that builds the object, used by both
 * inflate overloads and by callers holding an already-inflated view. It either finds every child
 * or throws, so each field is non-null once the binding exists.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class CertDetailLayoutHorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Unlike the root, this FrameLayout is a separate descendant found by the fl_cert id.
   */
  @NonNull
  public final FrameLayout flCert;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCompanyLogo;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivUserIcon;

  @NonNull
  public final ImageView ivXzLogo;

  @NonNull
  public final TextView tvCertName;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so instances come only from bind after all lookups have succeeded.
   */
  private CertDetailLayoutHorBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flCert,
      @NonNull ImageView ivBg, @NonNull ImageView ivCompanyLogo, @NonNull ImageView ivContent,
      @NonNull ImageView ivUserIcon, @NonNull ImageView ivXzLogo, @NonNull TextView tvCertName,
      @NonNull TextView tvCompany, @NonNull TextView tvContent, @NonNull TextView tvTime,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.flCert = flCert;
    this.ivBg = ivBg;
    this.ivCompanyLogo = ivCompanyLogo;
    this.ivContent = ivContent;
    this.ivUserIcon = ivUserIcon;
    this.ivXzLogo = ivXzLogo;
    this.tvCertName = tvCertName;
    this.tvCompany = tvCompany;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CertDetailLayoutHorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the view is returned detached and LayoutInflater ignores its root's layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CertDetailLayoutHorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns this layout's root rather than parent, and parent
    // only shapes LayoutParams. The manual addView below requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.cert_detail_layout_hor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CertDetailLayoutHorBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is set before every lookup, so a break leaves it on the first missing id. The lookups
    // follow the field order: with iv_bg and tv_time both absent, only iv_bg is named.
    missingId: {
      id = R.id.fl_cert;
      FrameLayout flCert = ViewBindings.findChildViewById(rootView, id);
      if (flCert == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_company_logo;
      ImageView ivCompanyLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivCompanyLogo == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_user_icon;
      ImageView ivUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUserIcon == null) {
        break missingId;
      }

      id = R.id.iv_xz_logo;
      ImageView ivXzLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivXzLogo == null) {
        break missingId;
      }

      id = R.id.tv_cert_name;
      TextView tvCertName = ViewBindings.findChildViewById(rootView, id);
      if (tvCertName == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a FrameLayout; it runs
      // only after all eleven lookups succeed.
      return new CertDetailLayoutHorBinding((FrameLayout) rootView, flCert, ivBg, ivCompanyLogo,
          ivContent, ivUserIcon, ivXzLogo, tvCertName, tvCompany, tvContent, tvTime, tvUserName);
    }
    // The resource name reads package:id/entry; an id not in these resources raises
    // Resources.NotFoundException here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
