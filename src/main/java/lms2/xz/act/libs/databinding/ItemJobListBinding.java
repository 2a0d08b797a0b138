/*
 * Binds the item_job_list layout, whose top element is a RelativeLayout, to six required child
 * views: a cover image and five text fields. inflate creates the tree and delegates to bind. bind
 * looks the IDs up in a fixed order and returns a binding only when every one is found. The first
 * ID that yields no view is turned into a resource name and reported through a
 * NullPointerException.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class ItemJobListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvCourseCredits;

  @NonNull
  public final TextView tvOverdue;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemJobListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCover,
      @NonNull TextView tvCourseCredits, @NonNull TextView tvOverdue, @NonNull TextView tvStatus,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvCourseCredits = tvCourseCredits;
    this.tvOverdue = tvOverdue;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJobListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the returned root is detached and its layout params are not
    // derived from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJobListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so that one code path serves both cases; with
    // attachToParent true, a null parent throws at that call.
    View root = inflater.inflate(R.layout.item_job_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJobListBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup id is overwritten, so when the block is left early it names the view that
    // was not found; iv_cover is checked first.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_course_credits;
      TextView tvCourseCredits = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseCredits == null) {
        break missingId;
      }

      id = R.id.tv_overdue;
      TextView tvOverdue = ViewBindings.findChildViewById(rootView, id);
      if (tvOverdue == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ItemJobListBinding((RelativeLayout) rootView, ivCover, tvCourseCredits, tvOverdue,
          tvStatus, tvTime, tvTitle);
    }
    // For example, if iv_cover and tv_course_credits are found but tv_overdue is not, the
    // exception names R.id.tv_overdue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
