/*
 * Binds the views of the exam screen: a submit-card area, two image views, a control row, a scroll
 * view, text fields such as tvPre, tvNext, tvScore and tvTimeRemaining, and a nested sub-layout
 * wrapped in its own ItemQuestionExamBinding. inflate creates the layout and hands its root to
 * bind. bind resolves each id in order, throws naming the first one absent, and otherwise builds
 * an instance whose fields are all final.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class ActivityExamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clSubmitCard;

  /**
   * A nested binding object rather than a View; views of the sub-layout with id content are
   * reached through it instead of through fields here.
   */
  @NonNull
  public final ItemQuestionExamBinding content;

  /**
   * flRoot and the private rootView refer to the same object, since bind fills both from the root
   * it is given.
   */
  @NonNull
  public final LinearLayout flRoot;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final LinearLayout llControl;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final TextView textExamNum;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPre;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTimeRemaining;

  @NonNull
  public final TextView tvType;

  private ActivityExamBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clSubmitCard, @NonNull ItemQuestionExamBinding content,
      @NonNull LinearLayout flRoot, @NonNull ImageView ivBack, @NonNull ImageView ivCard,
      @NonNull LinearLayout llControl, @NonNull NestedScrollView nsv,
      @NonNull TextView textExamNum, @NonNull TextView tvNext, @NonNull TextView tvPre,
      @NonNull TextView tvScore, @NonNull TextView tvTimeRemaining, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.clSubmitCard = clSubmitCard;
    this.content = content;
    this.flRoot = flRoot;
    this.ivBack = ivBack;
    this.ivCard = ivCard;
    this.llControl = llControl;
    this.nsv = nsv;
    this.textExamNum = textExamNum;
    this.tvNext = tvNext;
    this.tvPre = tvPre;
    this.tvScore = tvScore;
    this.tvTimeRemaining = tvTimeRemaining;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens separately on request, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExamBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out to the throw, with id still holding the id of that lookup.
    missingId: {
      id = R.id.cl_submit_card;
      ConstraintLayout clSubmitCard = ViewBindings.findChildViewById(rootView, id);
      if (clSubmitCard == null) {
        break missingId;
      }

      id = R.id.content;
      // Looked up as a plain View because the binding for the nested layout is built from it next.
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // Binding of the nested layout is handed to ItemQuestionExamBinding.bind, and it runs before
      // iv_back and the later ids here are checked.
      ItemQuestionExamBinding binding_content = ItemQuestionExamBinding.bind(content);

      // Needs no lookup because flRoot is the root itself, so it can never be missing; a root that
      // is not a LinearLayout fails this cast before any further lookup.
      LinearLayout flRoot = (LinearLayout) rootView;

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_card;
      ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.ll_control;
      LinearLayout llControl = ViewBindings.findChildViewById(rootView, id);
      if (llControl == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.text_exam_num;
      TextView textExamNum = ViewBindings.findChildViewById(rootView, id);
      if (textExamNum == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_pre;
      TextView tvPre = ViewBindings.findChildViewById(rootView, id);
      if (tvPre == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_time_remaining;
      TextView tvTimeRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeRemaining == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The same root view is passed twice, once as rootView and once as flRoot.
      return new ActivityExamBinding((LinearLayout) rootView, clSubmitCard, binding_content, flRoot,
          ivBack, ivCard, llControl, nsv, textExamNum, tvNext, tvPre, tvScore, tvTimeRemaining,
          tvType);
    }
    // Reports the first id that was missing: if both iv_back and tv_type were absent, iv_back
    // would be named, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
