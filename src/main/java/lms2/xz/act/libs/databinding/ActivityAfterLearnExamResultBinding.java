/*
 * Binds the activity_after_learn_exam_result layout, whose root is a RelativeLayout, to eighteen
 * final view fields: four layouts, a RecyclerView, two ImageViews, a StatusBarPlaceHolderView from
 * the base library and ten TextViews. Callers get an instance only through inflate or bind.
 * inflate builds the tree and defers to bind, which searches each ID under the root in a fixed
 * order. bind either returns a fully populated binding or throws naming the first absent view, so
 * no field is null once construction completes.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import edu.melvora.swant.baselib.common.widget.StatusBarPlaceHolderView;

import lms2.xz.act.libs.R;

public final class ActivityAfterLearnExamResultBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its RelativeLayout type
   * rather than as a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final LinearLayout llAnswer;

  @NonNull
  public final LinearLayout llResult;

  /**
   * Declared as ConstraintLayout despite its name. The lookup in bind casts to this type, so a
   * view of another class under that ID fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final RecyclerView rvAnswer;

  /**
   * Typed as the base library's StatusBarPlaceHolderView, so the view found under status_bar must
   * be an instance of that class.
   */
  @NonNull
  public final StatusBarPlaceHolderView statusBar;

  @NonNull
  public final TextView tvBeatPercent;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvLearnScore;

  @NonNull
  public final TextView tvMakeUp;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvRightNum;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTime;

  /**
   * Takes the root and the eighteen views in the same order as the fields. Only bind calls it, and
   * only after every lookup has succeeded.
   */
  private ActivityAfterLearnExamResultBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flTitle, @NonNull ImageView ivBack, @NonNull ImageView ivHistory,
      @NonNull LinearLayout llAnswer, @NonNull LinearLayout llResult,
      @NonNull ConstraintLayout relativeLayout, @NonNull RecyclerView rvAnswer,
      @NonNull StatusBarPlaceHolderView statusBar, @NonNull TextView tvBeatPercent,
      @NonNull TextView tvCourseName, @NonNull TextView tvGo, @NonNull TextView tvLearnScore,
      @NonNull TextView tvMakeUp, @NonNull TextView tvNotice, @NonNull TextView tvResult,
      @NonNull TextView tvRightNum, @NonNull TextView tvScore, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.flTitle = flTitle;
    this.ivBack = ivBack;
    this.ivHistory = ivHistory;
    this.llAnswer = llAnswer;
    this.llResult = llResult;
    this.relativeLayout = relativeLayout;
    this.rvAnswer = rvAnswer;
    this.statusBar = statusBar;
    this.tvBeatPercent = tvBeatPercent;
    this.tvCourseName = tvCourseName;
    this.tvGo = tvGo;
    this.tvLearnScore = tvLearnScore;
    this.tvMakeUp = tvMakeUp;
    this.tvNotice = tvNotice;
    this.tvResult = tvResult;
    this.tvRightNum = tvRightNum;
    this.tvScore = tvScore;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAfterLearnExamResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then adds the root by hand when asked, so the object passed to
   * bind is always the layout's own root. A true attachToParent requires a non-null parent.
   */
  @NonNull
  public static ActivityAfterLearnExamResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_after_learn_exam_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAfterLearnExamResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the throw below.
    // id is reassigned before every lookup, so when tv_notice is absent, for example, id ends as
    // R.id.tv_notice and the four lookups after it never run.
    missingId: {
      id = R.id.fl_title;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_history;
      ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.ll_answer;
      LinearLayout llAnswer = ViewBindings.findChildViewById(rootView, id);
      if (llAnswer == null) {
        break missingId;
      }

      id = R.id.ll_result;
      LinearLayout llResult = ViewBindings.findChildViewById(rootView, id);
      if (llResult == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      ConstraintLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.rv_answer;
      RecyclerView rvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (rvAnswer == null) {
        break missingId;
      }

      id = R.id.status_bar;
      StatusBarPlaceHolderView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_beat_percent;
      TextView tvBeatPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvBeatPercent == null) {
        break missingId;
      }

      id = R.id.tv_course_name;
      TextView tvCourseName = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tv_go;
      TextView tvGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tv_learn_score;
      TextView tvLearnScore = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnScore == null) {
        break missingId;
      }

      id = R.id.tv_make_up;
      TextView tvMakeUp = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeUp == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_right_num;
      TextView tvRightNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRightNum == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned a view. The cast requires the root to be a
      // RelativeLayout.
      return new ActivityAfterLearnExamResultBinding((RelativeLayout) rootView, flTitle, ivBack,
          ivHistory, llAnswer, llResult, relativeLayout, rvAnswer, statusBar, tvBeatPercent,
          tvCourseName, tvGo, tvLearnScore, tvMakeUp, tvNotice, tvResult, tvRightNum, tvScore,
          tvTime);
    }
    // Turns the stored ID into its full resource name, of the form package:id/name, so the
    // exception message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
