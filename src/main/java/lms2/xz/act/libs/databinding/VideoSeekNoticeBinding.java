/*
 * Binds the seek notice layout, R.layout.video_seek_notice, whose root is a LinearLayout, to its
 * close icon and its two text views. The inflate overloads inflate the layout, optionally attach
 * it, and then call bind. bind looks up all three ids in order and throws a NullPointerException
 * naming the first one that is missing.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.libs.R;

public final class VideoSeekNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSeekClose;

  @NonNull
  public final TextView tvSeek;

  @NonNull
  public final TextView tvSeekTime;

  private VideoSeekNoticeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSeekClose,
      @NonNull TextView tvSeek, @NonNull TextView tvSeekTime) {
    this.rootView = rootView;
    this.ivSeekClose = ivSeekClose;
    this.tvSeek = tvSeek;
    this.tvSeekTime = tvSeekTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoSeekNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only for layout parameters; with attachToParent true it must be non-null,
   * or addView throws.
   */
  @NonNull
  public static VideoSeekNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_seek_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if R.id.tv_seek is absent, ivSeekClose is found, id is set to R.id.tv_seek, the
   * lookup returns null, and the exception names tv_seek.
   */
  @NonNull
  public static VideoSeekNoticeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_seek_close;
      ImageView ivSeekClose = ViewBindings.findChildViewById(rootView, id);
      if (ivSeekClose == null) {
        break missingId;
      }

      id = R.id.tv_seek;
      TextView tvSeek = ViewBindings.findChildViewById(rootView, id);
      if (tvSeek == null) {
        break missingId;
      }

      id = R.id.tv_seek_time;
      TextView tvSeekTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekTime == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups, so a non-LinearLayout root that has
      // every id throws ClassCastException rather than the missing-view error.
      return new VideoSeekNoticeBinding((LinearLayout) rootView, ivSeekClose, tvSeek, tvSeekTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
