/*
 * Binds the item_project_course layout: a RoundedImageView and three TextViews inside a
 * ConstraintLayout root. The inflate overloads inflate the layout and pass the root to bind. bind
 * finds each child by ID in order and constructs the binding only when all four are found. When
 * one is missing, it throws a NullPointerException with that view's resource name.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import lms2.xz.act.libs.R;

public final class ItemProjectCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as RoundedImageView, so the layout must declare that class for iv_cover; bind assigns
   * the found view to this type without a check.
   */
  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvSubs;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind calls it only after all four lookups succeed.
   */
  private ItemProjectCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivCover, @NonNull TextView tvInfo, @NonNull TextView tvSubs,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvInfo = tvInfo;
    this.tvSubs = tvSubs;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProjectCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the caller places getRoot() into a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProjectCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params here; the addView below is the sole attach
    // step and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_project_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProjectCourseBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break can report which child was absent.
    missingId: {
      id = R.id.iv_cover;
      RoundedImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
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

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemProjectCourseBinding((ConstraintLayout) rootView, ivCover, tvInfo, tvSubs,
          tvTitle);
    }
    // If iv_cover and tv_info exist but tv_subs does not, the message names tv_subs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
