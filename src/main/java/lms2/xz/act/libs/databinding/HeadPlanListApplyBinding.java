/*
 * Binds head_plan_list_apply, a RelativeLayout root holding an image and two text views. It can be
 * created on its own through inflate, or bound onto an already inflated view, as
 * HeadPlanCountBinding does with its layout_apply child. bind resolves the children in order and
 * throws, naming the id, on the first one that is missing.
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

public final class HeadPlanListApplyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivApply;

  /**
   * Same object as rootView and getRoot(); it is taken from the root, not looked up.
   */
  @NonNull
  public final RelativeLayout rlApply;

  @NonNull
  public final TextView tvCountApply;

  @NonNull
  public final TextView tvInvited;

  private HeadPlanListApplyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivApply,
      @NonNull RelativeLayout rlApply, @NonNull TextView tvCountApply, @NonNull TextView tvInvited) {
    this.rootView = rootView;
    this.ivApply = ivApply;
    this.rlApply = rlApply;
    this.tvCountApply = tvCountApply;
    this.tvInvited = tvInvited;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadPlanListApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: the null parent means no attaching, and the returned root must be placed
    // by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadPlanListApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root stays the RelativeLayout itself for bind; addView does
    // the attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.head_plan_list_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadPlanListApplyBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.iv_apply;
      ImageView ivApply = ViewBindings.findChildViewById(rootView, id);
      if (ivApply == null) {
        break missingId;
      }

      // No lookup happens here, so this step cannot fail the missing-view check; the cast throws
      // ClassCastException if rootView is not a RelativeLayout.
      RelativeLayout rlApply = (RelativeLayout) rootView;

      id = R.id.tv_count_apply;
      TextView tvCountApply = ViewBindings.findChildViewById(rootView, id);
      if (tvCountApply == null) {
        break missingId;
      }

      id = R.id.tv_invited;
      TextView tvInvited = ViewBindings.findChildViewById(rootView, id);
      if (tvInvited == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as rlApply, so both fields refer to
      // the same view.
      return new HeadPlanListApplyBinding((RelativeLayout) rootView, ivApply, rlApply,
          tvCountApply, tvInvited);
    }
    // id holds the last lookup attempted; a view missing tv_invited, with the other children
    // present, reports tv_invited by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
