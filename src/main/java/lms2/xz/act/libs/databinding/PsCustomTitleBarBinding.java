package lms2.xz.act.libs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.luck.picture.lib.widget.MarqueeTextView;

import lms2.xz.act.libs.R;

/**
 * A view binding class for the layout resource
 * {@code R.layout.ps_custom_title_bar}.
 *
 * <p>This class provides type-safe access to the views in the inflated layout.
 *
 * <p>Create an instance by inflating the layout into a parent using
 * {@code inflate()}, or for a layout after it has been inflated using
 * {@code bind(view)}.
 */
public final class PsCustomTitleBarBinding implements ViewBinding {
  /**
   * The parent passed to inflate or bind, not a view from this layout. All ten child fields are
   * looked up inside it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView psIvArrow;

  @NonNull
  public final ImageView psIvDelete;

  @NonNull
  public final ImageView psIvLeftBack;

  @NonNull
  public final RelativeLayout psRlAlbumBg;

  @NonNull
  public final View psRlAlbumClick;

  @NonNull
  public final TextView psTvCancel;

  @NonNull
  public final MarqueeTextView psTvTitle;

  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final View titleBarLine;

  @NonNull
  public final View topStatusBar;

  /**
   * Private so that instances come only from bind, which passes every field non-null.
   */
  private PsCustomTitleBarBinding(@NonNull View rootView, @NonNull ImageView psIvArrow,
      @NonNull ImageView psIvDelete, @NonNull ImageView psIvLeftBack,
      @NonNull RelativeLayout psRlAlbumBg, @NonNull View psRlAlbumClick, @NonNull TextView psTvCancel,
      @NonNull MarqueeTextView psTvTitle, @NonNull RelativeLayout rlTitleBar,
      @NonNull View titleBarLine, @NonNull View topStatusBar) {
    this.rootView = rootView;
    this.psIvArrow = psIvArrow;
    this.psIvDelete = psIvDelete;
    this.psIvLeftBack = psIvLeftBack;
    this.psRlAlbumBg = psRlAlbumBg;
    this.psRlAlbumClick = psRlAlbumClick;
    this.psTvCancel = psTvCancel;
    this.psTvTitle = psTvTitle;
    this.rlTitleBar = rlTitleBar;
    this.titleBarLine = titleBarLine;
    this.topStatusBar = topStatusBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout into the given parent and binds the parent.
   */
  @NonNull
  public static PsCustomTitleBarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // An explicit check despite @NonNull. The layout has no root of its own to return, so a null
    // parent would leave nothing to bind. This fails early and names the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the layout's views straight into parent. Its return value is
    // not needed because parent itself is bound next.
    inflater.inflate(R.layout.ps_custom_title_bar, parent);
    return bind(parent);
  }

  /**
   * Binds the given {@code View} to a new instance of {@code PsCustomTitleBarBinding}.
   *
   * @param rootView The view from which to get the root view and to bind views.
   * @return A new instance of {@code PsCustomTitleBarBinding} if all views are bound
   *     properly.
   * @throws NullPointerException if any views cannot be bound.
   */
  @NonNull
  public static PsCustomTitleBarBinding bind(@NonNull View rootView) {
    // Always holds the id of the most recent lookup. On a break it names the view that was not
    // found.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. If several views are absent,
      // only the earliest one here is reported.
      id = R.id.ps_iv_arrow;
      ImageView psIvArrow = ViewBindings.findChildViewById(rootView, id);
      if (psIvArrow == null) {
        break missingId;
      }

      id = R.id.ps_iv_delete;
      ImageView psIvDelete = ViewBindings.findChildViewById(rootView, id);
      if (psIvDelete == null) {
        break missingId;
      }

      id = R.id.ps_iv_left_back;
      ImageView psIvLeftBack = ViewBindings.findChildViewById(rootView, id);
      if (psIvLeftBack == null) {
        break missingId;
      }

      id = R.id.ps_rl_album_bg;
      RelativeLayout psRlAlbumBg = ViewBindings.findChildViewById(rootView, id);
      if (psRlAlbumBg == null) {
        break missingId;
      }

      id = R.id.ps_rl_album_click;
      View psRlAlbumClick = ViewBindings.findChildViewById(rootView, id);
      if (psRlAlbumClick == null) {
        break missingId;
      }

      id = R.id.ps_tv_cancel;
      TextView psTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (psTvCancel == null) {
        break missingId;
      }

      id = R.id.ps_tv_title;
      MarqueeTextView psTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (psTvTitle == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.title_bar_line;
      View titleBarLine = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLine == null) {
        break missingId;
      }

      id = R.id.top_status_bar;
      View topStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (topStatusBar == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view.
      return new PsCustomTitleBarBinding(rootView, psIvArrow, psIvDelete, psIvLeftBack,
          psRlAlbumBg, psRlAlbumClick, psTvCancel, psTvTitle, rlTitleBar, titleBarLine,
          topStatusBar);
    }
    // getResourceName gives the full "package:type/entry" name, so the message identifies the
    // missing view even across modules.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
