/*
 * Binds the activity_study_content layout: a next button, two add frames, two containers and two
 * count labels become final non-null fields. inflate builds the tree and defers to bind. bind
 * checks seven child ids in order and only then calls the private constructor, so no partly bound
 * instance exists.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class ActivityStudyContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btNext;

  @NonNull
  public final FrameLayout flAddActivity;

  @NonNull
  public final FrameLayout flAddCourse;

  @NonNull
  public final LinearLayout llActivity;

  @NonNull
  public final LinearLayout llCourse;

  @NonNull
  public final TextView tvActivityNum;

  @NonNull
  public final TextView tvCourseNum;

  /**
   * Private, so instances come only from bind, which ensures every argument was found; the
   * constructor stores the references without further checks.
   */
  private ActivityStudyContentBinding(@NonNull LinearLayout rootView, @NonNull Button btNext,
      @NonNull FrameLayout flAddActivity, @NonNull FrameLayout flAddCourse,
      @NonNull LinearLayout llActivity, @NonNull LinearLayout llCourse,
      @NonNull TextView tvActivityNum, @NonNull TextView tvCourseNum) {
    this.rootView = rootView;
    this.btNext = btNext;
    this.flAddActivity = flAddActivity;
    this.flAddCourse = flAddCourse;
    this.llActivity = llActivity;
    this.llCourse = llCourse;
    this.tvActivityNum = tvActivityNum;
    this.tvCourseNum = tvCourseNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must place getRoot into the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps bind working on the inflated root itself;
    // with attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_study_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyContentBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id is reported: if both ll_activity and tv_course_num are
    // missing, the break happens at ll_activity and the message names only that one.
    missingId: {
      id = R.id.bt_next;
      Button btNext = ViewBindings.findChildViewById(rootView, id);
      if (btNext == null) {
        break missingId;
      }

      id = R.id.fl_add_activity;
      FrameLayout flAddActivity = ViewBindings.findChildViewById(rootView, id);
      if (flAddActivity == null) {
        break missingId;
      }

      id = R.id.fl_add_course;
      FrameLayout flAddCourse = ViewBindings.findChildViewById(rootView, id);
      if (flAddCourse == null) {
        break missingId;
      }

      id = R.id.ll_activity;
      LinearLayout llActivity = ViewBindings.findChildViewById(rootView, id);
      if (llActivity == null) {
        break missingId;
      }

      id = R.id.ll_course;
      LinearLayout llCourse = ViewBindings.findChildViewById(rootView, id);
      if (llCourse == null) {
        break missingId;
      }

      id = R.id.tv_activity_num;
      TextView tvActivityNum = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityNum == null) {
        break missingId;
      }

      id = R.id.tv_course_num;
      TextView tvCourseNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseNum == null) {
        break missingId;
      }

      return new ActivityStudyContentBinding((LinearLayout) rootView, btNext, flAddActivity,
          flAddCourse, llActivity, llCourse, tvActivityNum, tvCourseNum);
    }
    // Only reached through a break, so id is the last one assigned, whose lookup returned null;
    // the failure surfaces as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
