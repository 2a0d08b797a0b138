/*
 * Binds the view_player_finish layout: a LinearLayout root holding two required ImageViews,
 * iv_review and iv_test. Inflating goes through bind, which looks both up by ID in that order. It
 * constructs the binding only when both are found, and otherwise throws a NullPointerException
 * naming the missing resource.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

/**
 * @description 视频播放完后的View - 竖放时的布局
 */

public final class ViewPlayerFinishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivReview;

  @NonNull
  public final ImageView ivTest;

  private ViewPlayerFinishBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivReview,
      @NonNull ImageView ivTest) {
    this.rootView = rootView;
    this.ivReview = ivReview;
    this.ivTest = ivTest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayerFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayerFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching by hand gives the root layout params for that parent. parent
    // may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.view_player_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlayerFinishBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the ID that failed. getResourceName
    // then turns it into a readable name for the message.
    missingId: {
      id = R.id.iv_review;
      ImageView ivReview = ViewBindings.findChildViewById(rootView, id);
      if (ivReview == null) {
        break missingId;
      }

      id = R.id.iv_test;
      ImageView ivTest = ViewBindings.findChildViewById(rootView, id);
      if (ivTest == null) {
        break missingId;
      }

      return new ViewPlayerFinishBinding((LinearLayout) rootView, ivReview, ivTest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
