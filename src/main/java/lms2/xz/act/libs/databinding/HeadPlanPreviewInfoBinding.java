/*
 * Binds the seven child views of head_plan_preview_info under a FrameLayout root: a cover image, a
 * ProgressBar and five text views. inflate creates the tree and passes its root to bind, which
 * looks each id up in turn. bind returns a filled binding only when every lookup succeeds, and
 * otherwise throws naming the first id not found. Callers then read the public fields or getRoot,
 * and the binding keeps no other state.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class HeadPlanPreviewInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCover;

  /**
   * Held as found; nothing here sets its range or value.
   */
  @NonNull
  public final ProgressBar pgHor;

  @NonNull
  public final TextView tvCreaterName;

  @NonNull
  public final TextView tvDepartment;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private HeadPlanPreviewInfoBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCover,
      @NonNull ProgressBar pgHor, @NonNull TextView tvCreaterName,
      @NonNull TextView tvDepartment, @NonNull TextView tvProgress, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.pgHor = pgHor;
    this.tvCreaterName = tvCreaterName;
    this.tvDepartment = tvDepartment;
    this.tvProgress = tvProgress;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadPlanPreviewInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the root comes back without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadPlanPreviewInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned root is this layout's FrameLayout; the
    // later addView attaches it, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.head_plan_preview_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadPlanPreviewInfoBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // The lookup order (iv_cover, pg_hor, tv_creater_name, tv_department, tv_progress, tv_time,
    // tv_title) decides which id is reported when several are missing: with both tv_department and
    // tv_title absent, only tv_department is named.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.pg_hor;
      ProgressBar pgHor = ViewBindings.findChildViewById(rootView, id);
      if (pgHor == null) {
        break missingId;
      }

      id = R.id.tv_creater_name;
      TextView tvCreaterName = ViewBindings.findChildViewById(rootView, id);
      if (tvCreaterName == null) {
        break missingId;
      }

      id = R.id.tv_department;
      TextView tvDepartment = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartment == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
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

      // All seven children exist; the cast throws ClassCastException if the root is not a
      // FrameLayout.
      return new HeadPlanPreviewInfoBinding((FrameLayout) rootView, ivCover, pgHor, tvCreaterName,
          tvDepartment, tvProgress, tvTime, tvTitle);
    }
    // Only reachable by a break, so id is the id of the failed lookup; getResourceName turns it
    // into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
