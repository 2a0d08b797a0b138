/*
 * Gives typed access to the activity_media_player layout: a LinearLayout root, an ImageView and a
 * CustomVideoView. bind resolves the ImageView first and the video view second. Both inflate
 * overloads end there, so any instance holds both children.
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

import lms2.xz.act.app_v4.videoplayer.CustomVideoView;
import lms2.xz.act.libs.R;

public final class ActivityMediaPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final CustomVideoView player;

  private ActivityMediaPlayerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull CustomVideoView player) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.player = player;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's root instead of parent, so bind receives
    // the right view.
    View root = inflater.inflate(R.layout.activity_media_player, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaPlayerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.player;
      // Reached only when iv_back was found. If player is absent, id now holds R.id.player and
      // that name goes into the exception.
      CustomVideoView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      return new ActivityMediaPlayerBinding((LinearLayout) rootView, ivBack, player);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
