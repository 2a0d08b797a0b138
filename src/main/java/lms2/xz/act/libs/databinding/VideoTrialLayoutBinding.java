/*
 * Wraps the inflated video_trial_layout tree and exposes its root and four required children as
 * typed fields. Both inflate overloads end in bind, which looks up each child by ID and stops at
 * the first one that is missing. The binding is built only after every lookup succeeds, and its
 * final fields never change afterwards.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

/**
 * @description 试用视频的布局
 */

public final class VideoTrialLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btTrial;

  /**
   * This is not a child lookup: bind fills it with the root view itself, so it and getRoot()
   * return the same FrameLayout.
   */
  @NonNull
  public final FrameLayout flPreview;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvNotice;

  private VideoTrialLayoutBinding(@NonNull FrameLayout rootView, @NonNull Button btTrial,
      @NonNull FrameLayout flPreview, @NonNull ImageView ivCover, @NonNull ImageView ivPlay,
      @NonNull TextView tvNotice) {
    this.rootView = rootView;
    this.btTrial = btTrial;
    this.flPreview = flPreview;
    this.ivCover = ivCover;
    this.ivPlay = ivPlay;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoTrialLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoTrialLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed to inflate so the root gets layout params suited to that parent, and
    // attaching is then done by hand. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.video_trial_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoTrialLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so breaking out leaves id naming the view
    // that was not found. For example, if both iv_cover and iv_play are absent, only iv_cover is
    // reported.
    missingId: {
      id = R.id.bt_trial;
      Button btTrial = ViewBindings.findChildViewById(rootView, id);
      if (btTrial == null) {
        break missingId;
      }

      FrameLayout flPreview = (FrameLayout) rootView;

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      return new VideoTrialLayoutBinding((FrameLayout) rootView, btTrial, flPreview, ivCover,
          ivPlay, tvNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
