/*
 * Binds the head_points_mall layout, a LinearLayout root with two images, two nested
 * LinearLayouts, a ProgressBar and ten text views. The root itself is also exposed as
 * llHeadPoints. inflate creates the tree and hands the root to bind, which resolves fifteen
 * children one by one in a fixed order. It builds the binding only if all fifteen are found, and
 * otherwise throws naming the first missing id. The instance then just holds these references; it
 * keeps no other state and sets no view content.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class HeadPointsMallBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is also stored in llHeadPoints.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCurrent;

  @NonNull
  public final ImageView ivNext;

  /**
   * Same view as the root, taken directly in bind rather than looked up, so it can never be the
   * missing one.
   */
  @NonNull
  public final LinearLayout llHeadPoints;

  /**
   * Found under ll_my_points; unlike llHeadPoints this is a child of the root, not the root
   * itself.
   */
  @NonNull
  public final LinearLayout llMyPoints;

  @NonNull
  public final LinearLayout llUsablePoints;

  @NonNull
  public final ProgressBar pg;

  @NonNull
  public final TextView tvLevelLeft;

  @NonNull
  public final TextView tvLevelName;

  @NonNull
  public final TextView tvLevelRight;

  @NonNull
  public final TextView tvLv;

  @NonNull
  public final TextView tvLvName;

  @NonNull
  public final TextView tvLvRightName;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvSubs;

  @NonNull
  public final TextView tvTotalPoints;

  @NonNull
  public final TextView tvUsablePoints;

  /**
   * Takes the root plus sixteen views; bind passes them positionally in this same order, so any
   * added view must be inserted at matching places in the fields, this signature and the call in
   * bind.
   */
  private HeadPointsMallBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCurrent,
      @NonNull ImageView ivNext, @NonNull LinearLayout llHeadPoints,
      @NonNull LinearLayout llMyPoints, @NonNull LinearLayout llUsablePoints,
      @NonNull ProgressBar pg, @NonNull TextView tvLevelLeft, @NonNull TextView tvLevelName,
      @NonNull TextView tvLevelRight, @NonNull TextView tvLv, @NonNull TextView tvLvName,
      @NonNull TextView tvLvRightName, @NonNull TextView tvScore, @NonNull TextView tvSubs,
      @NonNull TextView tvTotalPoints, @NonNull TextView tvUsablePoints) {
    this.rootView = rootView;
    this.ivCurrent = ivCurrent;
    this.ivNext = ivNext;
    this.llHeadPoints = llHeadPoints;
    this.llMyPoints = llMyPoints;
    this.llUsablePoints = llUsablePoints;
    this.pg = pg;
    this.tvLevelLeft = tvLevelLeft;
    this.tvLevelName = tvLevelName;
    this.tvLevelRight = tvLevelRight;
    this.tvLv = tvLv;
    this.tvLvName = tvLvName;
    this.tvLvRightName = tvLvRightName;
    this.tvScore = tvScore;
    this.tvSubs = tvSubs;
    this.tvTotalPoints = tvTotalPoints;
    this.tvUsablePoints = tvUsablePoints;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadPointsMallBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, no attaching, so the caller places the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadPointsMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so the returned root is always this layout's LinearLayout; when
    // attachToParent is true a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.head_points_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadPointsMallBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // Fifteen lookups share this labeled block, and the first null breaks straight to the error
    // below, so later ids are not checked.
    missingId: {
      id = R.id.iv_current;
      ImageView ivCurrent = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrent == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      // The root doubles as llHeadPoints; the cast throws ClassCastException if the layout root is
      // not a LinearLayout.
      LinearLayout llHeadPoints = (LinearLayout) rootView;

      id = R.id.ll_my_points;
      LinearLayout llMyPoints = ViewBindings.findChildViewById(rootView, id);
      if (llMyPoints == null) {
        break missingId;
      }

      id = R.id.ll_usable_points;
      LinearLayout llUsablePoints = ViewBindings.findChildViewById(rootView, id);
      if (llUsablePoints == null) {
        break missingId;
      }

      id = R.id.pg;
      ProgressBar pg = ViewBindings.findChildViewById(rootView, id);
      if (pg == null) {
        break missingId;
      }

      id = R.id.tv_level_left;
      TextView tvLevelLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelLeft == null) {
        break missingId;
      }

      id = R.id.tv_level_name;
      TextView tvLevelName = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelName == null) {
        break missingId;
      }

      id = R.id.tv_level_right;
      TextView tvLevelRight = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelRight == null) {
        break missingId;
      }

      id = R.id.tv_lv;
      TextView tvLv = ViewBindings.findChildViewById(rootView, id);
      if (tvLv == null) {
        break missingId;
      }

      id = R.id.tv_lv_name;
      TextView tvLvName = ViewBindings.findChildViewById(rootView, id);
      if (tvLvName == null) {
        break missingId;
      }

      id = R.id.tv_lv_right_name;
      TextView tvLvRightName = ViewBindings.findChildViewById(rootView, id);
      if (tvLvRightName == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_subs;
      TextView tvSubs = ViewBindings.findChildViewById(rootView, id);
      if (tvSubs == null) {
        break missingId;
      }

      id = R.id.tv_total_points;
      TextView tvTotalPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPoints == null) {
        break missingId;
      }

      id = R.id.tv_usable_points;
      TextView tvUsablePoints = ViewBindings.findChildViewById(rootView, id);
      if (tvUsablePoints == null) {
        break missingId;
      }

      // rootView appears twice, once as the root and once as llHeadPoints.
      return new HeadPointsMallBinding((LinearLayout) rootView, ivCurrent, ivNext, llHeadPoints,
          llMyPoints, llUsablePoints, pg, tvLevelLeft, tvLevelName, tvLevelRight, tvLv, tvLvName,
          tvLvRightName, tvScore, tvSubs, tvTotalPoints, tvUsablePoints);
    }
    // id holds the last id tried; a layout that has iv_current through tv_lv but lacks tv_lv_name
    // reports tv_lv_name, and nothing after it is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
