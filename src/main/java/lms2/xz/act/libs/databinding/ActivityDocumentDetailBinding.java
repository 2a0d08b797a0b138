/*
 * Gives typed handles to the activity_document_detail layout: two ImageViews, two RelativeLayouts,
 * two TextViews, two plain indicator Views and a ViewPager. inflate creates the tree from
 * R.layout.activity_document_detail and hands its root to bind, which resolves nine ids in field
 * order and constructs the binding only when all of them are present. The object only holds
 * references; it neither listens to nor changes the views.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import lms2.xz.act.libs.R;

/**
 * Holds the views of activity_document_detail.
 */
public final class ActivityDocumentDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final RelativeLayout rlCatalog;

  @NonNull
  public final RelativeLayout rlSynopsis;

  @NonNull
  public final TextView tvCatalog;

  @NonNull
  public final TextView tvSynopsis;

  /**
   * viewIndicator and viewIndicatorCatalog are typed as View, so any widget under those ids binds
   * without a cast error.
   */
  @NonNull
  public final View viewIndicator;

  @NonNull
  public final View viewIndicatorCatalog;

  @NonNull
  public final ViewPager vpContent;

  private ActivityDocumentDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivCover, @NonNull RelativeLayout rlCatalog,
      @NonNull RelativeLayout rlSynopsis, @NonNull TextView tvCatalog, @NonNull TextView tvSynopsis,
      @NonNull View viewIndicator, @NonNull View viewIndicatorCatalog, @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCover = ivCover;
    this.rlCatalog = rlCatalog;
    this.rlSynopsis = rlSynopsis;
    this.tvCatalog = tvCatalog;
    this.tvSynopsis = tvSynopsis;
    this.viewIndicator = viewIndicator;
    this.viewIndicatorCatalog = viewIndicatorCatalog;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocumentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root comes back detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent, the inflater uses it only to build layout params for the root; the
    // view is not added yet.
    View root = inflater.inflate(R.layout.activity_document_detail, parent, false);
    // Attaching by hand after inflating keeps the returned view the layout root; a null parent
    // combined with true fails on addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block stands in for a chain of nested ifs: any missing view breaks straight to
    // the error path with id still set to it.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.rl_catalog;
      RelativeLayout rlCatalog = ViewBindings.findChildViewById(rootView, id);
      if (rlCatalog == null) {
        break missingId;
      }

      id = R.id.rl_synopsis;
      RelativeLayout rlSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (rlSynopsis == null) {
        break missingId;
      }

      id = R.id.tv_catalog;
      TextView tvCatalog = ViewBindings.findChildViewById(rootView, id);
      if (tvCatalog == null) {
        break missingId;
      }

      id = R.id.tv_synopsis;
      TextView tvSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (tvSynopsis == null) {
        break missingId;
      }

      id = R.id.view_indicator;
      View viewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicator == null) {
        break missingId;
      }

      id = R.id.view_indicator_catalog;
      View viewIndicatorCatalog = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicatorCatalog == null) {
        break missingId;
      }

      id = R.id.vp_content;
      // The declared type is androidx ViewPager; a layout using another pager class under
      // vp_content throws ClassCastException on this assignment.
      ViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      return new ActivityDocumentDetailBinding((LinearLayout) rootView, ivBack, ivCover, rlCatalog,
          rlSynopsis, tvCatalog, tvSynopsis, viewIndicator, viewIndicatorCatalog, vpContent);
    }
    // The id becomes a resource name only on failure, so the success path does no resource
    // lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
