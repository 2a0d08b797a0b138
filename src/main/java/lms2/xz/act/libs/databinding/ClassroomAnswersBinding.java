/*
 * Wraps the classroom_answers layout and gives typed access to fifteen of its views, among them a
 * close icon, a RecyclerView, result and analysis rows and two RichMediaTextView fields. inflate
 * creates the tree from the inflater and hands it to bind. bind resolves every child id in a fixed
 * order and returns the holder only when all are found. On the first absent id it stops and throws
 * a NullPointerException naming that id, so a partly matching layout never yields a holder with
 * null fields.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.app_v4.module.exam.html.RichMediaTextView;
import lms2.xz.act.libs.R;

public final class ClassroomAnswersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeAnswers;

  @NonNull
  public final TextView explain;

  @NonNull
  public final RecyclerView idRecycler;

  @NonNull
  public final LinearLayout llAnalysis;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final LinearLayout llResult;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvBottom2;

  @NonNull
  public final View tvBottomView;

  @NonNull
  public final RichMediaTextView tvExplain;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final RichMediaTextView tvTitle;

  @NonNull
  public final TextView tvTitleType;

  private ClassroomAnswersBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeAnswers,
      @NonNull TextView explain, @NonNull RecyclerView idRecycler,
      @NonNull LinearLayout llAnalysis, @NonNull LinearLayout llItem,
      @NonNull LinearLayout llResult, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextView tvAnswer, @NonNull TextView tvBottom, @NonNull TextView tvBottom2,
      @NonNull View tvBottomView, @NonNull RichMediaTextView tvExplain, @NonNull TextView tvResult,
      @NonNull RichMediaTextView tvTitle, @NonNull TextView tvTitleType) {
    this.rootView = rootView;
    this.closeAnswers = closeAnswers;
    this.explain = explain;
    this.idRecycler = idRecycler;
    this.llAnalysis = llAnalysis;
    this.llItem = llItem;
    this.llResult = llResult;
    this.nestedScrollView = nestedScrollView;
    this.tvAnswer = tvAnswer;
    this.tvBottom = tvBottom;
    this.tvBottom2 = tvBottom2;
    this.tvBottomView = tvBottomView;
    this.tvExplain = tvExplain;
    this.tvResult = tvResult;
    this.tvTitle = tvTitle;
    this.tvTitleType = tvTitleType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassroomAnswersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassroomAnswersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here means the inflater only borrows parent for layout params;
    // attachment is left to the addView call that follows.
    View root = inflater.inflate(R.layout.classroom_answers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassroomAnswersBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the error names the missing view.
    int id;
    // The fifteen lookups run top to bottom; if tv_bottom and tv_title are both absent, the break
    // at tv_bottom reports that id and tv_title is never checked.
    missingId: {
      id = R.id.close_answers;
      ImageView closeAnswers = ViewBindings.findChildViewById(rootView, id);
      if (closeAnswers == null) {
        break missingId;
      }

      id = R.id.explain;
      TextView explain = ViewBindings.findChildViewById(rootView, id);
      if (explain == null) {
        break missingId;
      }

      id = R.id.id_recycler;
      RecyclerView idRecycler = ViewBindings.findChildViewById(rootView, id);
      if (idRecycler == null) {
        break missingId;
      }

      id = R.id.ll_analysis;
      LinearLayout llAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (llAnalysis == null) {
        break missingId;
      }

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

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_bottom2;
      TextView tvBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom2 == null) {
        break missingId;
      }

      id = R.id.tv_bottom_view;
      View tvBottomView = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomView == null) {
        break missingId;
      }

      id = R.id.tv_explain;
      // Because the target is declared as RichMediaTextView, a plain TextView at tv_explain fails
      // with ClassCastException on assignment, not with the missing-view message.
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

      id = R.id.tv_title_type;
      TextView tvTitleType = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleType == null) {
        break missingId;
      }

      // Every argument is non-null at this point, because each null result broke out above; the
      // root cast still needs a FrameLayout.
      return new ClassroomAnswersBinding((FrameLayout) rootView, closeAnswers, explain, idRecycler,
          llAnalysis, llItem, llResult, nestedScrollView, tvAnswer, tvBottom, tvBottom2,
          tvBottomView, tvExplain, tvResult, tvTitle, tvTitleType);
    }
    // id holds the id whose lookup returned null; getResourceName gives its package-qualified
    // name, which concat appends to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
