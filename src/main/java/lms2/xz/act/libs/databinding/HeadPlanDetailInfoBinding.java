/*
 * Gives typed access to the eight child views of head_plan_detail_info under a FrameLayout root: a
 * cover image, a ProgressBar and six text views. The inflate overloads only create the view tree,
 * and bind does the real work. It resolves each id in a fixed order and builds the instance only
 * after all eight are found. The binding holds plain references and no state of its own, and
 * nothing here writes to the views.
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

public final class HeadPlanDetailInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCover;

  /**
   * Only the reference is held; nothing here sets its progress or maximum.
   */
  @NonNull
  public final ProgressBar pgHor;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvScorePg;

  @NonNull
  public final TextView tvSuggestion;

  @NonNull
  public final TextView tvTasksPg;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private HeadPlanDetailInfoBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCover,
      @NonNull ProgressBar pgHor, @NonNull TextView tvProgress, @NonNull TextView tvScorePg,
      @NonNull TextView tvSuggestion, @NonNull TextView tvTasksPg, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.pgHor = pgHor;
    this.tvProgress = tvProgress;
    this.tvScorePg = tvScorePg;
    this.tvSuggestion = tvSuggestion;
    this.tvTasksPg = tvTasksPg;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadPlanDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): without a parent the root gets no parent-derived
    // layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadPlanDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so root is always the layout's own
    // root; a true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.head_plan_detail_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadPlanDetailInfoBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // Each failed lookup breaks out of this labeled block instead of returning, so one shared
    // error path serves all eight checks.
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

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_score_pg;
      TextView tvScorePg = ViewBindings.findChildViewById(rootView, id);
      if (tvScorePg == null) {
        break missingId;
      }

      id = R.id.tv_suggestion;
      TextView tvSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestion == null) {
        break missingId;
      }

      id = R.id.tv_tasks_pg;
      TextView tvTasksPg = ViewBindings.findChildViewById(rootView, id);
      if (tvTasksPg == null) {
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

      // All eight lookups succeeded; the cast requires the layout root to be a FrameLayout and
      // otherwise throws ClassCastException.
      return new HeadPlanDetailInfoBinding((FrameLayout) rootView, ivCover, pgHor, tvProgress,
          tvScorePg, tvSuggestion, tvTasksPg, tvTime, tvTitle);
    }
    // The message uses the resource name, not the raw integer; a layout that has iv_cover through
    // tv_score_pg but lacks tv_suggestion reports tv_suggestion, because that is the last id
    // assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
