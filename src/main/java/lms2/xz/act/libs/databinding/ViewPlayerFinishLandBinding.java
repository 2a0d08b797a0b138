/*
 * Binds the view_player_finish_land layout: a LinearLayout root with iv_review and iv_test, the
 * same IDs the other finish binding uses, plus an ll_next container. Both inflate overloads end in
 * bind, which resolves all three children in order before constructing the binding.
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
 * @description 视频播放完后的View - 横放时的布局
 */

public final class ViewPlayerFinishLandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivReview;

  @NonNull
  public final ImageView ivTest;

  /**
   * This view is required like the image views. A layout variant without ll_next makes bind throw
   * rather than leave this field null.
   */
  @NonNull
  public final LinearLayout llNext;

  private ViewPlayerFinishLandBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivReview,
      @NonNull ImageView ivTest, @NonNull LinearLayout llNext) {
    this.rootView = rootView;
    this.ivReview = ivReview;
    this.ivTest = ivTest;
    this.llNext = llNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayerFinishLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayerFinishLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_player_finish_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlayerFinishLandBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order iv_review, iv_test, ll_next, and id is reassigned before each one.
    // The exception therefore names the first missing view, for example iv_test when both it and
    // ll_next are absent.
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

      id = R.id.ll_next;
      LinearLayout llNext = ViewBindings.findChildViewById(rootView, id);
      if (llNext == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a LinearLayout, even after all
      // children were found.
      return new ViewPlayerFinishLandBinding((LinearLayout) rootView, ivReview, ivTest, llNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
