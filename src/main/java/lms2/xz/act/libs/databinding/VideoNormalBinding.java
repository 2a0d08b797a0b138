/*
 * Binds the portrait video layout, R.layout.video_normal, to typed fields whose root must be a
 * RelativeLayout. The inflate overloads inflate that layout, optionally add it to a parent, and
 * then pass the root to bind. bind looks up each required id in turn and stops at the first one it
 * cannot find, throwing a NullPointerException that names it. Otherwise it passes every reference
 * to the private constructor, so a returned binding holds no null view.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import lms2.xz.act.app_v4.videoplayer.MarqueeDanmView;
import lms2.xz.act.libs.R;
import lms2.xz.libs.video.SeekBarWrapper;

import master.flame.danmaku.ui.widget.DanmakuView;

import moe.codeest.enviews.ENDownloadView;
import moe.codeest.enviews.ENPlayView;

public final class VideoNormalBinding implements ViewBinding {
  /**
   * Returned by getRoot and the same object as rlRoot; bind takes both from the view it is given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backTiny;

  @NonNull
  public final ProgressBar bottomProgressbar;

  @NonNull
  public final TextView current;

  /**
   * Uses the imported class bound to R.id.danmaku_view.
   */
  @NonNull
  public final DanmakuView danmakuView;

  /**
   * Written fully qualified because DanmakuView is already imported from another package; this
   * field is bound to R.id.danmakuView, an id distinct from the R.id.danmaku_view used for
   * danmakuView.
   */
  @NonNull
  public final com.opendanmaku.DanmakuView danmakuView1;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final SeekBarWrapper flProgress;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivPlayClock;

  @NonNull
  public final ImageView ivPlaySpeed;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final ENDownloadView loading;

  @NonNull
  public final ImageView lockScreen;

  @NonNull
  public final MarqueeDanmView normalWatermark;

  @NonNull
  public final SeekBar progress;

  /**
   * Filled by casting the root rather than by lookup, since ViewBindings.findChildViewById only
   * searches below the root.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final ImageView start;

  @NonNull
  public final ENPlayView startOld;

  @NonNull
  public final FrameLayout surfaceContainer;

  @NonNull
  public final TextView switchSize;

  @NonNull
  public final RelativeLayout thumb;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView tvScale;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only after all lookups have succeeded; the constructor copies
   * references and validates nothing.
   */
  private VideoNormalBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backTiny,
      @NonNull ProgressBar bottomProgressbar, @NonNull TextView current,
      @NonNull DanmakuView danmakuView, @NonNull com.opendanmaku.DanmakuView danmakuView1,
      @NonNull FrameLayout fl, @NonNull SeekBarWrapper flProgress, @NonNull ImageView fullscreen,
      @NonNull ImageView ivAudio, @NonNull ImageView ivPlayClock, @NonNull ImageView ivPlaySpeed,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutTop,
      @NonNull ENDownloadView loading, @NonNull ImageView lockScreen,
      @NonNull MarqueeDanmView normalWatermark, @NonNull SeekBar progress,
      @NonNull RelativeLayout rlRoot, @NonNull ImageView start, @NonNull ENPlayView startOld,
      @NonNull FrameLayout surfaceContainer, @NonNull TextView switchSize,
      @NonNull RelativeLayout thumb, @NonNull TextView total, @NonNull TextView tvScale,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backTiny = backTiny;
    this.bottomProgressbar = bottomProgressbar;
    this.current = current;
    this.danmakuView = danmakuView;
    this.danmakuView1 = danmakuView1;
    this.fl = fl;
    this.flProgress = flProgress;
    this.fullscreen = fullscreen;
    this.ivAudio = ivAudio;
    this.ivPlayClock = ivPlayClock;
    this.ivPlaySpeed = ivPlaySpeed;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.loading = loading;
    this.lockScreen = lockScreen;
    this.normalWatermark = normalWatermark;
    this.progress = progress;
    this.rlRoot = rlRoot;
    this.start = start;
    this.startOld = startOld;
    this.surfaceContainer = surfaceContainer;
    this.switchSize = switchSize;
    this.thumb = thumb;
    this.total = total;
    this.tvScale = tvScale;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflated root's layout attributes are not resolved against any
   * container, and the root is left unattached for the caller to place.
   */
  @NonNull
  public static VideoNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout parameters during inflation; attachToRoot is false so the
   * inflater returns the layout root, which bind needs.
   */
  @NonNull
  public static VideoNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_normal, parent, false);
    // Calling this with attachToParent true and a null parent throws a NullPointerException at
    // addView, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: a tree without R.id.start_old passes eighteen lookups and the root cast, fails on the
   * nineteenth lookup, and throws naming start_old.
   */
  @NonNull
  public static VideoNormalBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every success path returns inside the block, so falling out of it always means the lookup
    // last assigned to id failed.
    missingId: {
      id = R.id.back_tiny;
      ImageView backTiny = ViewBindings.findChildViewById(rootView, id);
      if (backTiny == null) {
        break missingId;
      }

      id = R.id.bottom_progressbar;
      ProgressBar bottomProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomProgressbar == null) {
        break missingId;
      }

      id = R.id.current;
      TextView current = ViewBindings.findChildViewById(rootView, id);
      if (current == null) {
        break missingId;
      }

      id = R.id.danmaku_view;
      DanmakuView danmakuView = ViewBindings.findChildViewById(rootView, id);
      if (danmakuView == null) {
        break missingId;
      }

      id = R.id.danmakuView;
      // The generic result is cast to the declared type on assignment, so a view of a different
      // class under this id throws ClassCastException instead of breaking out.
      com.opendanmaku.DanmakuView danmakuView1 = ViewBindings.findChildViewById(rootView, id);
      if (danmakuView1 == null) {
        break missingId;
      }

      id = R.id.fl;
      FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.fl_progress;
      SeekBarWrapper flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.fullscreen;
      ImageView fullscreen = ViewBindings.findChildViewById(rootView, id);
      if (fullscreen == null) {
        break missingId;
      }

      id = R.id.iv_audio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.iv_play_clock;
      ImageView ivPlayClock = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayClock == null) {
        break missingId;
      }

      id = R.id.iv_play_speed;
      ImageView ivPlaySpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaySpeed == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.loading;
      ENDownloadView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.lock_screen;
      ImageView lockScreen = ViewBindings.findChildViewById(rootView, id);
      if (lockScreen == null) {
        break missingId;
      }

      id = R.id.normal_watermark;
      MarqueeDanmView normalWatermark = ViewBindings.findChildViewById(rootView, id);
      if (normalWatermark == null) {
        break missingId;
      }

      id = R.id.progress;
      SeekBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, but only after the
      // earlier lookups have all passed.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.start;
      ImageView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.start_old;
      ENPlayView startOld = ViewBindings.findChildViewById(rootView, id);
      if (startOld == null) {
        break missingId;
      }

      id = R.id.surface_container;
      FrameLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = R.id.switchSize;
      TextView switchSize = ViewBindings.findChildViewById(rootView, id);
      if (switchSize == null) {
        break missingId;
      }

      id = R.id.thumb;
      RelativeLayout thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.tv_scale;
      TextView tvScale = ViewBindings.findChildViewById(rootView, id);
      if (tvScale == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new VideoNormalBinding((RelativeLayout) rootView, backTiny, bottomProgressbar, current,
          danmakuView, danmakuView1, fl, flProgress, fullscreen, ivAudio, ivPlayClock, ivPlaySpeed,
          layoutBottom, layoutTop, loading, lockScreen, normalWatermark, progress, rlRoot, start,
          startOld, surfaceContainer, switchSize, thumb, total, tvScale, tvTitle);
    }
    // Later ids are never checked, so only the first missing view is reported; the name comes back
    // in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
