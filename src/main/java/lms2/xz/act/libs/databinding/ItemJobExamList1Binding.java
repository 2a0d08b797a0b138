/*
 * Maps the item_job_exam_list1 layout to typed view references. inflate builds the view tree and
 * hands it to bind, which finds seven required views by ID under the root and passes them, with
 * the root, to the private constructor. Callers then read cl, ivBk and the text fields directly.
 * If any of those views is not found, bind throws a NullPointerException that names the view,
 * rather than returning a partly filled object.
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

public final class ItemJobExamList1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final ImageView ivBk;

  @NonNull
  public final TextView tvCredit;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSubs;

  @NonNull
  public final TextView tvTitle;

  private ItemJobExamList1Binding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout cl,
      @NonNull ImageView ivBk, @NonNull TextView tvCredit, @NonNull TextView tvScore,
      @NonNull TextView tvStatus, @NonNull TextView tvSubs, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cl = cl;
    this.ivBk = ivBk;
    this.tvCredit = tvCredit;
    this.tvScore = tvScore;
    this.tvStatus = tvStatus;
    this.tvSubs = tvSubs;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJobExamList1Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false gives a detached tree that takes no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJobExamList1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the parent only supplies layout params and the view
    // is added by hand afterwards. A null parent with attachToParent true therefore fails at
    // addView.
    View root = inflater.inflate(R.layout.item_job_exam_list1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJobExamList1Binding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first view not found;
    // the order runs from cl to tv_title.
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

      id = R.id.tv_credit;
      TextView tvCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvCredit == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout's top element must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemJobExamList1Binding((FrameLayout) rootView, cl, ivBk, tvCredit, tvScore,
          tvStatus, tvSubs, tvTitle);
    }
    // Reached only by a break. For example, if cl and iv_bk are found but tv_credit is not, id
    // equals R.id.tv_credit and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
