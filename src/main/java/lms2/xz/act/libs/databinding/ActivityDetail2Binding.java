/*
 * Collects seventeen child views of the activity_detail2 layout, a Button, a FrameLayout, an
 * ImageView, a TableLayout, two TableRows, ten TextViews and a plain View, behind one object with
 * a LinearLayout root. Callers obtain it through inflate or bind; bind resolves every view by id,
 * and the private constructor only stores them, so the final fields stay fixed for the life of the
 * binding. Because each view is required, a layout that lacks any of them fails at bind time,
 * naming the first absent id, rather than later when the field is used.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

/**
 * Holds the views of activity_detail2.
 */
public final class ActivityDetail2Binding implements ViewBinding {
  /**
   * getRoot hands this back typed as LinearLayout rather than as a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btGo;

  @NonNull
  public final FrameLayout flBt;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TableLayout tlLogInfo;

  @NonNull
  public final TableRow trLogin;

  @NonNull
  public final TableRow trLogout;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvSignDuration;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTeacher;

  @NonNull
  public final TextView tvType;

  /**
   * Declared as a plain View, so whatever widget carries v_info_divider is accepted with no type
   * cast that could fail.
   */
  @NonNull
  public final View vInfoDivider;

  /**
   * Takes the views in the same alphabetical order in which bind looks them up and passes them;
   * ten parameters share the TextView type, so swapping two of them in a call still compiles and
   * silently stores the wrong widget in a field.
   */
  private ActivityDetail2Binding(@NonNull LinearLayout rootView, @NonNull Button btGo,
      @NonNull FrameLayout flBt, @NonNull ImageView ivBack, @NonNull TableLayout tlLogInfo,
      @NonNull TableRow trLogin, @NonNull TableRow trLogout, @NonNull TextView tvAddress,
      @NonNull TextView tvEndTime, @NonNull TextView tvLogin, @NonNull TextView tvLogout,
      @NonNull TextView tvName, @NonNull TextView tvScore, @NonNull TextView tvSignDuration,
      @NonNull TextView tvStartTime, @NonNull TextView tvTeacher, @NonNull TextView tvType,
      @NonNull View vInfoDivider) {
    this.rootView = rootView;
    this.btGo = btGo;
    this.flBt = flBt;
    this.ivBack = ivBack;
    this.tlLogInfo = tlLogInfo;
    this.trLogin = trLogin;
    this.trLogout = trLogout;
    this.tvAddress = tvAddress;
    this.tvEndTime = tvEndTime;
    this.tvLogin = tvLogin;
    this.tvLogout = tvLogout;
    this.tvName = tvName;
    this.tvScore = tvScore;
    this.tvSignDuration = tvSignDuration;
    this.tvStartTime = tvStartTime;
    this.tvTeacher = tvTeacher;
    this.tvType = tvType;
    this.vInfoDivider = vInfoDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects; had the
    // inflater attached it, it would have returned the parent instead.
    View root = inflater.inflate(R.layout.activity_detail2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetail2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is overwritten before every lookup so that the shared error path below can report the
      // exact view that failed.
      id = R.id.bt_go;
      Button btGo = ViewBindings.findChildViewById(rootView, id);
      if (btGo == null) {
        break missingId;
      }

      id = R.id.fl_bt;
      FrameLayout flBt = ViewBindings.findChildViewById(rootView, id);
      if (flBt == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tl_log_info;
      TableLayout tlLogInfo = ViewBindings.findChildViewById(rootView, id);
      if (tlLogInfo == null) {
        break missingId;
      }

      id = R.id.tr_login;
      // Only presence is checked, not visibility or position, so a row that is hidden in the
      // layout still binds.
      TableRow trLogin = ViewBindings.findChildViewById(rootView, id);
      if (trLogin == null) {
        break missingId;
      }

      id = R.id.tr_logout;
      TableRow trLogout = ViewBindings.findChildViewById(rootView, id);
      if (trLogout == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_sign_duration;
      TextView tvSignDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvSignDuration == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_teacher;
      TextView tvTeacher = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacher == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.v_info_divider;
      // The last lookup; once it succeeds all seventeen views exist and construction cannot
      // receive a null.
      View vInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (vInfoDivider == null) {
        break missingId;
      }

      // The cast to LinearLayout is checked only at runtime: a different root type throws
      // ClassCastException here, after all lookups have already passed.
      return new ActivityDetail2Binding((LinearLayout) rootView, btGo, flBt, ivBack, tlLogInfo,
          trLogin, trLogout, tvAddress, tvEndTime, tvLogin, tvLogout, tvName, tvScore,
          tvSignDuration, tvStartTime, tvTeacher, tvType, vInfoDivider);
    }
    // Reached only through a break, with id still holding the failed lookup; a layout lacking
    // tv_score, for example, yields a message ending in id/tv_score.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
