/*
 * Turns the item_job_exam_list layout into an object holding final references to its root
 * FrameLayout and eight required child views. Both inflate overloads end in bind, which resolves
 * the children one by one and either builds the binding or throws a NullPointerException naming
 * the first view it could not find. Once built, the object never changes, so its fields stay valid
 * for as long as the caller keeps it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class ItemJobExamListBinding implements ViewBinding {
  /**
   * Holds the top of the inflated tree; getRoot returns this same object, which is the view passed
   * to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ImageView ivBk;

  @NonNull
  public final TextView tvPass;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSubs;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotal;

  private ItemJobExamListBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout cl,
      @NonNull ImageView ivBk, @NonNull TextView tvPass, @NonNull TextView tvStatus,
      @NonNull TextView tvSubs, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.cl = cl;
    this.ivBk = ivBk;
    this.tvPass = tvPass;
    this.tvStatus = tvStatus;
    this.tvSubs = tvSubs;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJobExamListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a standalone item: there is no parent, so the root is not attached and gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJobExamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with attach set to false even when attaching is asked for. The
    // explicit addView then does the attaching, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_job_exam_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJobExamListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call with id still set to
    // the ID that failed.
    missingId: {
      id = R.id.cl;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.iv_bk;
      ImageView ivBk = ViewBindings.findChildViewById(rootView, id);
      if (ivBk == null) {
        break missingId;
      }

      id = R.id.tv_pass;
      TextView tvPass = ViewBindings.findChildViewById(rootView, id);
      if (tvPass == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_subs;
      TextView tvSubs = ViewBindings.findChildViewById(rootView, id);
      if (tvSubs == null) {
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

      // tv_total is checked last, so it is named only when all seven earlier views were found.
      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; a layout whose top element is another type throws
      // ClassCastException here.
      return new ItemJobExamListBinding((FrameLayout) rootView, cl, ivBk, tvPass, tvStatus, tvSubs,
          tvTime, tvTitle, tvTotal);
    }
    // For example, if the first five lookups succeed but tv_time is not found, id is R.id.tv_time,
    // and its resource name is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
