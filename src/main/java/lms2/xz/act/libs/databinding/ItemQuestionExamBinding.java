/*
 * Wraps the views of the item_question_exam layout so callers reach them through typed fields
 * instead of id lookups. Both inflate overloads create the layout detached, add it to the parent
 * only when asked, and hand the root to bind. bind finds each required child, throws if one is
 * absent, and otherwise builds the binding. Every field is final, so a binding keeps pointing at
 * the view tree it was built from.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.app_v4.module.exam.html.RichMediaTextView;
import lms2.xz.act.libs.R;

public final class ItemQuestionExamBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; llContent refers to this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView explain;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final LinearLayout llResult;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final RichMediaTextView tvExplain;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final RichMediaTextView tvTitle;

  private ItemQuestionExamBinding(@NonNull LinearLayout rootView, @NonNull TextView explain,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llItem,
      @NonNull LinearLayout llResult, @NonNull RecyclerView recycler, @NonNull TextView tvAnswer,
      @NonNull RichMediaTextView tvExplain, @NonNull TextView tvResult,
      @NonNull RichMediaTextView tvTitle) {
    this.rootView = rootView;
    this.explain = explain;
    this.llContent = llContent;
    this.llItem = llItem;
    this.llResult = llResult;
    this.recycler = recycler;
    this.tvAnswer = tvAnswer;
    this.tvExplain = tvExplain;
    this.tvResult = tvResult;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuestionExamBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is returned detached, and its layout attributes are not turned
    // into parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestionExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent still supplies layout params while
    // inflate returns the layout root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.item_question_exam, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestionExamBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run in this fixed order, so if several views are missing the exception names the
      // earliest one, for example ll_item rather than tv_title.
      id = R.id.explain;
      TextView explain = ViewBindings.findChildViewById(rootView, id);
      if (explain == null) {
        break missingId;
      }

      // The content container is the root itself cast to LinearLayout; a root of another type
      // fails here with ClassCastException, not with the missing-view exception.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.ll_result;
      LinearLayout llResult = ViewBindings.findChildViewById(rootView, id);
      if (llResult == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_explain;
      RichMediaTextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_title;
      RichMediaTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view.
      return new ItemQuestionExamBinding((LinearLayout) rootView, explain, llContent, llItem,
          llResult, recycler, tvAnswer, tvExplain, tvResult, tvTitle);
    }
    // getResourceName turns the numeric id left by the failed step into a name of the form
    // package:id/entry, so the message names the view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
