/*
 * Binds the item_course_list layout, a RelativeLayout root with one ImageView and five TextViews
 * reached through public final fields. inflate builds the tree and defers to bind. bind looks up
 * the six children one by one and returns a binding with every field set, or throws a
 * NullPointerException naming the first missing id. The fields are fixed at construction and never
 * reassigned.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class ItemCourseListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvExpired;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSubs;

  @NonNull
  public final TextView tvTitle;

  private ItemCourseListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCover,
      @NonNull TextView tvExpired, @NonNull TextView tvInfo, @NonNull TextView tvStatus,
      @NonNull TextView tvSubs, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvExpired = tvExpired;
    this.tvInfo = tvInfo;
    this.tvStatus = tvStatus;
    this.tvSubs = tvSubs;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only read for layout params here, and it is attached below, so a null parent with
    // attachToParent true throws when addView is called.
    View root = inflater.inflate(R.layout.item_course_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Lookups run in the order iv_cover, tv_expired, tv_info, tv_status, tv_subs, tv_title. For
      // example, if tv_info and tv_title are both absent, the break happens at tv_info and the
      // error names tv_info.
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_expired;
      TextView tvExpired = ViewBindings.findChildViewById(rootView, id);
      if (tvExpired == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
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

      // The root is cast only after all six children are found, so a root of the wrong layout type
      // surfaces as a ClassCastException here rather than a missing-id error.
      return new ItemCourseListBinding((RelativeLayout) rootView, ivCover, tvExpired, tvInfo,
          tvStatus, tvSubs, tvTitle);
    }
    // id holds the last value assigned before the break, which is the id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
