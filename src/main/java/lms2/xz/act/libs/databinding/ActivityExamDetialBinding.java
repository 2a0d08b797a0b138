/*
 * Binds the views of the exam detail screen: one Button, one LinearLayout row and eleven TextView
 * fields, among them tvExamName, tvExamStartTime, tvExamEndTime, tvPassScore and tvTotalScore.
 * Callers either inflate the layout or bind an existing root. bind resolves the thirteen ids in a
 * fixed order, throws naming the first one absent, and otherwise returns an instance whose fields
 * are all final and non-null.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

/**
 * Holds no logic beyond lookup and storage; any text or click handling is set by the caller
 * through the public fields.
 */
public final class ActivityExamDetialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btOptions;

  @NonNull
  public final LinearLayout llPlan;

  @NonNull
  public final TextView tvCredit;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvExamDuration;

  @NonNull
  public final TextView tvExamEndTime;

  @NonNull
  public final TextView tvExamName;

  @NonNull
  public final TextView tvExamStartTime;

  @NonNull
  public final TextView tvMakeUp;

  @NonNull
  public final TextView tvPassScore;

  @NonNull
  public final TextView tvPlan;

  @NonNull
  public final TextView tvQusNum;

  @NonNull
  public final TextView tvTotalScore;

  /**
   * Private, so every instance passes through bind's null checks first. The eleven TextView
   * parameters share a type, so an argument moved out of order would compile and store the wrong
   * view.
   */
  private ActivityExamDetialBinding(@NonNull LinearLayout rootView, @NonNull Button btOptions,
      @NonNull LinearLayout llPlan, @NonNull TextView tvCredit, @NonNull TextView tvDescription,
      @NonNull TextView tvExamDuration, @NonNull TextView tvExamEndTime,
      @NonNull TextView tvExamName, @NonNull TextView tvExamStartTime, @NonNull TextView tvMakeUp,
      @NonNull TextView tvPassScore, @NonNull TextView tvPlan, @NonNull TextView tvQusNum,
      @NonNull TextView tvTotalScore) {
    this.rootView = rootView;
    this.btOptions = btOptions;
    this.llPlan = llPlan;
    this.tvCredit = tvCredit;
    this.tvDescription = tvDescription;
    this.tvExamDuration = tvExamDuration;
    this.tvExamEndTime = tvExamEndTime;
    this.tvExamName = tvExamName;
    this.tvExamStartTime = tvExamStartTime;
    this.tvMakeUp = tvMakeUp;
    this.tvPassScore = tvPassScore;
    this.tvPlan = tvPlan;
    this.tvQusNum = tvQusNum;
    this.tvTotalScore = tvTotalScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed to bind, typed as LinearLayout because bind casts it.
    return rootView;
  }

  @NonNull
  public static ActivityExamDetialBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExamDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params without attaching; attachment is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_exam_detial, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExamDetialBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out to the throw below, with id still holding the id that was not
    // found.
    missingId: {
      // Lookups run in this order and the first null stops the search: if tv_make_up and tv_plan
      // were both missing, the message would name tv_make_up, since it is checked earlier.
      id = R.id.bt_options;
      Button btOptions = ViewBindings.findChildViewById(rootView, id);
      if (btOptions == null) {
        break missingId;
      }

      id = R.id.ll_plan;
      LinearLayout llPlan = ViewBindings.findChildViewById(rootView, id);
      if (llPlan == null) {
        break missingId;
      }

      id = R.id.tv_credit;
      TextView tvCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvCredit == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_exam_duration;
      TextView tvExamDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvExamDuration == null) {
        break missingId;
      }

      id = R.id.tv_exam_end_time;
      TextView tvExamEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExamEndTime == null) {
        break missingId;
      }

      id = R.id.tv_exam_name;
      TextView tvExamName = ViewBindings.findChildViewById(rootView, id);
      if (tvExamName == null) {
        break missingId;
      }

      id = R.id.tv_exam_start_time;
      TextView tvExamStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExamStartTime == null) {
        break missingId;
      }

      id = R.id.tv_make_up;
      TextView tvMakeUp = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeUp == null) {
        break missingId;
      }

      id = R.id.tv_pass_score;
      TextView tvPassScore = ViewBindings.findChildViewById(rootView, id);
      if (tvPassScore == null) {
        break missingId;
      }

      // tv_plan is resolved separately from the ll_plan row found above, so the two are distinct
      // references.
      id = R.id.tv_plan;
      TextView tvPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvPlan == null) {
        break missingId;
      }

      id = R.id.tv_qus_num;
      TextView tvQusNum = ViewBindings.findChildViewById(rootView, id);
      if (tvQusNum == null) {
        break missingId;
      }

      id = R.id.tv_total_score;
      TextView tvTotalScore = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalScore == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type raises
      // ClassCastException here, after every lookup has passed.
      return new ActivityExamDetialBinding((LinearLayout) rootView, btOptions, llPlan, tvCredit,
          tvDescription, tvExamDuration, tvExamEndTime, tvExamName, tvExamStartTime, tvMakeUp,
          tvPassScore, tvPlan, tvQusNum, tvTotalScore);
    }
    // Converts the failing int id into its resource name of the form package:id/entry, so the
    // message shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so a caller never gets a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
