/*
 * Binds the landscape video layout, R.layout.video_land, to typed references with one public final
 * field per required view. Callers either use an inflate overload, which inflates the layout and
 * passes its root to bind, or call bind directly on a tree they already have. bind resolves every
 * id in a fixed order. It then either builds the binding or throws a NullPointerException naming
 * the first id it could not find, so a constructed instance never holds a null view.
 */
package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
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

public final class VideoLandBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns; it is the same object as rlRoot, since
   * bind fills both from the one root view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView backTiny;

  @NonNull
  public final ProgressBar bottomProgressbar;

  @NonNull
  public final TextView current;

  @NonNull
  public final DanmakuView danmakuView;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final FrameLayout flMenu;

  @NonNull
  public final SeekBarWrapper flProgress;

  @NonNull
  public final ImageView fullscreen;

  @NonNull
  public final ImageView ivPlaySpeed;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final MarqueeDanmView landWatermark;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final ENDownloadView loading;

  @NonNull
  public final ImageView lockScreen;

  @NonNull
  public final ImageView next;

  @NonNull
  public final TextView partingLine;

  @NonNull
  public final SeekBar progress;

  /**
   * Not found by id: bind casts the root itself into this field, because
   * ViewBindings.findChildViewById only searches the root's descendants and could never return the
   * root.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final ImageView smallClose;

  @NonNull
  public final ImageView start;

  @NonNull
  public final FrameLayout surfaceContainer;

  @NonNull
  public final TextView switchSize;

  @NonNull
  public final RelativeLayout thumb;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView tvList;

  @NonNull
  public final TextView tvScale;

  @NonNull
  public final TextView tvSwitch;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the stub object itself; once a ViewStub is inflated it removes itself from its parent,
   * so after that this reference no longer points into the live layout.
   */
  @NonNull
  public final ViewStub vsAudioControl;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it stores its
   * arguments without checks, and the non-null guarantee rests entirely on bind.
   */
  private VideoLandBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView backTiny, @NonNull ProgressBar bottomProgressbar,
      @NonNull TextView current, @NonNull DanmakuView danmakuView, @NonNull FrameLayout fl,
      @NonNull FrameLayout flMenu, @NonNull SeekBarWrapper flProgress,
      @NonNull ImageView fullscreen, @NonNull ImageView ivPlaySpeed, @NonNull ImageView ivSwitch,
      @NonNull MarqueeDanmView landWatermark, @NonNull RelativeLayout layoutBottom,
      @NonNull LinearLayout layoutTop, @NonNull LinearLayout llTime, @NonNull ENDownloadView loading,
      @NonNull ImageView lockScreen, @NonNull ImageView next, @NonNull TextView partingLine,
      @NonNull SeekBar progress, @NonNull RelativeLayout rlRoot, @NonNull ImageView smallClose,
      @NonNull ImageView start, @NonNull FrameLayout surfaceContainer,
      @NonNull TextView switchSize, @NonNull RelativeLayout thumb, @NonNull TextView total,
      @NonNull TextView tvList, @NonNull TextView tvScale, @NonNull TextView tvSwitch,
      @NonNull TextView tvTitle, @NonNull ViewStub vsAudioControl) {
    this.rootView = rootView;
    this.back = back;
    this.backTiny = backTiny;
    this.bottomProgressbar = bottomProgressbar;
    this.current = current;
    this.danmakuView = danmakuView;
    this.fl = fl;
    this.flMenu = flMenu;
    this.flProgress = flProgress;
    this.fullscreen = fullscreen;
    this.ivPlaySpeed = ivPlaySpeed;
    this.ivSwitch = ivSwitch;
    this.landWatermark = landWatermark;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.llTime = llTime;
    this.loading = loading;
    this.lockScreen = lockScreen;
    this.next = next;
    this.partingLine = partingLine;
    this.progress = progress;
    this.rlRoot = rlRoot;
    this.smallClose = smallClose;
    this.start = start;
    this.surfaceContainer = surfaceContainer;
    this.switchSize = switchSize;
    this.thumb = thumb;
    this.total = total;
    this.tvList = tvList;
    this.tvScale = tvScale;
    this.tvSwitch = tvSwitch;
    this.tvTitle = tvTitle;
    this.vsAudioControl = vsAudioControl;
  }

  /**
   * For a binding made by inflate with attachToParent true, this root is already a child of that
   * parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes get no parent to resolve against, and
   * the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static VideoLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater so it can build layout parameters for the root, while
   * attachToRoot stays false so that the inflater returns the layout root rather than the parent.
   */
  @NonNull
  public static VideoLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_land, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException; the view is added before bind runs, so a missing id throws with the
    // root already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a RelativeLayout holding all the listed ids. Example: if
   * R.id.fullscreen is absent, the first eight lookups succeed, the ninth breaks out with id still
   * holding R.id.fullscreen, and the exception names that resource.
   */
  @NonNull
  public static VideoLandBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every successful path returns from inside this block, so reaching the code after it means a
    // lookup failed and id holds that view's id.
    missingId: {
      id = R.id.back;
      // If an id appears more than once, the first child subtree containing it supplies the view;
      // the generic result is cast to the declared type, so a view of another class under this id
      // throws ClassCastException.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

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

      id = R.id.fl;
      FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.fl_menu;
      FrameLayout flMenu = ViewBindings.findChildViewById(rootView, id);
      if (flMenu == null) {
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

      id = R.id.iv_play_speed;
      ImageView ivPlaySpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaySpeed == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.land_watermark;
      MarqueeDanmView landWatermark = ViewBindings.findChildViewById(rootView, id);
      if (landWatermark == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      RelativeLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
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

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.parting_line;
      TextView partingLine = ViewBindings.findChildViewById(rootView, id);
      if (partingLine == null) {
        break missingId;
      }

      id = R.id.progress;
      SeekBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout; since it comes after the
      // progress lookup, a missing earlier view is reported first.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.small_close;
      ImageView smallClose = ViewBindings.findChildViewById(rootView, id);
      if (smallClose == null) {
        break missingId;
      }

      id = R.id.start;
      ImageView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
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

      id = R.id.tv_list;
      TextView tvList = ViewBindings.findChildViewById(rootView, id);
      if (tvList == null) {
        break missingId;
      }

      id = R.id.tv_scale;
      TextView tvScale = ViewBindings.findChildViewById(rootView, id);
      if (tvScale == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vs_audio_control;
      // Succeeds only while the stub is still in the tree, which means binding a tree after the
      // stub has been inflated fails at this lookup.
      ViewStub vsAudioControl = ViewBindings.findChildViewById(rootView, id);
      if (vsAudioControl == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, giving the same object that rlRoot already
      // holds.
      return new VideoLandBinding((RelativeLayout) rootView, back, backTiny, bottomProgressbar,
          current, danmakuView, fl, flMenu, flProgress, fullscreen, ivPlaySpeed, ivSwitch,
          landWatermark, layoutBottom, layoutTop, llTime, loading, lockScreen, next, partingLine,
          progress, rlRoot, smallClose, start, surfaceContainer, switchSize, thumb, total, tvList,
          tvScale, tvSwitch, tvTitle, vsAudioControl);
    }
    // Only the first missing id is reported, because later ids are never looked up;
    // getResourceName yields the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
