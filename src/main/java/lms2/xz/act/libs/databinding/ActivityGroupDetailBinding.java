/*
 * Holds typed references to the five views of the activity_group_detail layout: a LinearLayout
 * root with one button and four text views. Both inflate overloads end in bind, and callers that
 * already have an inflated root can call bind directly. bind looks up each child by id and builds
 * the binding only when all of them are present; otherwise it throws and names the first id it
 * could not find.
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
 * Holds the views of activity_group_detail.
 */
public final class ActivityGroupDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btLogin;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvJob;

  @NonNull
  public final TextView tvPartName;

  @NonNull
  public final TextView tvUserName;

  private ActivityGroupDetailBinding(@NonNull LinearLayout rootView, @NonNull Button btLogin,
      @NonNull TextView tvGroupName, @NonNull TextView tvJob, @NonNull TextView tvPartName,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btLogin = btLogin;
    this.tvGroupName = tvGroupName;
    this.tvJob = tvJob;
    this.tvPartName = tvPartName;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only to build layout parameters. attachToRoot stays false, so the
   * inflater returns the new root itself rather than the parent, and bind needs that root. When
   * attachToParent is true, parent must be non-null because it is used in addView.
   */
  @NonNull
  public static ActivityGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_group_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupDetailBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so a break leaves it naming the view that
    // failed. Lookups run in field order; with tv_job and tv_user_name both absent, the message
    // names tv_job.
    int id;
    missingId: {
      id = R.id.bt_login;
      Button btLogin = ViewBindings.findChildViewById(rootView, id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_job;
      TextView tvJob = ViewBindings.findChildViewById(rootView, id);
      if (tvJob == null) {
        break missingId;
      }

      id = R.id.tv_part_name;
      TextView tvPartName = ViewBindings.findChildViewById(rootView, id);
      if (tvPartName == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new ActivityGroupDetailBinding((LinearLayout) rootView, btLogin, tvGroupName, tvJob,
          tvPartName, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
