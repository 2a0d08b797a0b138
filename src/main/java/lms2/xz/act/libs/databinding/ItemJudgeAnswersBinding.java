/*
 * Wraps item_judge_answers, whose root is itself a RichMediaTextView, so no child lookup is
 * needed. bind checks for null and casts the root, and the same object becomes both the root and
 * tv.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import lms2.xz.act.app_v4.module.exam.html.RichMediaTextView;
import lms2.xz.act.libs.R;

public final class ItemJudgeAnswersBinding implements ViewBinding {
  @NonNull
  private final RichMediaTextView rootView;

  /**
   * The same object as rootView; the two fields are separate views onto one view.
   */
  @NonNull
  public final RichMediaTextView tv;

  private ItemJudgeAnswersBinding(@NonNull RichMediaTextView rootView,
      @NonNull RichMediaTextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public RichMediaTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJudgeAnswersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJudgeAnswersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_judge_answers, parent, false);
    // The inflater does not attach, so this call does; with attachToParent true, parent must not
    // be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJudgeAnswersBinding bind(@NonNull View rootView) {
    // An explicit null check, because with no ID lookups a null root would otherwise fail only at
    // the cast or later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A ClassCastException is thrown here if the layout root is not a RichMediaTextView.
    RichMediaTextView tv = (RichMediaTextView) rootView;

    return new ItemJudgeAnswersBinding((RichMediaTextView) rootView, tv);
  }
}
