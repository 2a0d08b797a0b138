/*
 * Gives typed access to the seven child views of the item_student_list layout under its
 * ConstraintLayout root. inflate creates the layout detached, attaches it to the parent only when
 * asked, and passes the root to bind. bind looks the children up by id in declaration order and
 * stops at the first one missing, throwing an exception that names it. Otherwise it builds the
 * binding with every view.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class ItemStudentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final ImageView ivPortrait;

  @NonNull
  public final TextView tvCompleteTime;

  @NonNull
  public final TextView tvCredit;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSignInTime;

  @NonNull
  public final TextView tvSignOutTime;

  /**
   * Private, so bind is the only way to create an instance, and it passes only views it has found.
   */
  private ItemStudentListBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cb,
      @NonNull ImageView ivPortrait, @NonNull TextView tvCompleteTime, @NonNull TextView tvCredit,
      @NonNull TextView tvName, @NonNull TextView tvSignInTime, @NonNull TextView tvSignOutTime) {
    this.rootView = rootView;
    this.cb = cb;
    this.ivPortrait = ivPortrait;
    this.tvCompleteTime = tvCompleteTime;
    this.tvCredit = tvCredit;
    this.tvName = tvName;
    this.tvSignInTime = tvSignInTime;
    this.tvSignOutTime = tvSignOutTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudentListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the view comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root even when a parent is given;
    // the parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_student_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudentListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // If tv_credit and tv_name are both missing, the message names tv_credit, since it is
      // checked first.
      id = R.id.cb;
      // The declared type fixes the expected class; a view of another type under this id throws
      // ClassCastException rather than the missing-view exception.
      CheckBox cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
        break missingId;
      }

      id = R.id.iv_portrait;
      ImageView ivPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.tv_complete_time;
      TextView tvCompleteTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteTime == null) {
        break missingId;
      }

      id = R.id.tv_credit;
      TextView tvCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvCredit == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sign_in_time;
      TextView tvSignInTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSignInTime == null) {
        break missingId;
      }

      id = R.id.tv_sign_out_time;
      TextView tvSignOutTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSignOutTime == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned a view; the root must be a ConstraintLayout
      // or the cast throws.
      return new ItemStudentListBinding((ConstraintLayout) rootView, cb, ivPortrait,
          tvCompleteTime, tvCredit, tvName, tvSignInTime, tvSignOutTime);
    }
    // id holds the value set just before the failed lookup, and getResourceName turns it into the
    // view's resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
