/*
 * Maps item_market_course_list to its ConstraintLayout root and five required views. bind resolves
 * iv_cover and four text views by ID in a fixed order. relativeLayout2 is not looked up; it is the
 * root itself, so that field and rootView always hold the same object. The first failed lookup
 * ends bind with a NullPointerException naming that ID.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class ItemMarketCourseListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCover;

  /**
   * Holds the root view, not a child, so setting properties on it affects the whole item.
   */
  @NonNull
  public final ConstraintLayout relativeLayout2;

  @NonNull
  public final TextView tvCourseInfo;

  @NonNull
  public final TextView tvSubs;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYxg;

  private ItemMarketCourseListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCover, @NonNull ConstraintLayout relativeLayout2,
      @NonNull TextView tvCourseInfo, @NonNull TextView tvSubs, @NonNull TextView tvTitle,
      @NonNull TextView tvYxg) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.relativeLayout2 = relativeLayout2;
    this.tvCourseInfo = tvCourseInfo;
    this.tvSubs = tvSubs;
    this.tvTitle = tvTitle;
    this.tvYxg = tvYxg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarketCourseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarketCourseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from the parent here; attaching happens below, and it fails on a
    // null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_market_course_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarketCourseListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so leaving the block early reports the right view.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // No lookup happens here: the root is cast directly, so this step can never break and never
      // changes id. A root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout relativeLayout2 = (ConstraintLayout) rootView;

      id = R.id.tv_course_info;
      TextView tvCourseInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseInfo == null) {
        break missingId;
      }

      id = R.id.tv_subs;
      TextView tvSubs = ViewBindings.findChildViewById(rootView, id);
      if (tvSubs == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // tv_yxg is checked last, so it is reported only when the four earlier lookups succeed.
      id = R.id.tv_yxg;
      TextView tvYxg = ViewBindings.findChildViewById(rootView, id);
      if (tvYxg == null) {
        break missingId;
      }

      return new ItemMarketCourseListBinding((ConstraintLayout) rootView, ivCover,
          relativeLayout2, tvCourseInfo, tvSubs, tvTitle, tvYxg);
    }
    // For example, if iv_cover is found but tv_course_info is not, id was last set to
    // R.id.tv_course_info, which is the name placed in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
