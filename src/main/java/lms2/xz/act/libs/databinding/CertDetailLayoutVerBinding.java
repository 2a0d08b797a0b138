/*
 * Binds the cert_detail_layout_ver layout: inflates it and resolves thirteen descendants of its
 * FrameLayout root into final public fields. The descendants are five ImageViews, seven TextViews
 * and an inner FrameLayout. The lookups match those of CertDetailLayoutHorBinding, with
 * tv_part_name and tv_plan_name added. Both inflate overloads lead into bind, which is also the
 * entry point for a view inflated elsewhere; it builds the object only after every child is found,
 * so no field is ever null.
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

public final class CertDetailLayoutVerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A descendant found by the fl_cert id, distinct from the root FrameLayout.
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

  /**
   * Filled from tv_part_name; with tvPlanName, one of the two children that
   * CertDetailLayoutHorBinding does not look up.
   */
  @NonNull
  public final TextView tvPartName;

  @NonNull
  public final TextView tvPlanName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so it is reached only through bind, once every lookup has returned a view.
   */
  private CertDetailLayoutVerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flCert,
      @NonNull ImageView ivBg, @NonNull ImageView ivCompanyLogo, @NonNull ImageView ivContent,
      @NonNull ImageView ivUserIcon, @NonNull ImageView ivXzLogo, @NonNull TextView tvCertName,
      @NonNull TextView tvCompany, @NonNull TextView tvContent, @NonNull TextView tvPartName,
      @NonNull TextView tvPlanName, @NonNull TextView tvTime, @NonNull TextView tvUserName) {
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
    this.tvPartName = tvPartName;
    this.tvPlanName = tvPlanName;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CertDetailLayoutVerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view stays detached and LayoutInflater drops its root's layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CertDetailLayoutVerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return this layout's root. Attaching is done
    // afterwards by hand, and a true attachToParent with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.cert_detail_layout_ver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CertDetailLayoutVerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each step sets id before looking up, so a break leaves id on the first child not found.
    // Lookups run in field order: with tv_part_name and tv_user_name both absent, the message
    // names tv_part_name.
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

      id = R.id.tv_part_name;
      TextView tvPartName = ViewBindings.findChildViewById(rootView, id);
      if (tvPartName == null) {
        break missingId;
      }

      id = R.id.tv_plan_name;
      TextView tvPlanName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName == null) {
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

      // The cast throws ClassCastException if the root is not a FrameLayout; it runs only after
      // all thirteen lookups succeed.
      return new CertDetailLayoutVerBinding((FrameLayout) rootView, flCert, ivBg, ivCompanyLogo,
          ivContent, ivUserIcon, ivXzLogo, tvCertName, tvCompany, tvContent, tvPartName, tvPlanName,
          tvTime, tvUserName);
    }
    // getResourceName yields package:id/entry text; an id unknown to these resources throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
